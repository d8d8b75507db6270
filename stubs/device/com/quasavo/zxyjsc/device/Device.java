// Stand-in of the phone, which this machine lacks: see the class comment and the README.
package com.quasavo.zxyjsc.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavo.zxyjsc.TestSupport;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the phone (a host this machine lacks): runs the app under Robolectric, starts the server
 * stand-in, and reads commands (listed in the project README) from standard input, printing what a
 * person would see after each. Besides taps, typing, back, screen, shot and sms there is
 * {@code drag <idName> <dy>}: touch down on that view, move by dy pixels (negative drags up), lift.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
  private static final String PACKAGE = "com.quasavo.zxyjsc";
  private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
  private final List<Integer> mRequestCodes = new ArrayList<>();
  private int mToasts;

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Device.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    TestSupport.server();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      System.out.println("> " + line);
      try {
        command(line);
      } catch (Exception e) {
        System.out.println("! " + e);
      }
      settle();
    }
  }

  private void command(String line) throws Exception {
    String[] words = line.split("\\s+", 3);
    String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
    switch (words[0]) {
      case "start":
        start(rest);
        break;
      case "tap":
        click(view(words[1]));
        break;
      case "tapText":
        click(findText(root(), rest));
        break;
      case "type":
        ((EditText) view(words[1])).setText(words.length > 2 ? words[2] : "");
        break;
      case "back":
        Dialog dialog = dialog();
        if (dialog != null) {
          dialog.onBackPressed();
        } else {
          top().onBackPressed();
        }
        break;
      case "screen":
        System.out.println(dialog() != null ? "[dialog over " + name(top()) + "]" : "[" + name(top()) + "]");
        print(root());
        break;
      case "shot":
        shot(new File(rest));
        break;
      case "drag":
        drag(view(words[1]), Float.parseFloat(words[2]));
        break;
      case "sms":
        System.out.println("sms " + rest + ": " + TestSupport.sms(rest));
        break;
      default:
        System.out.println("! unknown command " + words[0]);
    }
  }

  private void start(String args) throws Exception {
    String[] words = args.isEmpty() ? new String[0] : args.split("\\s+");
    Intent intent = new Intent();
    int from = 0;
    if (words.length > 0 && !words[0].contains("=")) {
      intent.setComponent(new ComponentName(PACKAGE, activityClass(words[0])));
      from = 1;
    } else {
      intent.setComponent(new ComponentName(PACKAGE, PACKAGE + ".module.MainActivity"));
    }
    for (int i = from; i < words.length; i++) {
      String[] kv = words[i].split("=", 2);
      intent.putExtra(kv[0], kv[1]);
    }
    launch(intent, -1);
  }

  private String activityClass(String name) throws Exception {
    if (name.contains(".")) {
      return name.startsWith(PACKAGE) ? name : PACKAGE + "." + name;
    }
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("android:name=\"\\.([\\w.]*\\." + name + ")\"")
        .matcher(java.nio.file.Files.readString(new File("src/main/AndroidManifest.xml").toPath()));
    if (m.find()) {
      return PACKAGE + "." + m.group(1);
    }
    throw new IllegalArgumentException("no activity " + name);
  }

  @SuppressWarnings("unchecked")
  private void launch(Intent intent, int requestCode) throws Exception {
    String target = intent.getComponent().getClassName();
    if (!mStack.isEmpty()) {
      mStack.get(mStack.size() - 1).pause().stop();
      if (top().isFinishing()) {
        pop().destroy();
      }
    }
    for (int i = 0; i < mStack.size(); i++) {
      // Only MainActivity is brought back and everything above it destroyed. Every other target is
      // pushed as a new instance, whatever launch mode or intent flags ask for, which Android
      // would honour.
      if (mStack.get(i).get().getClass().getName().equals(target)
          && target.endsWith(".MainActivity")) {
        while (mStack.size() > i + 1) {
          pop().destroy();
        }
        mStack.get(i).newIntent(intent).restart().start().resume();
        return;
      }
    }
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target);
    mStack.add(Robolectric.buildActivity(cls, intent).setup());
    mRequestCodes.add(requestCode);
  }

  private ActivityController<? extends Activity> pop() {
    mRequestCodes.remove(mRequestCodes.size() - 1);
    return mStack.remove(mStack.size() - 1);
  }

  /** Runs the main looper, follows the app's navigation and prints new toasts and the top screen. */
  private void settle() throws Exception {
    for (int round = 0; round < 20; round++) {
      TestSupport.idle();
      boolean changed = false;
      Activity top = mStack.isEmpty() ? null : top();
      if (top != null) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null) {
          handle(top, next.intent, next.requestCode);
          changed = true;
        }
      }
      for (int i = mStack.size() - 1; i >= 0; i--) {
        Activity activity = mStack.get(i).get();
        if (activity.isFinishing() && i < mStack.size() - 1) {
          mRequestCodes.remove(i);
          mStack.remove(i).destroy();
          changed = true;
        } else if (activity.isFinishing()) {
          int requestCode = mRequestCodes.get(i);
          pop().pause().stop().destroy();
          if (!mStack.isEmpty()) {
            if (requestCode >= 0) {
              shadowOf(top()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                  shadowOf(activity).getResultIntent());
            }
            mStack.get(mStack.size() - 1).restart().start().resume();
          }
          changed = true;
        }
      }
      if (!changed) {
        break;
      }
    }
    if (ShadowToast.shownToastCount() > mToasts) {
      mToasts = ShadowToast.shownToastCount();
      System.out.println("toast: " + TestSupport.toast());
    }
    System.out.println(mStack.isEmpty() ? "(no screen)" : "top: " + name(top()));
  }

  private void handle(Activity from, Intent intent, int requestCode) throws Exception {
    if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(PACKAGE)) {
      launch(intent, requestCode);
    } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction())) {
      // Any GET_CONTENT or PICK request gets RESULT_OK at once with the same generated 64×64
      // single-colour PNG, where a phone lets the person choose an image or cancel.
      File image = new File("target/device-image.png");
      Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.rgb(70, 130, 180));
      try (OutputStream out = new FileOutputStream(image)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("[image picker] picked " + image);
      shadowOf(from).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
    } else {
      // Other outside intents are only printed and never started, where a phone would open a
      // matching app or a chooser. For a chooser, the wrapped intent is printed in place of the
      // wrapper.
      Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      Intent shown = inner != null ? inner : intent;
      System.out.println("[system] " + shown.getAction() + " " + (shown.getExtras() == null ? "" : shown.getExtras()));
    }
  }

  private Activity top() {
    return mStack.get(mStack.size() - 1).get();
  }

  private static String name(Object o) {
    return o.getClass().getName().replace(PACKAGE + ".", "");
  }

  /** The newest dialog showing over the top Activity: one under a newer screen takes no input. */
  private Dialog dialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Context context = shown.get(i).getContext();
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      if (shown.get(i).isShowing() && context == top()) {
        return shown.get(i);
      }
    }
    return null;
  }

  private View root() {
    Dialog dialog = dialog();
    return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
  }

  private View view(String idName) {
    int id = top().getResources().getIdentifier(idName, "id", PACKAGE);
    View view = id == 0 ? null : root().findViewById(id);
    if (view == null) {
      throw new IllegalArgumentException("no view " + idName + " on screen");
    }
    return view;
  }

  private static View findText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void click(View view) {
    if (view == null) {
      throw new IllegalArgumentException("nothing shows that text");
    }
    for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
      if (row.getParent() instanceof android.widget.AdapterView) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return;
      }
    }
    // A tap is a performClick on the view or its nearest ancestor with a click listener (or
    // performItemClick in a list), not a touch event. So touch listeners and pressed states do not
    // run the way a finger on a phone would make them.
    View target = view;
    while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
      target = (View) target.getParent();
    }
    (target.hasOnClickListeners() ? target : view).performClick();
  }

  /** Touch down at the view's middle, move by dy in steps (negative drags up), then lift. */
  private static void drag(View view, float dy) {
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    for (int i = 0; i <= 5; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, x, y + dy * Math.min(i, 4) / 4, 0);
      view.dispatchTouchEvent(event);
      event.recycle();
    }
  }

  private void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
    String state = view.isSelected() ? " (selected)" : "";
    if (view instanceof WebView) {
      ShadowWebView web = shadowOf((WebView) view);
      System.out.println("  " + id + "=[web page " + web.getLastLoadedUrl() + "]");
    } else if (view instanceof EditText) {
      EditText edit = (EditText) view;
      System.out.println("  " + id + "=[" + (edit.getText().length() > 0 ? edit.getText() : "hint: " + edit.getHint()) + "]");
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + id + "=" + ((TextView) view).getText().toString().replace('\n', ' ') + state);
    } else if (!id.isEmpty() && state.length() > 0) {
      System.out.println("  " + id + state);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }

  private void shot(File file) throws Exception {
    View root = root();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + file.getAbsolutePath());
  }
}

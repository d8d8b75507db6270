/*
 * Test helpers shared by the Robolectric suites. server() reads the API base URL from the app's
 * config.xml and launches the Python server process when nothing listens there. reset, call and
 * loginAs then talk to that server over plain HTTP, and sms reads the codes it logs to a file. The
 * remaining helpers drive a screen and then idle the main looper, which under TestApp also runs
 * scheduled io work, so server answers are in place before a test asserts.
 */
package com.quasavo.zxyjsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the server stand-in once per test JVM and helps tests drive screens against it. */
public final class TestSupport {
  /**
   * Tests rely on the server's seed data knowing these accounts and this password; logins send the
   * MD5 of PASSWORD.
   */
  public static final String BUYER_PHONE = "13800000001";
  public static final String OWNER_PHONE = "13800000002";
  public static final String PASSWORD = "123456";
  /**
   * The project root is taken from the working directory, and every file path here resolves
   * against it.
   */
  private static final File ROOT = new File(System.getProperty("user.dir"));
  private static final File SMS_LOG = new File(ROOT, "target/sms.log");
  /**
   * Cached after the first successful lookup; the synchronized server() guards it.
   */
  private static String sBaseUrl;

  private TestSupport() {
  }

  /** The base URL of the app's setting; starts the server there unless it already answers. */
  public static synchronized String server() {
    if (sBaseUrl != null) {
      return sBaseUrl;
    }
    try {
      String config = Files.readString(new File(ROOT, "src/main/res/values/config.xml").toPath());
      Matcher m = Pattern.compile("api_base_url\">([^<]+)<").matcher(config);
      // If the key is missing, group() throws, and the error surfaces wrapped in an
      // IllegalStateException.
      m.find();
      URL url = new URL(m.group(1));
      if (!answers(url)) {
        new File(ROOT, "target").mkdirs();
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/server/server.py", "--with-parent").directory(ROOT)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File(ROOT, "target/server.log")));
        final Process process = builder.start();
        // The server process lives until the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls up to 100 times at 100 ms, about 10 s in all. If the server never answers, nothing
        // fails here; the later calls fail instead.
        for (int i = 0; i < 100 && !answers(url); i++) {
          Thread.sleep(100);
        }
      }
      // Returned exactly as written, because call() appends its path directly, e.g. base +
      // "user/login".
      sBaseUrl = m.group(1);
      return sBaseUrl;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean answers(URL url) {
    // Only a TCP connect is tried. A URL without an explicit port gives -1 here, and the resulting
    // exception counts as not answering.
    try (Socket ignored = new Socket(url.getHost(), url.getPort())) {
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** Back to the seed data, no user logged in. */
  public static void reset() {
    call("test/reset", "");
    // The local session is cleared too, so no test inherits a login.
    SessionUtil.getInstance().setLoginUser(null);
  }

  /** Posts form fields straight to the server, outside the app; returns the answer's JSON. */
  @SuppressWarnings("unchecked")
  public static Map<String, Object> call(String path, String token, String... fields) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // A null or empty token sends no header, which makes the request anonymous.
      if (token != null && !token.isEmpty()) {
        c.setRequestProperty("token", token);
      }
      StringBuilder body = new StringBuilder();
      // Fields pair up as name, value. Values are URL-encoded but names are not, and an unpaired
      // last name is dropped. For example, ("phone","1","password","a b") gives
      // phone=1&password=a+b.
      for (int i = 0; i + 1 < fields.length; i += 2) {
        body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
      }
      try (OutputStream out = c.getOutputStream()) {
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
      }
      // An HTTP error status makes getInputStream throw, which ends as an IllegalStateException.
      try (InputStream in = c.getInputStream()) {
        // Gson parses JSON numbers in a raw Map as Double, which is why tests compare against
        // values like 1.0 or 50.0.
        return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Logs in through the server and keeps the session as the app does; returns the user. */
  public static User loginAs(String phone) {
    Map<String, Object> answer = call("user/login", null, "phone", phone, "password", StringUtil.md5(PASSWORD));
    // The "data" map is serialized back to JSON so Gson can bind it to User.
    User user = new Gson().fromJson(new Gson().toJson(answer.get("data")), User.class);
    SessionUtil.getInstance().setLoginUser(user);
    return user;
  }

  /** The last code the SMS stand-in sent to this phone. */
  public static String sms(String phone) {
    try {
      List<String> lines = Files.readAllLines(SMS_LOG.toPath());
      // Scans from the newest line, so the latest code wins: the line "13800000001 123456" yields
      // "123456". A missing log file counts as no SMS.
      for (int i = lines.size() - 1; i >= 0; i--) {
        if (lines.get(i).startsWith(phone + " ")) {
          return lines.get(i).substring(phone.length() + 1).trim();
        }
      }
    } catch (Exception ignored) {
      // no SMS yet
    }
    return null;
  }

  public static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts a screen with one string extra and lets its first requests answer. */
  public static <T extends Activity> T open(Class<T> type, String key, String value) {
    T activity = Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    idle();
    return activity;
  }

  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  public static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  public static void click(Activity activity, int id) {
    View view = activity.findViewById(id);
    view.performClick();
    idle();
  }

  /** The next Activity the given one started. */
  public static Intent started(Activity activity) {
    // Robolectric removes the intent it returns, so a second call gives the next started intent or
    // null.
    return shadowOf(activity).getNextStartedActivity();
  }

  /** As if the app started anew: the singletons read their state again. */
  public static void clearSingletons() {
    // Reflection resets each static to its listed value. The three instances go to null so they
    // are built again, and ButterKnife's debounce flag goes to true so the first click is not
    // swallowed.
    EventBus.clearCaches();
    Object[][] statics = {{SessionUtil.class, "sInstance", null}, {ServiceManager.class, "sInstance", null},
        {EventBus.class, "defaultInstance", null}, {DebouncingOnClickListener.class, "enabled", true}};
    try {
      for (Object[] entry : statics) {
        Field field = ((Class<?>) entry[0]).getDeclaredField((String) entry[1]);
        field.setAccessible(true);
        field.set(null, entry[2]);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}

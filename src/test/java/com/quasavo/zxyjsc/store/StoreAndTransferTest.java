/*
 * Robolectric tests for the store settings screen, two shared views and the three-screen money
 * transfer, run as the shop owner unless a test logs in again. setUp builds a fresh
 * StoreSettingActivity, which the view tests reuse only as a context and content holder. The
 * transfer test chains its screens by building each one from the intent the previous one started.
 * Results are checked through toasts and view text, and saved data is read back with data(), which
 * logs in afresh for a token.
 */
package com.quasavo.zxyjsc.store;

import static com.quasavo.zxyjsc.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.store.StoreSettingActivity;
import com.quasavo.zxyjsc.module.transfer.StepFirstActivity;
import com.quasavo.zxyjsc.module.transfer.StepSecondActivity;
import com.quasavo.zxyjsc.module.transfer.StepThirdActivity;
import com.quasavo.zxyjsc.shared.component.MainAdView;
import com.quasavo.zxyjsc.shared.component.StoreInfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoreAndTransferTest {
  private StoreSettingActivity mActivity;

  @Before
  public void setUp() {
    reset();
    loginAs(OWNER_PHONE);
    mActivity = open(StoreSettingActivity.class, null);
  }

  /**
   * Declaring open here hides the statically imported TestSupport.open inside this class, so every
   * open call below takes a whole Intent (or null) and calls idle() once setup is done.
   */
  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * Each call logs in as phone again to get a token, so it can read either user's data; the
   * response's data member is cast to a map.
   */
  private static Map<?, ?> data(String path, String phone) {
    return (Map<?, ?>) call(path, loginAs(phone).token).get("data");
  }

  @Test
  public void editsChecksAndSavesTheStore() {
    click(mActivity, R.id.layoutSelectCity);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
    Uri png = Uri.fromFile(new File("src/main/res/drawable/ic_close.png"));
    for (int id : new int[]{R.id.ivAddAvatar, R.id.icAddQrCode}) {
      click(mActivity, id);
      // Answers the picker the click started with RESULT_OK and a PNG from the project's
      // resources, so the avatar and QR code uploads both run.
      shadowOf(mActivity).receiveResult(started(mActivity), Activity.RESULT_OK, new Intent().setData(png));
      idle();
    }
    // Deleting the freshly uploaded QR code is why qrCode is empty at the end, which shows as the
    // double space in "新店名 上海市  true".
    click(mActivity, R.id.ivDelQrCode);
    // An empty name is refused with a toast; the valid name is then typed and saved.
    type(mActivity, R.id.etName, "");
    click(mActivity, R.id.tvSubmit);
    assertEquals("请输入店铺名称", toast());
    type(mActivity, R.id.etName, "新店名");
    click(mActivity, R.id.tvSubmit);
    assertEquals("保存成功", toast());
    Map<?, ?> store = data("store/get", OWNER_PHONE);
    assertEquals("新店名 上海市  true", store.get("storeName") + " " + store.get("city") + " " + store.get("qrCode")
        + " " + store.get("avatar").toString().contains("uploads/img"));
  }

  @Test
  public void storeInfoViewShowsAndCloses() {
    StoreInfoView view = new StoreInfoView(mActivity, null);
    view.setVisibility(View.GONE);
    mActivity.setContentView(view);
    // Passing an empty first argument still fills the address and makes the view visible.
    view.setData("", "人民路1号");
    assertEquals("人民路1号", text(mActivity, R.id.tvAddress));
    assertEquals(View.VISIBLE, view.getVisibility());
    click(mActivity, R.id.ivClose);
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test
  public void mainAdViewOpensItsTargetAndClosesForTheRun() {
    MainAdView view = new MainAdView(mActivity, null);
    mActivity.setContentView(view);
    idle();
    assertEquals(View.VISIBLE, view.getVisibility());
    click(mActivity, R.id.ivAd);
    assertEquals("k1", started(mActivity).getStringExtra("skuId"));
    // After closing, a new MainAdView in the same run stays GONE, so the closed state outlives the
    // view instance.
    click(mActivity, R.id.ivClose);
    view = new MainAdView(mActivity, null);
    mActivity.setContentView(view);
    idle();
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test
  public void transfersMoneyInThreeStepsRefusingTooMuchAndAWrongCaptcha() {
    loginAs(BUYER_PHONE);
    StepFirstActivity first = open(StepFirstActivity.class, null);
    type(first, R.id.phoneEt, OWNER_PHONE);
    click(first, R.id.confirmBtn);
    // The second screen is built from the intent the first one started, which carries the payee
    // found by OWNER_PHONE.
    StepSecondActivity second = open(StepSecondActivity.class, started(first));
    assertEquals("店主老王 可转账余额¥1000.00", text(second, R.id.nameTv) + " " + text(second, R.id.tvTips));
    // 1000.01 is one cent over the ¥1000.00 shown as transferable, so it is refused.
    type(second, R.id.moneyEt, "1000.01");
    click(second, R.id.confirmBtn);
    assertEquals("转账金额不能超过可用余额", toast());
    type(second, R.id.moneyEt, "12.5");
    click(second, R.id.confirmBtn);
    StepThirdActivity third = open(StepThirdActivity.class, started(second));
    // captchaBtn sends a code to the buyer; a wrong code is refused first, then the real one from
    // sms() lets the transfer through.
    click(third, R.id.captchaBtn);
    type(third, R.id.captchaEt, "x");
    type(third, R.id.passwordEt, PASSWORD);
    click(third, R.id.confirmBtn);
    assertEquals("验证码错误", toast());
    type(third, R.id.captchaEt, sms(BUYER_PHONE));
    click(third, R.id.confirmBtn);
    assertEquals("转账成功", toast());
    // The balance numbers are in hundredths: the buyer's ¥1000.00 is 100000, and moving 12.5 × 100
    // = 1250 leaves 98750. The owner's balance reads 1250 afterwards.
    assertEquals(98750.0, data("user/info", BUYER_PHONE).get("balance"));
    assertEquals(1250.0, data("user/info", OWNER_PHONE).get("balance"));
  }
}

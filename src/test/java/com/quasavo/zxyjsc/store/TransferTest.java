package com.quasavo.zxyjsc.store;

import static com.quasavo.zxyjsc.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.transfer.StepFirstActivity;
import com.quasavo.zxyjsc.module.transfer.StepSecondActivity;
import com.quasavo.zxyjsc.module.transfer.StepThirdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
  private String mToken;

  @Before
  public void setUp() {
    server();
    reset();
    mToken = loginAs(BUYER_PHONE).token;
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static Object balance(String token) {
    return ((Map<?, ?>) call("user/info", token).get("data")).get("balance");
  }

  @Test
  public void transfersMoneyInThreeSteps() {
    StepFirstActivity first = open(StepFirstActivity.class, null);
    type(first, R.id.phoneEt, OWNER_PHONE);
    click(first, R.id.confirmBtn);
    StepSecondActivity second = open(StepSecondActivity.class, started(first));
    assertEquals("店主老王 可转账余额¥1000.00", text(second, R.id.nameTv) + " " + text(second, R.id.tvTips));
    type(second, R.id.moneyEt, "12.5");
    click(second, R.id.confirmBtn);
    StepThirdActivity third = open(StepThirdActivity.class, started(second));
    click(third, R.id.captchaBtn);
    type(third, R.id.captchaEt, sms(BUYER_PHONE));
    type(third, R.id.passwordEt, PASSWORD);
    click(third, R.id.confirmBtn);
    assertEquals("转账成功", toast());
    assertEquals(98750.0, balance(mToken));
    assertEquals(1250.0, balance(loginAs(OWNER_PHONE).token));
  }

  @Test
  public void refusesAmountAboveBalanceAndWrongCaptcha() {
    StepSecondActivity second = open(StepSecondActivity.class, new Intent().putExtra("user", "{}"));
    type(second, R.id.moneyEt, "1000.01");
    click(second, R.id.confirmBtn);
    assertEquals("转账金额不能超过可用余额", toast());
    StepThirdActivity third = open(StepThirdActivity.class,
        new Intent().putExtra("phone", OWNER_PHONE).putExtra("money", 100L));
    click(third, R.id.captchaBtn);
    type(third, R.id.captchaEt, "x");
    type(third, R.id.passwordEt, PASSWORD);
    click(third, R.id.confirmBtn);
    assertEquals("验证码错误", toast());
    assertEquals(100000.0, balance(mToken));
  }
}

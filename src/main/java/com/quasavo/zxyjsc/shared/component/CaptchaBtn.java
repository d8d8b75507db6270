package com.quasavo.zxyjsc.shared.component;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

/** The "get captcha" button: after start() it counts 60 seconds down, then can be pressed again. */
public class CaptchaBtn extends AppCompatTextView {
  private static final String LABEL = "获取验证码";
  private CountDownTimer mTimer;

  public CaptchaBtn(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText(LABEL);
  }

  /** Asks the server to send a captcha to the phone, then counts down. */
  public void send(Activity activity, String phone) {
    if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
      return;
    }
    IUserService service = ServiceManager.getInstance().createService(IUserService.class);
    APIManager.startRequest(service.getCaptcha(phone), new BaseRequestListener<Object>(activity) {
      @Override
      public void onSuccess(Object result) {
        ToastUtil.success("验证码已发送");
        start();
      }
    });
  }

  public void start() {
    setEnabled(false);
    mTimer = new CountDownTimer(60_000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        setText((millisUntilFinished + 999) / 1000 + "秒后重发");
      }

      @Override
      public void onFinish() {
        setEnabled(true);
        setText(LABEL);
      }
    }.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mTimer != null) {
      mTimer.cancel();
    }
  }
}

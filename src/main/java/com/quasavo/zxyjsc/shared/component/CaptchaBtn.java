package com.quasavo.zxyjsc.shared.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

/** The "get captcha" button: once a captcha is sent it counts 60 seconds down, then can be pressed again. */
public class CaptchaBtn extends CountDown {
  private static final String LABEL = "获取验证码";

  public CaptchaBtn(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText(LABEL);
    setOnFinishListener(() -> {
      setEnabled(true);
      setText(LABEL);
    });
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
        setEnabled(false);
        start(60_000);
      }
    });
  }

  @Override
  void show(long millis) {
    setText((millis + 999) / 1000 + "秒后重发");
  }
}

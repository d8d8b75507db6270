package com.quasavo.zxyjsc.module.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.component.CaptchaBtn;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ITransferService;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.StringUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

/** Transfer, step 3: captcha to the payer's phone and the password. */
public class StepThirdActivity extends BaseActivity {
  @BindView(R.id.tvPhone)
  TextView mTvPhone;
  @BindView(R.id.captchaEt)
  EditText mCaptchaEt;
  @BindView(R.id.captchaBtn)
  CaptchaBtn mCaptchaBtn;
  @BindView(R.id.passwordEt)
  EditText mPasswordEt;
  @BindView(R.id.confirmBtn)
  TextView mConfirmBtn;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_third);
    ButterKnife.bind(this);
    setTitle("转账");
    setLeftBlack();
    mTvPhone.setText(SessionUtil.getInstance().getLoginUser().phone);
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    mCaptchaBtn.send(this, mTvPhone.getText().toString());
  }

  @OnClick(R.id.confirmBtn)
  void confirm() {
    String captcha = mCaptchaEt.getText().toString();
    String password = mPasswordEt.getText().toString();
    if (Strings.isNullOrEmpty(captcha)) {
      ToastUtil.error("请输入验证码");
    } else if (Strings.isNullOrEmpty(password)) {
      ToastUtil.error("请输入密码");
    } else {
      ITransferService service = ServiceManager.getInstance().createService(ITransferService.class);
      APIManager.startRequest(service.submit(getIntent().getStringExtra("phone"), getIntent().getLongExtra("money", 0),
          getIntent().getStringExtra("remark"), captcha, StringUtil.md5(password)), new BaseRequestListener<Object>(this) {
        @Override
        public void onSuccess(Object result) {
          ToastUtil.success("转账成功");
          setResult(RESULT_OK);
          finish();
        }
      });
    }
  }
}

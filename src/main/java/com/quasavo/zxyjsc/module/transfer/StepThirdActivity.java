package com.quasavo.zxyjsc.module.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
    mTvPhone.setText("验证码将发送到" + phone());
  }

  private String phone() {
    return SessionUtil.getInstance().getLoginUser().phone;
  }

  @OnClick(R.id.captchaBtn)
  void getCaptcha() {
    mCaptchaBtn.send(this, phone());
  }

  @OnClick(R.id.confirmBtn)
  void confirm() {
    ITransferService service = ServiceManager.getInstance().createService(ITransferService.class);
    APIManager.startRequest(service.submit(getIntent().getStringExtra("phone"), getIntent().getLongExtra("money", 0),
        getIntent().getStringExtra("remark"), mCaptchaEt.getText().toString(),
        StringUtil.md5(mPasswordEt.getText().toString())), new BaseRequestListener<Object>(this) {
      @Override
      public void onSuccess(Object result) {
        ToastUtil.success("转账成功");
        setResult(RESULT_OK);
        finish();
      }
    });
  }
}

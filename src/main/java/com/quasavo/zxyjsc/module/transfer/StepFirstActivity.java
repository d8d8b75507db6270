package com.quasavo.zxyjsc.module.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ITransferService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

/** Transfer, step 1: the receiver's phone number. */
public class StepFirstActivity extends BaseActivity {
  private EditText mPhoneEt;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_first);
    setTitle("转账");
    setLeftBlack();
    mPhoneEt = (EditText) findViewById(R.id.phoneEt);
    findViewById(R.id.confirmBtn).setOnClickListener(v -> onNext());
  }

  private void onNext() {
    String phone = mPhoneEt.getText().toString().trim();
    if (!ValidateUtil.isPhone(phone)) {
      ToastUtil.error("手机号格式不正确");
      return;
    }
    ITransferService service = ServiceManager.getInstance().createService(ITransferService.class);
    APIManager.startRequest(service.findUser(phone), new BaseRequestListener<User>(this) {
      @Override
      public void onSuccess(User user) {
        Intent intent = new Intent(StepFirstActivity.this, StepSecondActivity.class);
        startActivityForResult(intent.putExtra("user", new Gson().toJson(user)), 1);
      }
    });
  }

  /** The transfer went through: close this step too. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      finish();
    }
  }
}

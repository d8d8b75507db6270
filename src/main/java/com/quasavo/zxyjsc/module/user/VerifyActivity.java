/*
 * Submits the real name and ID card number typed by the user to the verify endpoint; the response
 * is handled by the listener from ProfileActivity.saved, with a success message.
 */
package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.widget.EditText;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;

public class VerifyActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify);
    setTitle("实名认证");
    setLeftBlack();
    EditText nameEt = (EditText) findViewById(R.id.realNameEt);
    EditText idCardEt = (EditText) findViewById(R.id.idCardEt);
    // Field text is read at click time, so each tap sends the current values.
    findViewById(R.id.submitVerifyBtn).setOnClickListener(v -> APIManager.startRequest(
        IUserCenterService.create()
            .verify(nameEt.getText().toString(), idCardEt.getText().toString()),
        ProfileActivity.saved(this, "实名认证成功")));
  }
}

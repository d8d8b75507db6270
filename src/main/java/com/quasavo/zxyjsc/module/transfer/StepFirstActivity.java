/*
 * First of three transfer screens. It looks up the recipient by the typed phone number and passes
 * that user as JSON to StepSecondActivity. Completion comes back through RESULT_OK, so when the
 * later steps succeed this screen closes too. A back press from the next step leaves it open for
 * another lookup.
 */
package com.quasavo.zxyjsc.module.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IStoreService;

public class StepFirstActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_first);
    setTitle("转账");
    setLeftBlack();
    EditText phoneEt = (EditText) findViewById(R.id.phoneEt);
    findViewById(R.id.confirmBtn).setOnClickListener(v -> onNext(phoneEt.getText().toString().trim()));
  }

  private void onNext(String phone) {
    // A service is created on each tap. Only a successful lookup opens the next step.
    IStoreService service = ServiceManager.getInstance().createService(IStoreService.class);
    APIManager.startRequest(service.findUser(phone), new BaseRequestListener<User>(this) {
      @Override
      public void onSuccess(User user) {
        // The user travels as a Gson string under the "user" key, which StepSecondActivity parses
        // back into a User.
        startActivityForResult(new Intent(StepFirstActivity.this, StepSecondActivity.class)
            .putExtra("user", new Gson().toJson(user)), 1);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      finish();
    }
  }
}

/*
 * Binds a bank card by sending holder name, bank name and card number, exactly as typed, to
 * IUserCenterService. The shared ProfileActivity.saved listener stores the returned user in the
 * session, shows a toast and closes this screen.
 */
package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.widget.EditText;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;

public class BankCardActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bank_card);
    setTitle("绑定银行卡");
    setLeftBlack();
    EditText holderEt = (EditText) findViewById(R.id.holderEt);
    EditText bankNameEt = (EditText) findViewById(R.id.bankNameEt);
    EditText cardNoEt = (EditText) findViewById(R.id.cardNoEt);
    // The fields are read at click time, so each tap sends the current text.
    findViewById(R.id.submitCardBtn).setOnClickListener(v -> APIManager.startRequest(
        IUserCenterService.create().bindBankCard(
            holderEt.getText().toString(), bankNameEt.getText().toString(), cardNoEt.getText().toString()),
        ProfileActivity.saved(this, "银行卡已绑定")));
  }
}

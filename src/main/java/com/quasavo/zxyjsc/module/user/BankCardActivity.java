package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.widget.EditText;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

/** Binds a bank card: holder, bank and card number. */
public class BankCardActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bank_card);
    setTitle("绑定银行卡");
    setLeftBlack();
    final EditText holderEt = (EditText) findViewById(R.id.holderEt);
    final EditText bankNameEt = (EditText) findViewById(R.id.bankNameEt);
    final EditText cardNoEt = (EditText) findViewById(R.id.cardNoEt);
    findViewById(R.id.submitCardBtn).setOnClickListener(v -> {
      String holder = holderEt.getText().toString().trim();
      String bankName = bankNameEt.getText().toString().trim();
      String cardNo = cardNoEt.getText().toString().trim();
      if (holder.isEmpty() || bankName.isEmpty()) {
        ToastUtil.error("请填写持卡人和开户银行");
      } else if (!cardNo.matches("\\d{12,19}")) {
        ToastUtil.error("银行卡号格式不正确");
      } else {
        IUserCenterService service = ServiceManager.getInstance().createService(IUserCenterService.class);
        APIManager.startRequest(service.bindBankCard(holder, bankName, cardNo), new BaseRequestListener<Object>(this) {
          @Override
          public void onSuccess(Object result) {
            ToastUtil.success("银行卡已绑定");
            finish();
          }
        });
      }
    });
  }
}

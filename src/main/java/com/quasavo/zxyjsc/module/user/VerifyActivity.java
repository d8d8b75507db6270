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

/** Real-name verification: name and ID card number. */
public class VerifyActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify);
    setTitle("实名认证");
    setLeftBlack();
    final EditText nameEt = (EditText) findViewById(R.id.realNameEt);
    final EditText idCardEt = (EditText) findViewById(R.id.idCardEt);
    findViewById(R.id.submitVerifyBtn).setOnClickListener(v -> {
      String name = nameEt.getText().toString().trim();
      String idCard = idCardEt.getText().toString().trim();
      if (name.isEmpty()) {
        ToastUtil.error("请输入真实姓名");
      } else if (!idCard.matches("\\d{17}[\\dXx]")) {
        ToastUtil.error("身份证号格式不正确");
      } else {
        IUserCenterService service = ServiceManager.getInstance().createService(IUserCenterService.class);
        APIManager.startRequest(service.verify(name, idCard), new BaseRequestListener<Object>(this) {
          @Override
          public void onSuccess(Object result) {
            ToastUtil.success("实名认证成功");
            finish();
          }
        });
      }
    });
  }
}

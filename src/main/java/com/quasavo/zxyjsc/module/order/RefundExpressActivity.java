/*
 * Takes the courier name and tracking number for a returned order and sends them with the intent's
 * orderCode to the "refund/express" path of IOrderService.sendExpress. Both fields must be filled.
 * Only a success closes the screen; otherwise it stays open with the input kept.
 */
package com.quasavo.zxyjsc.module.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** The buyer's express of the goods sent back (extra orderCode). */
public class RefundExpressActivity extends BaseActivity {
  @BindView(R.id.expressNameEt)
  EditText mExpressNameEt;
  @BindView(R.id.expressCodeEt)
  EditText mExpressCodeEt;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refund_express);
    ButterKnife.bind(this);
    setTitle("填写退货物流");
    setLeftBlack();
  }

  @OnClick(R.id.submitBtn)
  void onSubmit() {
    String name = mExpressNameEt.getText().toString();
    String code = mExpressCodeEt.getText().toString();
    // The text is not trimmed, so a field of spaces passes this check.
    if (name.isEmpty() || code.isEmpty()) {
      ToastUtil.error("请填写快递公司和快递单号");
      return;
    }
    IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
    // The order code is read from the intent at submit time rather than kept in a field.
    APIManager.startRequest(service.sendExpress("refund/express", getIntent().getStringExtra("orderCode"), name, code),
        new BaseRequestListener<Object>(this) {
          @Override
          public void onSuccess(Object result) {
            ToastUtil.success("已提交退货物流");
            finish();
          }
        });
  }
}

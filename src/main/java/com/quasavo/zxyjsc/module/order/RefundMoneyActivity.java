/*
 * Loads the order by the intent's orderCode, shows the most that can be refunded, and caps and
 * pre-fills the amount field with it. On submit it posts the chosen reason, the amount in cents
 * and the remark to mUrl. mTitle, mUrl, mReasons and onOrderLoaded are the points a subclass
 * changes, as RefundGoodsActivity does for returns.
 */
package com.quasavo.zxyjsc.module.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.component.DecimalEditText;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** The buyer asks for the money of a paid order back (extra orderCode); RefundGoodsActivity returns goods. */
public class RefundMoneyActivity extends BaseActivity {
  @BindView(R.id.reasonSpinner)
  Spinner mReasonSpinner;
  @BindView(R.id.maxMoneyTv)
  TextView mMaxMoneyTv;
  @BindView(R.id.moneyEt)
  DecimalEditText mMoneyEt;
  @BindView(R.id.refundRemarkEt)
  EditText mRefundRemarkEt;

  /**
   * Defaults for a money-only refund. A subclass's instance initializer runs after these field
   * initializers and before onCreate reads them, so its values win.
   */
  protected String mTitle = "申请退款";
  protected String mUrl = "refund/money";
  protected String[] mReasons = {"不想要了", "拍错了/多拍了", "卖家缺货", "其他"};
  private IOrderService mOrderService;
  private String mOrderCode;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refund);
    ButterKnife.bind(this);
    setTitle(mTitle);
    setLeftBlack();
    mReasonSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mReasons));
    mOrderCode = getIntent().getStringExtra("orderCode");
    mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
    // The form shows before the order arrives; the maximum and the pre-filled amount appear only
    // once this request succeeds.
    APIManager.startRequest(mOrderService.getOrderByCode(mOrderCode), new BaseRequestListener<Order>(this) {
      @Override
      public void onSuccess(Order order) {
        onOrderLoaded(order);
      }
    });
  }

  /**
   * Hook run with the loaded order; the base allows the full order total.
   */
  protected void onOrderLoaded(Order order) {
    showMax(order.orderMain.totalMoney);
  }

  /**
   * max is in cents, e.g. 12345. The same value sets the label, the input cap and the starting
   * amount, so the form opens asking for the full refundable sum.
   */
  protected void showMax(long max) {
    mMaxMoneyTv.setText("最多可退 " + ConvertUtil.centToCurrency(this, max));
    mMoneyEt.setMaxCent(max);
    mMoneyEt.setText(ConvertUtil.cent2yuanNoZero(max));
  }

  @OnClick(R.id.submitBtn)
  void onSubmit() {
    // The cast holds because the spinner's adapter is built from the mReasons strings; getCent
    // turns the typed amount back into cents for the request.
    APIManager.startRequest(mOrderService.applyRefund(mUrl, mOrderCode, (String) mReasonSpinner.getSelectedItem(),
        mMoneyEt.getCent(), mRefundRemarkEt.getText().toString()), new BaseRequestListener<Object>(this) {
      @Override
      public void onSuccess(Object result) {
        ToastUtil.success("申请已提交");
        finish();
      }
    });
  }
}

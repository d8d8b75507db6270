/*
 * Shows one order, fetched again by its code on every resume, and offers actions that depend on
 * its numeric status and on whether the logged-in user is its buyer or its store's owner.
 * loadOrder stores the order in mOrder, and initView then fills every field and shows or hides
 * each section and button, so visibility is decided afresh on each load. Status-changing actions
 * go through change, whose listener shows a message and reloads, so the buttons follow the new
 * status; other actions open a screen that receives the order code.
 */
package com.quasavo.zxyjsc.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.order.adapter.OrderProductAdapter;
import com.quasavo.zxyjsc.module.pay.PayOrderActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.component.dialog.WJDialog;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** One order (extra orderCode) shown by status, with the buyer's or the store owner's actions. */
public class OrderDetailActivity extends BaseActivity {
  /**
   * Indexed directly by payType, which must lie in 0 to 3.
   */
  private static final String[] PAY_WAYS = {"未支付", "微信支付", "支付宝支付", "余额支付"};

  @BindView(R.id.tvScore)
  TextView mTvScore;
  @BindView(R.id.layoutScore)
  LinearLayout mLayoutScore;
  @BindView(R.id.tvRatio)
  TextView mTvRatio;
  @BindView(R.id.tvRatioPrice)
  TextView mTvRatioPrice;
  @BindView(R.id.layoutRatio)
  LinearLayout mLayoutRatio;
  @BindView(R.id.itemShit)
  TextView mItemShit;
  @BindView(R.id.tvAgressRefundGoods)
  TextView mTvAgressRefundGoods;
  @BindView(R.id.tvAgressRefundMoney)
  TextView mTvAgressRefundMoney;
  @BindView(R.id.tvReceiveRefundGodds)
  TextView mTvReceiveRefundGodds;
  @BindView(R.id.layoutConpon)
  LinearLayout mLayoutConpon;
  @BindView(R.id.statusTv)
  TextView mStatusTv;
  @BindView(R.id.refundGoodTipsTv)
  TextView mRefundGoodTipsTv;
  @BindView(R.id.orderCodeTv)
  TextView mOrderCodeTv;
  @BindView(R.id.addRefundGoodExpressBtn)
  TextView mAddRefundGoodInfoBtn;
  @BindView(R.id.refundLayout)
  LinearLayout mRefundLayout;
  @BindView(R.id.refundReasonLabelTv)
  TextView mRefundReasonLabelTv;
  @BindView(R.id.refundReasonValueTv)
  TextView refundReasonValueTv;
  @BindView(R.id.refundApplyMoneyLabelTv)
  TextView refundApplyMoneyLabelTv;
  @BindView(R.id.refundApplyMoneyValueTv)
  TextView refundApplyMoneyValueTv;
  @BindView(R.id.refundMoneyLayout)
  LinearLayout mRefundMoneyLayout;
  @BindView(R.id.refundMoneyLabelTv)
  TextView refundMoneyLabelTv;
  @BindView(R.id.refundMoneyValueTv)
  TextView refundMoneyValueTv;
  @BindView(R.id.refundRemarkLayout)
  LinearLayout refundRemarkLayout;
  @BindView(R.id.refundRemarkLabelTv)
  TextView refundRemarkLabelTv;
  @BindView(R.id.refundRemarkValueTv)
  TextView refundRemarkValueTv;
  @BindView(R.id.imageRecyclerView)
  RecyclerView mImageRecyclerView;
  @BindView(R.id.refundExpressCompanyLayout)
  LinearLayout refundExpressCompanyLayout;
  @BindView(R.id.refundExpressCompanyValueTv)
  TextView refundExpressCompanyValueTv;
  @BindView(R.id.refundExpressCodeLayout)
  LinearLayout refundExpressCodeLayout;
  @BindView(R.id.refundExpressCodeValueTv)
  TextView refundExpressCodeValueTv;
  @BindView(R.id.phoneTv)
  TextView mPhoneTv;
  @BindView(R.id.contactsTv)
  TextView mContactsTv;
  @BindView(R.id.addressDetailTv)
  TextView mAddressDetailTv;
  @BindView(R.id.storeNameTv)
  TextView mStoreNameTv;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.buyerRemarkLayout)
  LinearLayout mBuyerRemarkLayout;
  @BindView(R.id.buyerRemarkTv)
  TextView mBuyerRemarkTv;
  @BindView(R.id.sellerRemarkLayout)
  LinearLayout mSellerRemarkLayout;
  @BindView(R.id.sellerRemarkTv)
  TextView mSellerRemarkTv;
  @BindView(R.id.createDateTv)
  TextView mCreateDateTv;
  @BindView(R.id.payWayTv)
  TextView mPayWayTv;
  @BindView(R.id.productTotalTv)
  TextView mProductTotalTv;
  @BindView(R.id.freightTv)
  TextView mFreightTv;
  @BindView(R.id.couponTv)
  TextView mCouponTv;
  @BindView(R.id.payMoneyTv)
  TextView mPayMoneyTv;
  @BindView(R.id.orderBottomLayout)
  LinearLayout mOrderBottomLayout;
  @BindView(R.id.itemCancelBtn)
  TextView mCancelBtn;
  @BindView(R.id.itemPayBtn)
  TextView mPayBtn;
  @BindView(R.id.itemApplyRefundMoneyBtn)
  TextView mApplyRefundMoneyBtn;
  @BindView(R.id.itemApplyRefundGoodsBtn)
  TextView mApplyRefundGoodsBtn;
  @BindView(R.id.itemViewExpressBtn)
  TextView mViewExpressBtn;
  @BindView(R.id.orderFinishBtn)
  TextView mOrderFinishBtn;

  /**
   * Looked up by hand rather than bound, but shown and hidden like the bound buttons.
   */
  private TextView mCommentBtn;
  private IOrderService mOrderService;
  private String mOrderCode;
  /**
   * Set by each successful load before initView runs; initView and ImageAdapter read it.
   */
  private Order mOrder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail);
    ButterKnife.bind(this);
    setTitle("订单详情");
    setLeftBlack();
    mOrderCode = getIntent().getStringExtra("orderCode");
    mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mImageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    mCommentBtn = (TextView) findViewById(R.id.itemCommentBtn);
    mCommentBtn.setOnClickListener(v -> start(OrderCommentActivity.class));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading here also refreshes the order after returning from the pay, refund, express or
    // comment screens.
    loadOrder();
  }

  private void loadOrder() {
    APIManager.startRequest(mOrderService.getOrderByCode(mOrderCode), new BaseRequestListener<Order>(this) {
      @Override
      public void onSuccess(Order order) {
        mOrder = order;
        initView();
      }
    });
  }

  private void initView() {
    Order.OrderMain main = mOrder.orderMain;
    // Read once; every status test below uses this value from the loaded order.
    int status = main.status;
    mStatusTv.setText(main.statusStr);
    mOrderCodeTv.setText("订单编号：" + main.orderCode);
    mContactsTv.setText("收货人：" + mOrder.address.contacts);
    mPhoneTv.setText(mOrder.address.phone);
    mAddressDetailTv.setText("收货地址：" + mOrder.address.getFullAddress());
    mStoreNameTv.setText(main.storeName);
    mRecyclerView.setAdapter(new OrderProductAdapter(mOrder.products));
    // Remarks appear only when non-empty.
    showText(mBuyerRemarkLayout, mBuyerRemarkTv, "买家留言：", main.remark);
    showText(mSellerRemarkLayout, mSellerRemarkTv, "卖家备注：", main.sellerRemark);
    mCreateDateTv.setText("下单时间：" + main.createDate);
    mPayWayTv.setText("支付方式：" + PAY_WAYS[main.payType]);
    mProductTotalTv.setText("商品金额：" + money(main.productMoney));
    // A freight of 0 or less is shown as free shipping.
    mFreightTv.setText("运费：" + (main.freight > 0 ? money(main.freight) : "包邮"));
    // Each discount line's text is set either way, and the line is shown only when its amount is
    // above 0.
    show(mLayoutConpon, main.couponMoney > 0);
    mCouponTv.setText("优惠券：-" + money(main.couponMoney));
    // The score line shows the points used and the money they offset.
    show(mLayoutScore, main.score > 0);
    mTvScore.setText(String.format("积分抵扣：使用%d积分，抵扣%s", main.score, money(main.scoreMoney)));
    show(mLayoutRatio, main.ratioMoney > 0);
    // The ratio is scaled by 1000 and rounded before the cent-to-yuan conversion; for example,
    // 0.85 gives 850.
    mTvRatio.setText(String.format("会员折扣（%s折）", ConvertUtil.cent2yuanNoZero(Math.round(main.ratio * 1000))));
    mTvRatioPrice.setText("-" + money(main.ratioMoney));
    mPayMoneyTv.setText("实付金额：" + money(main.totalMoney));

    // Status 6 and above shows the refund section; only status 10 also shows the refunded amount.
    show(mRefundLayout, status >= 6);
    refundReasonValueTv.setText(main.refundReason);
    refundApplyMoneyValueTv.setText(money(main.refundApplyMoney));
    show(mRefundMoneyLayout, status == 10);
    refundMoneyValueTv.setText(money(main.refundMoney));
    // No label: the refund remark is shown as it stands.
    showText(refundRemarkLayout, refundRemarkValueTv, "", main.refundRemark);
    // A new adapter on each load, reading the refund image list of the current mOrder.
    mImageRecyclerView.setAdapter(new ImageAdapter());
    showText(refundExpressCompanyLayout, refundExpressCompanyValueTv, "退货快递：", main.refundExpressName);
    showText(refundExpressCodeLayout, refundExpressCodeValueTv, "退货单号：", main.refundExpressCode);
    // Tip i is for status 6 + i, so status 6 takes the first tip and 10 the last; below 6 the tip
    // is hidden.
    String[] tips = {"退款申请已提交，等待卖家处理", "退货申请已提交，等待卖家处理", "卖家已同意退货，请寄回商品并填写物流信息",
        "商品已寄回，等待卖家确认收货", "退款已退回买家余额"};
    // The tip view serves both as the layout to hide and as the text to fill.
    showText(mRefundGoodTipsTv, mRefundGoodTipsTv, "", status >= 6 ? tips[status - 6] : null);

    User user = SessionUtil.getInstance().getLoginUser();
    // buyerId may be null here, but user.id must not; in the owner test user.storeId may be null,
    // while main.storeId may not.
    boolean buyer = user.id.equals(main.buyerId);
    boolean owner = main.storeId.equals(user.storeId);
    // Buyer actions by status: 1 cancel and pay, 2 refund money, 3 and 4 refund goods, 3 confirm
    // receipt, 4 comment, 8 enter return shipping; express viewing is offered to anyone at 3 to 5.
    show(mCancelBtn, buyer && status == 1);
    show(mPayBtn, buyer && status == 1);
    show(mApplyRefundMoneyBtn, buyer && status == 2);
    show(mApplyRefundGoodsBtn, buyer && (status == 3 || status == 4));
    show(mViewExpressBtn, status >= 3 && status <= 5);
    show(mOrderFinishBtn, buyer && status == 3);
    show(mCommentBtn, buyer && status == 4);
    show(mAddRefundGoodInfoBtn, buyer && status == 8);
    // Owner actions by status: 2 ship, 6 agree refund money, 7 agree goods return, 9 confirm
    // returned goods received.
    show(mItemShit, owner && status == 2);
    show(mTvAgressRefundMoney, owner && status == 6);
    show(mTvAgressRefundGoods, owner && status == 7);
    show(mTvReceiveRefundGodds, owner && status == 9);
    // Must run after every button's visibility is set: the bottom bar hides when none of its
    // children are visible, e.g. for a user who is neither buyer nor owner at status 1.
    boolean anyButton = false;
    for (int i = 0; i < mOrderBottomLayout.getChildCount(); i++) {
      anyButton |= mOrderBottomLayout.getChildAt(i).getVisibility() == View.VISIBLE;
    }
    show(mOrderBottomLayout, anyButton);
  }

  /**
   * All money fields are cents formatted through centToCurrency.
   */
  private String money(long cents) {
    return ConvertUtil.centToCurrency(this, cents);
  }

  private static void show(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** Hides the layout when there is no text. */
  private static void showText(View layout, TextView textView, String label, String text) {
    // Visibility alone hides empty text: the label and text are set even when the text is null or
    // empty.
    show(layout, text != null && !text.isEmpty());
    textView.setText(label + text);
  }

  private void start(Class<?> activity) {
    // Sub-screens receive only the order code, under "orderCode".
    startActivity(new Intent(this, activity).putExtra("orderCode", mOrderCode));
  }

  /**
   * Posts the given server path with this order's code; on success the message is shown and the
   * order reloaded.
   */
  private void change(String url, String message) {
    APIManager.startRequest(mOrderService.change(url, mOrderCode), reload(message));
  }

  private BaseRequestListener<Object> reload(final String message) {
    return new BaseRequestListener<Object>(this) {
      @Override
      public void onSuccess(Object result) {
        ToastUtil.success(message);
        loadOrder();
      }
    };
  }

  @OnClick(R.id.itemShit)
  void onViewClicked() {
    // Inflated without a parent because the dialog hosts it; the two fields are read when the
    // confirm button is pressed.
    final View form = getLayoutInflater().inflate(R.layout.cmp_express_form, null);
    // Shipping sends the typed express company name and code to "order/ship"; cancel does nothing.
    new AlertDialog.Builder(this).setTitle("发货").setView(form).setNegativeButton("取消", null)
        .setPositiveButton("确认发货", (dialog, which) -> APIManager.startRequest(mOrderService.sendExpress("order/ship",
            mOrderCode, text(form, R.id.expressNameEt), text(form, R.id.expressCodeEt)), reload("已发货")))
        .show();
  }

  /**
   * Reads the text of an EditText in the form, untrimmed.
   */
  private static String text(View form, int id) {
    return ((EditText) form.findViewById(id)).getText().toString();
  }

  @OnClick(R.id.tvAgressRefundGoods)
  void onMTvAgressRefundGoodsClicked() {
    // The three owner refund steps, cancel and finish are plain status changes, each by its own
    // server path.
    change("refund/agreeGoods", "已同意退货");
  }

  @OnClick(R.id.tvAgressRefundMoney)
  void onMTvAgressRefundMoneyClicked() {
    change("refund/agreeMoney", "已退款到买家余额");
  }

  @OnClick(R.id.tvReceiveRefundGodds)
  void onMTvReceiveRefundGoddsClicked() {
    change("refund/receiveGoods", "已收到退货，已退款到买家余额");
  }

  @OnClick(R.id.addRefundGoodExpressBtn)
  void addRefundGoodExpress() {
    // Return shipping details are entered on their own screen; the order reloads on return.
    start(RefundExpressActivity.class);
  }

  @OnClick(R.id.itemCancelBtn)
  void cancelOrder() {
    change("order/cancel", "订单已取消");
  }

  @OnClick(R.id.itemPayBtn)
  void payOrder() {
    // Pay goes straight to the pay screen with the code and the total amount as "price"; the order
    // refreshes through onResume on return.
    startActivity(new Intent(this, PayOrderActivity.class).putExtra("orderCode", mOrderCode)
        .putExtra("price", mOrder.orderMain.totalMoney));
  }

  @OnClick(R.id.itemApplyRefundMoneyBtn)
  void applyRefundMoney() {
    start(RefundMoneyActivity.class);
  }

  @OnClick(R.id.itemApplyRefundGoodsBtn)
  void applyRefundGoods() {
    start(RefundGoodsActivity.class);
  }

  @OnClick(R.id.itemViewExpressBtn)
  void viewExpress() {
    // Fetches the express company and code for this order and shows them in a dialog.
    APIManager.startRequest(mOrderService.getExpress(mOrderCode), new BaseRequestListener<Order.OrderMain>(this) {
      @Override
      public void onSuccess(Order.OrderMain result) {
        WJDialog dialog = new WJDialog(OrderDetailActivity.this);
        dialog.show();
        dialog.setTitle("物流信息");
        dialog.setContentText("快递公司：" + result.expressName + "\n快递单号：" + result.expressCode);
        dialog.setConfirmText("知道了");
      }
    });
  }

  @OnClick(R.id.orderFinishBtn)
  void finishOrder() {
    change("order/finish", "已确认收货");
  }

  /** The images of a refund request. */
  private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each refund image is a 72 dp square drawee view; no custom holder is needed, since the view
     * itself is the item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = new SimpleDraweeView(parent.getContext());
      view.setLayoutParams(new RecyclerView.LayoutParams(ConvertUtil.dip2px(72), ConvertUtil.dip2px(72)));
      return new RecyclerView.ViewHolder(view) {
      };
    }

    /**
     * Loads the image URL at this position into the drawee view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((SimpleDraweeView) holder.itemView).setImageURI(mOrder.orderMain.refundImages.get(position));
    }

    @Override
    public int getItemCount() {
      // The count comes from mOrder, which is set before initView creates this adapter.
      return mOrder.orderMain.refundImages.size();
    }
  }
}

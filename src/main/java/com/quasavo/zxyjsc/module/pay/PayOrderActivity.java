/*
 * Payment screen for an existing order. It reads the order code from the launching intent, fetches
 * the order and the account balance, shows the price, and hands the order to PayUtil for whichever
 * of three pay ways is selected. Payment results arrive as EventBus events; on success they post
 * paySuccess, open the order detail and close the screen. A sticky PayMsg can pick the pay way and
 * start payment on its own, and if it arrives before the order has loaded, mIsPay defers payment
 * to the order request's success handler.
 */
package com.quasavo.zxyjsc.module.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.auth.event.MsgStatus;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.PayResult;
import com.quasavo.zxyjsc.shared.bean.ProfitData;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IBalanceService;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.EventUtil;
import com.quasavo.zxyjsc.shared.util.PayUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单支付
 */

public class PayOrderActivity extends BaseActivity {
    private IBalanceService mBalanceService;
    private IOrderService mOrderService;

    // 订单
    private String mOrderCode;
    private long mPrice; // 支付价格 单位：分
    private Order mOrder;

    @BindView(R.id.priceTv)
    TextView mPriceTv;

    // 支付方式
    private int mPayWayId;
    @BindViews({R.id.payWepayTv, R.id.payAlipayTv, R.id.payBalanceTv})
    protected List<TextView> mPayWayViews;
    @BindView(R.id.payBalanceTv)
    protected TextView mPayBalanceTv;
    /**
     * Set by getPayMsg when payment was requested before mOrder loaded, so that the order
     * request's success handler pays right away.
     */
    private boolean mIsPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // bind must come before initView, whose selectPayWay(0) reads mPayWayViews. Registering on
        // the bus comes last; because getPayMsg is sticky, a pending PayMsg is delivered during
        // that register call.
        ButterKnife.bind(this);

        initView();
        getIntentData();
        initData();
        registerEventBus();
    }

    private void initData() {
        mBalanceService = ServiceManager.getInstance().createService(IBalanceService.class);
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);

        APIManager.startRequest(mOrderService.getOrderByCode(mOrderCode), new BaseRequestListener<Order>(this) {
            @Override
            public void onSuccess(Order result) {
                mOrder = result;
                // The server total overrides the intent's price extra, and the balance is fetched
                // only after the order has loaded.
                mPrice = mOrder.orderMain.totalMoney;
                mPriceTv.setText(ConvertUtil.centToCurrency(PayOrderActivity.this, mPrice));
                loadUserStatus();

                if (mIsPay){
                    payOrder();
                }

            }
        });
    }

    /**
     * 接收event bus
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 获取信息
     */
    private void getIntentData() {
        Intent intent = getIntent();
        mOrderCode = intent.getStringExtra("orderCode");
        // A missing price defaults to 0; a missing or empty order code shows an error and closes
        // the screen.
        mPrice = intent.getLongExtra("price",0);

        if (StringUtils.isEmpty(mOrderCode)) {
            ToastUtil.error("参数错误");
            finish();
        }
    }

    private void initView() {
        showHeader();
        setTitle("选择支付方式");
        setLeftBlack();

        selectPayWay(0);
    }

    /**
     * 获取余额信息
     */
    private void loadUserStatus() {
        APIManager.startRequest(mBalanceService.get(), new BaseRequestListener<ProfitData>(this) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(ProfitData result) {
                mPayBalanceTv.setText(String.format("余额支付（当前可用%.2f）", ConvertUtil.cent2yuan(result.availableMoney)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择支付方式
     *
     * @param index 下标
     */
    protected void selectPayWay(int index) {
        // Deselects all three views, selects the one at index and records its id. For example,
        // with index 2, payBalanceTv becomes selected and payOrder will call PayUtil.payBalance.
        // An index outside 0 to 2 throws from List.get.
        for (TextView view : mPayWayViews) {
            view.setSelected(false);
        }
        mPayWayViews.get(index).setSelected(true);

        mPayWayId = mPayWayViews.get(index).getId();
    }

    /**
     * 支付订单
     */
    @OnClick(R.id.confirmBtn)
    protected void payOrder() {
        // Routes on the stored view id; the default branch runs only if mPayWayId matches none of
        // the three ids, and then nothing happens.
        switch (mPayWayId) {
            case R.id.payWepayTv:
                PayUtil.payByWepay(this, mOrder);
                break;
            case R.id.payAlipayTv:
                PayUtil.payByAlipay(this, mOrder);
                break;
            case R.id.payBalanceTv:
                PayUtil.payBalance(this, mOrder);
                break;
            default:
                break;
        }
    }

    /**
     * 切换支付方式
     */
    @OnClick({R.id.payWepayTv, R.id.payAlipayTv, R.id.payBalanceTv})
    protected void changePayWay(TextView view) {
        // A view outside the list falls back to index 0 instead of reaching get with the -1 that
        // indexOf would return.
        if (mPayWayViews.contains(view)) {
            selectPayWay(mPayWayViews.indexOf(view));
        } else {
            selectPayWay(0);
        }
    }

    /**
     * 支付宝支付处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alipayHandler(EventMessage event) {
        // Only alipayResponse events are handled here; the event data is the raw result map that
        // PayResult parses.
        if (event.getEvent().equals(Event.alipayResponse)) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) event.getData();
            PayResult resp = new PayResult(map);

            // Only the status string "9000" takes the success branch, and any other value reports
            // failure. Both cases then open the order detail and close the screen.
            if (resp.getResultStatus().equals("9000")) {
                LogUtils.e("收到 支付宝支付成功  ");
                EventBus.getDefault().post(new EventMessage(Event.paySuccess, mOrder));
                ToastUtil.success("支付成功");
            } else {
                ToastUtil.error("支付失败");
            }
            EventUtil.viewOrderDetail(PayOrderActivity.this, mOrder.orderMain.orderCode);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(MsgStatus msgStatus) {
        // 处理对应的事件
        switch (msgStatus.getAction()) {
            // Action 8 posts paySuccess, opens the order detail and closes the screen. Action 256
            // closes the screen and opens home. Other actions are ignored.
            case 8:
                LogUtils.e("收到 微信支付成功  ");
                EventBus.getDefault().post(new EventMessage(Event.paySuccess, mOrder));
                EventUtil.viewOrderDetail(PayOrderActivity.this, mOrder.orderMain.orderCode);
                ToastUtil.success("支付成功");
                finish();
                break;
            case 256:
                finish();
                EventUtil.viewHome(this);
                break;
        }
    }

    /**
     * 支付成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEventHandler(EventMessage orderMessage) {
        // Any paySuccess event on the default bus closes this screen, including those posted by
        // alipayHandler and getStatus in this class.
        if (orderMessage.getEvent().equals(Event.paySuccess)) {
            finish();
        }
    }


    /**
     * 传递支付方式
     *
     * @param msg 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPayMsg(PayMsg msg) {
        switch (msg.getAction()) {
            case PayMsg.ACTION_GO_PAY:
                // Removing the sticky event keeps it from being delivered again the next time a
                // PayMsg subscriber registers.
                EventBus.getDefault().removeStickyEvent(msg);
                // performClick goes through the bound click listener into changePayWay, so
                // mPayWayId reflects payIndex before payOrder reads it.
                mPayWayViews.get(msg.getPayIndex()).performClick();
                if (mOrder == null) {
                    mIsPay = true;
                }else {
                    payOrder();
                }
                break;
        }
    }
}

/*
 * Checkout screen that turns the intent extras into a list of store groups and loads the default
 * address, freight, score settings and balance from the server. It keeps a payable total in cents
 * current as the address, coupon and entered score change. The requests finish in any order, so
 * loadFreight is called from both the cart and address callbacks and only sends once both are
 * present. loadScoreData waits for the cart so that initRadioView can read the items.
 * initTotalView recomputes the total and the member upgrade hint, and the callbacks that change an
 * input call it. Confirming creates the order and hands its code to the payment screen, and
 * payment events then open the order detail or home page, or post a sticky PayMsg, usually closing
 * this screen.
 */
package com.quasavo.zxyjsc.module.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.utils.LogUtils;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.address.AddressListActivity;
import com.quasavo.zxyjsc.module.auth.event.MsgStatus;
import com.quasavo.zxyjsc.module.coupon.CouponListActivity;
import com.quasavo.zxyjsc.module.pay.adapter.PayAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Address;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.bean.Coupon;
import com.quasavo.zxyjsc.shared.bean.Freight;
import com.quasavo.zxyjsc.shared.bean.MemberRatio;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.OrderResponse;
import com.quasavo.zxyjsc.shared.bean.PayResult;
import com.quasavo.zxyjsc.shared.bean.ProfitData;
import com.quasavo.zxyjsc.shared.bean.ScoreStat;
import com.quasavo.zxyjsc.shared.bean.SkuAmount;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.component.NumRangeInputFilter;
import com.quasavo.zxyjsc.shared.component.dialog.WJDialog;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.decoration.SpacesItemDecoration;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.CartManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.OrderService;
import com.quasavo.zxyjsc.shared.service.contract.IAddressService;
import com.quasavo.zxyjsc.shared.service.contract.IBalanceService;
import com.quasavo.zxyjsc.shared.service.contract.ICartService;
import com.quasavo.zxyjsc.shared.service.contract.IFreightService;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.EventUtil;
import com.quasavo.zxyjsc.shared.util.PayUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.WechatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields bound by ButterKnife are only valid after ButterKnife.bind in onCreate; the plain fields
 * hold the checkout state that initTotalView reads, with amounts in cents and scores in whole
 * points.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.addressInfoLayout)
    protected RelativeLayout mAddressInfoLayout;
    @BindView(R.id.contactsTv)
    protected TextView mContactsTv;
    @BindView(R.id.phoneTv)
    protected TextView mPhoneTv;
    @BindView(R.id.addressDetailTv)
    protected TextView mDetailTv;
    @BindView(R.id.selectAddressTv)
    protected TextView mSelectAddressTv;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindViews({R.id.payWepayTv, R.id.payAlipayTv, R.id.payBalanceTv})
    protected List<TextView> mPayWayViews;
    @BindView(R.id.totalTv)
    protected TextView mTotalTv;
    @BindView(R.id.remarkEt)
    protected EditText mRemarkEt;
    @BindView(R.id.freightTv)
    protected TextView mFreightTv;
    @BindView(R.id.couponTv)
    protected TextView mCouponTv;
    @BindView(R.id.confirmBtn)
    protected TextView mConfirmBtn;

    /**
     * Binds the same view as the third element of mPayWayViews; loadUserStatus writes the balance
     * label through it.
     */
    @BindView(R.id.payBalanceTv)
    protected TextView mPayBalanceTv;

    private IBalanceService mBalanceService;
    private ICartService mCartService;
    private IProductService mProductService;
    private IAddressService mAddressService;
    private IOrderService mOrderService;
    private IWXAPI mWxApi;

    private PayAdapter mPayAdapter;
    private IFreightService mFreightService;
    private Address mAddress;
    /**
     * Freight in cents, 0 until loadFreight gets a result, so the total first shows without
     * shipping.
     */
    private long mFreight = 0;
    /**
     * Null means no coupon; it is set or cleared only from the coupon screen result.
     */
    private Coupon mCoupon;
    /**
     * View id of the selected payment option, kept in step with mIndex by selectPayWay.
     */
    private int mPayWayId;

    @BindView(R.id.layoutRatio)
    LinearLayout mLayoutRatio;
    @BindView(R.id.tvRatio)
    TextView mTvRatio;
    @BindView(R.id.tvRatioPrice)
    TextView mTvRatioPrice;
    @BindView(R.id.layoutScore)
    LinearLayout mLayoutScore;
    @BindView(R.id.tvScoreTips)
    TextView mTvScoreTips;
    @BindView(R.id.etScore)
    EditText mEtScore;
    @BindView(R.id.tvScoreMoney)
    TextView mTvScoreMoney;
    @BindView(R.id.addressArrowIv)
    ImageView mAddressArrowIv;
    @BindView(R.id.addressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.couponLayout)
    LinearLayout mCouponLayout;

    @BindView(R.id.payAlipayTv)
    TextView mPayAlipayTv;
    @BindView(R.id.payWepayTv)
    TextView mPayWepayTv;
    @BindView(R.id.switchScore)
    SwitchButton mSwitchScore;

    @BindView(R.id.layoutVipUpdate)
    LinearLayout mLayoutVipUpdate;
    @BindView(R.id.tvVipUpdate)
    TextView mTvVipUpdate;

    /**
     * Null until loadScoreData succeeds; initUpdateVipView skips its work while it is null.
     */
    private ScoreStat mScoreStat;

    /**
     * Result of CartManager.getOrderRadio; while it is null, getCartStoreTotal sums the store
     * totals and initScoreView does nothing.
     */
    private CartManager.OrderRadio mOrderRadio;
    /**
     * 使用了多少积分
     */
    private long mUseScore;

    private IUserService mUserService;

    /**
     * 升级会员
     */
    private ArrayList<MemberRatio> mUpdateMemberRatios;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must follow setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        showHeader();
        setTitle("结算付款");
        setLeftBlack();
        mWxApi = WechatUtil.newWxApi(this);
        mBalanceService = ServiceManager.getInstance().createService(IBalanceService.class);
        mCartService = ServiceManager.getInstance().createService(ICartService.class);
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mAddressService = ServiceManager.getInstance().createService(IAddressService.class);
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        mFreightService = ServiceManager.getInstance().createService(IFreightService.class);
        mUserService = ServiceManager.getInstance().createService(IUserService.class);
        mPayAdapter = new PayAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(ConvertUtil.dip2px(10)));
        mRecyclerView.setAdapter(mPayAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Preselects payWepayTv, the first view in mPayWayViews, so addOrder's pay-way check
        // passes by default.
        selectPayWay(0);
        // These loads run in parallel; loadFreight and the score views check for missing pieces
        // before using them, so any completion order works.
        checkParamsAndLoadData();
        loadUserStatus();
        loadDefaultAddress();
        loadUserInfo();
    }

    /**
     * Called only after the cart items are in the adapter, because initRadioView reads
     * mPayAdapter.getItems(); initScoreView needs mOrderRadio, and initTotalView uses both, hence
     * this order.
     */
    private void loadScoreData() {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.getScoreStat(), new BaseRequestListener<ScoreStat>(PayActivity.this) {
            @Override
            public void onSuccess(ScoreStat result) {
                mScoreStat = result;
                initRadioView();
                initScoreView();
                initTotalView();

            }
        });
    }

    /**
     * Refreshes the session user that initUpdateVipView reads for the member type.
     */
    private void loadUserInfo() {
        APIManager.startRequest(mUserService.getUserInfo(), new BaseRequestListener<User>(this) {
            @Override
            public void onSuccess(User user) {
                SessionUtil.getInstance().setLoginUser(user);
            }
        });
    }


    /**
     * Shows the discount row only when the radio from CartManager is below 1, with radioMoney
     * shown as a negative amount; otherwise the row's visibility is left as it was.
     */
    private void initRadioView() {

        mOrderRadio = CartManager.getOrderRadio(mPayAdapter.getItems(), mScoreStat.memberRatio, true, true);
        if (mOrderRadio.radio < 1) {
            mLayoutRatio.setVisibility(View.VISIBLE);
            mTvRatioPrice.setText("-¥" + ConvertUtil.cent2yuanNoZero(mOrderRadio.radioMoney));
        }

    }


    /**
     * Sets the score cap from the goods total after finalNoScoreMoney and the coupon are taken
     * off. Below minOrderMoney the switch is disabled and tapping the row explains why; otherwise
     * the cap is the smaller of the ratio share and the user's points. Example: cartTotal 5000
     * with ratio 20 gives 100 points, and a user holding 60 points gets a cap of 60.
     */
    private void initScoreView() {
        if (mOrderRadio != null) {
            long cartTotal = getCartStoreTotal() - mOrderRadio.finalNoScoreMoney;
            if (mCoupon != null) {
                cartTotal = cartTotal - mCoupon.amount;
            }
            if (cartTotal < mScoreStat.scoreUseCofig.minOrderMoney) {
                mEtScore.setText("0");
                mTvScoreTips.setText("最多可用0积分");
                mLayoutScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.error("当前订单无法使用积分");
                    }
                });
                mSwitchScore.setEnabled(false);
            } else {
                // Dividing by 100 applies the percent and by 10 turns cents into points, one point
                // being worth 10 cents as in initTotalView; integer division drops fractions, e.g.
                // 999*20/100 = 199, then /10 = 19.
                long ratioScore = cartTotal * mScoreStat.scoreUseCofig.ratio / 100 / 10;
                long userMaxScore = mScoreStat.memberScore.totalScore;
                long maxScore;
                if (ratioScore < userMaxScore) {
                    maxScore = ratioScore;
                } else {
                    maxScore = userMaxScore;
                }
                mTvScoreTips.setText(String.format("最多可用%s积分", maxScore));
                mLayoutScore.setOnClickListener(null);
                mSwitchScore.setEnabled(true);
                mSwitchScore.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        mLayoutScore.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Turning the switch off drops the entered score from the total and the order.
                        if (!isChecked) {
                            mEtScore.setText("");
                        }
                    }
                });
                mEtScore.setFilters(new InputFilter[]{new NumRangeInputFilter(maxScore + 1)});
                // A lower cap (e.g. after picking a coupon) brings an entered score down to it.
                if (mUseScore > maxScore) {
                    mEtScore.setText(String.valueOf(maxScore));
                }
                mEtScore.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text, as after the switch is turned off, means no score is used.
                        if (!s.toString().isEmpty()) {
                            mUseScore = Long.valueOf(s.toString());
                        } else {
                            mUseScore = 0l;
                        }
                        // Shows the points as yuan, e.g. 150 points display as 抵¥15.00.
                        mTvScoreMoney.setText(String.format("抵¥%.2f", mUseScore * 1f / 10f));

                        // Recomputing here keeps the total in step with each keystroke.
                        initTotalView();

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent; the product extras are still read only
        // once, in onCreate.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and removing only in onDestroy keeps payment events arriving
        // while another screen is on top; the check avoids a second register when the activity
        // restarts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void checkParamsAndLoadData() {
        // Without extras there is nothing to buy, so the screen closes right away.
        if (getIntent() == null || getIntent().getExtras() == null) {
            ToastUtil.error("请选择产品");
            finish();
            return;
        }

        Bundle extras = getIntent().getExtras();

        // "from" picks the source: "cart" needs a skuIds list and "buy" needs a serializable
        // SkuAmount; an unknown value or a missing list or amount is thrown to the catch below,
        // which shows the same error and closes.
        String from = extras.getString("from", "");
        try {
            switch (from) {
                case "cart": {
                    ArrayList<String> skuIds = extras.getStringArrayList("skuIds");
                    if (skuIds == null) {
                        throw new Exception();
                    }
                    loadCartListBySkuIds(skuIds);
                    break;
                }
                case "buy": {
                    SkuAmount skuAmount = (SkuAmount) extras.getSerializable("skuAmount");
                    if (skuAmount == null) {
                        throw new Exception();
                    }
                    loadCartListBySkuAmount(skuAmount);
                    break;
                }
                default:
                    throw new Exception();
            }
        } catch (Exception e) {
            ToastUtil.error("请选择产品");
            finish();
        }
    }

    private void loadUserStatus() {
        APIManager.startRequest(mBalanceService.get(), new BaseRequestListener<ProfitData>(this) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(ProfitData result) {
                // Writes the available balance into the balance option's label with two decimals
                // after ConvertUtil.cent2yuan.
                mPayBalanceTv.setText(String.format("余额支付（当前可用%.2f）", ConvertUtil.cent2yuan(result.availableMoney)));
            }
        });
    }


    private void loadCartListBySkuIds(ArrayList<String> skuIds) {
        // The ids are sent as one comma-joined string, e.g. ["11", "12"] becomes "11,12".
        APIManager.startRequest(
                mCartService.getListBySkuIds(Joiner.on(",").join(skuIds)),
                new BaseRequestListener<List<CartStore>>(this) {
                    @Override
                    public void onSuccess(List<CartStore> result) {
                        // Items must be set before the calls below, since each one reads the
                        // adapter.
                        mPayAdapter.setItems(result);
                        loadFreight();
                        initTotalView();
                        loadScoreData();
                    }
                });
    }

    /**
     * Direct purchase: wraps one SKU in a single CartStore so the rest of the screen treats it
     * like a one-store cart.
     */
    private void loadCartListBySkuAmount(SkuAmount skuAmount) {
        APIManager.startRequest(
                mProductService.getSkuById(skuAmount.skuId),
                new BaseRequestListener<SkuInfo>(this) {
                    @Override
                    public void onSuccess(SkuInfo skuInfo) {
                        CartStore cartStore = new CartStore();
                        cartStore.id = skuInfo.storeId;
                        cartStore.name = skuInfo.storeName;
                        // Round-tripping through JSON copies each SkuInfo field whose JSON name
                        // matches a CartItem field; the requested quantity then overrides amount.
                        Gson gson = new Gson();
                        CartItem cartItem = gson.fromJson
                                (gson.toJson(skuInfo), CartItem.class);
                        cartItem.amount = skuAmount.amount;
                        cartStore.products.add(cartItem);
                        mPayAdapter.addItem(cartStore);
                        loadFreight();
                        initTotalView();
                        loadScoreData();
                    }
                });
    }

    private void loadDefaultAddress() {
        APIManager.startRequest(mAddressService.getDefaultAddress(), new BaseRequestListener<Address>(this) {
            @Override
            public void onSuccess(Address result) {
                // Either this callback or a cart callback may finish last; loadFreight is called
                // from both and only sends once the address and items are both present.
                mAddress = result;
                loadFreight();
                initAddressView();
            }

            // Overrides onError without calling super, so a failed lookup leaves mAddress null and
            // the address views untouched.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Needs both an address and at least one store; otherwise it returns quietly and the next
     * caller retries. A freight of zero or less shows 包邮, and any result refreshes the total.
     */
    private void loadFreight() {
        if (mAddress != null && mPayAdapter.getItemCount() != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("addressId", mAddress.addressId);
            params.put("products", convertProducts());
            APIManager.startRequest(
                    mFreightService.calculate(APIManager.buildJsonBody(params)),
                    new BaseRequestListener<Freight>(PayActivity.this) {
                        @Override
                        public void onSuccess(Freight result) {
                            mFreight = result.freight;
                            if (mFreight > 0) {
                                mFreightTv.setText(ConvertUtil.centToCurrency(PayActivity.this, mFreight));
                            } else {
                                mFreightTv.setText("包邮");
                            }
                            initTotalView();
                        }
                    });
        }
    }

    /**
     * Flattens every store's items into one skuId/amount list, the shape both the freight and
     * order requests take; stores with null products are skipped.
     */
    private List<SkuAmount> convertProducts() {
        List<SkuAmount> products = new ArrayList<>();
        for (CartStore cartStore : mPayAdapter.getItems()) {
            if (cartStore.products != null) {
                for (CartItem cartItem : cartStore.products) {
                    products.add(new SkuAmount(cartItem.skuId, cartItem.amount));
                }
            }
        }
        return products;
    }

    private void initAddressView() {
        // A null address shows the select prompt instead of the details; the early return keeps
        // the text fields below from reading a null address.
        if (mAddress == null) {
            mSelectAddressTv.setVisibility(View.VISIBLE);
            mAddressInfoLayout.setVisibility(View.GONE);
            return;
        } else {
            mSelectAddressTv.setVisibility(View.GONE);
            mAddressInfoLayout.setVisibility(View.VISIBLE);
        }


        mContactsTv.setText(String.format("收货人：%s", mAddress.contacts));
        mPhoneTv.setText(mAddress.phone);
        mDetailTv.setText("收货地址：" + mAddress.getFullAddress());
    }

    @OnClick({R.id.payWepayTv, R.id.payAlipayTv, R.id.payBalanceTv})
    protected void changePayWay(TextView view) {
        // Any view outside mPayWayViews falls back to the first option.
        if (mPayWayViews.contains(view)) {
            selectPayWay(mPayWayViews.indexOf(view));
        } else {
            selectPayWay(0);
        }
    }

    private int mIndex;

    /**
     * Clears every option before selecting one, so exactly one stays selected; the index must be 0
     * to 2, or get throws.
     */
    protected void selectPayWay(int index) {
        mIndex = index;
        for (TextView view : mPayWayViews) {
            view.setSelected(false);
        }
        mPayWayViews.get(index).setSelected(true);
        mPayWayId = mPayWayViews.get(index).getId();
    }


    /**
     * Totals in cents: goods from getCartStoreTotal, minus 10 cents per used point, minus the
     * coupon, then plus freight. Example: 10000 goods, 50 points and a 1000 coupon give 8500, and
     * 800 freight shows 9300 while the upgrade hint gets 8500.
     */
    private void initTotalView() {
        long total = 0;
        total += getCartStoreTotal();

        total -= mUseScore * 10;
        if (mCoupon != null) {
            total = total - mCoupon.amount;
        }
        // Captured before freight is added, so the upgrade hint compares goods spending only.
        long vipUpdatePrice = total;
        total += mFreight;
        mTotalTv.setText(ConvertUtil.centToCurrency(PayActivity.this, total));

        initUpdateVipView(vipUpdatePrice);
    }

    /**
     * Rebuilds the list of higher member types whose joinPrice still exceeds this order's spend,
     * each entry holding the remaining amount. Example: vipType 1 and a spend of 8500, with type 2
     * at 39900 and type 3 at 99900, give 31400 and 91400.
     */
    private void initUpdateVipView(long vipUpdatePrice) {
        User loginUser = SessionUtil.getInstance().getLoginUser();
        mUpdateMemberRatios = new ArrayList<>();
        // Type 4 or a missing mScoreStat skips the whole block, leaving the list empty and the
        // banner's visibility as it was.
        if (loginUser.vipType != 4 && mScoreStat != null) {
            for (MemberRatio memberRatio : mScoreStat.memberRatio) {
                if (memberRatio.memberType > loginUser.vipType && memberRatio.joinPrice > vipUpdatePrice) {
                    MemberRatio updateMemberRatio = new MemberRatio();
                    updateMemberRatio.memberType = memberRatio.memberType;
                    updateMemberRatio.joinPrice = memberRatio.joinPrice - vipUpdatePrice;//升级还需要支付
                    mUpdateMemberRatios.add(updateMemberRatio);
                }
            }


            if (mUpdateMemberRatios.size() != 0) {

                mLayoutVipUpdate.setVisibility(View.VISIBLE);

                // The banner names only the last qualifying entry in list order; onViewClicked
                // lists them all.
                MemberRatio memberRatio = mUpdateMemberRatios.get(mUpdateMemberRatios.size() - 1);
                mTvVipUpdate.setText(
                        String.format(
                                "再买 %s，可升级为%s",
                                ConvertUtil.centToCurrency(PayActivity.this, memberRatio.joinPrice),
                                ConvertUtil.memberType2TypeStr(memberRatio.memberType)
                        )
                );
            } else {
                mLayoutVipUpdate.setVisibility(View.GONE);
            }
        }
    }

    private long getCartStoreScoreTotal() {

        return 0l;
    }

    private long getCartStoreTotal() {

        long total = 0;

        // When the radio is below 1, the discounted finalMoney from CartManager stands in for the
        // store sum; otherwise each CartStore.getTotal is added up.
        if (mOrderRadio != null && mOrderRadio.radio < 1) {
            total = mOrderRadio.finalMoney;
        } else {
            for (CartStore cartStore : mPayAdapter.getItems()) {
                total += cartStore.getTotal();
            }
        }
        return total;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick keeps the current address and coupon;
        // request code 1 comes from selectAddress and 2 from selectCoupon.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Address address = (Address) data.getExtras().get("address");
                    if (address != null) {
                        mAddress = address;
                        initAddressView();
                        loadFreight();
                    }
                    break;
                case 2:
                    Coupon coupon = (Coupon) data.getExtras().get("coupon");
                    // A null coupon in the result means the choice was cleared, so the row resets
                    // to 未使用.
                    if (coupon != null) {
                        mCoupon = coupon;
                        mCouponTv.setText(ConvertUtil.centToCurrency(PayActivity.this, -coupon.amount));
                        mCouponTv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mCoupon = null;
                        mCouponTv.setText("未使用");
                        mCouponTv.setTextColor(getResources().getColor(R.color.default_text_color));
                    }
                    // The score cap depends on the coupon, so it is recomputed before the total.
                    initScoreView();
                    initTotalView();
                    break;
            }
        }
    }

    @OnClick(R.id.addressLayout)
    protected void selectAddress() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("action", "select_address");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.couponLayout)
    protected void selectCoupon() {
        Intent intent = new Intent(this, CouponListActivity.class);
        intent.putExtra("action", "select_coupon");
        if (mCoupon != null) {
            intent.putExtra("coupon", mCoupon);
        }
        // Maps each skuId to its quantity for the coupon screen; a skuId that appears in two
        // stores keeps the later amount.
        HashMap<String, Integer> params = new HashMap<>();
        for (CartStore cartStore : mPayAdapter.getItems()) {
            for (CartItem cartItem : cartStore.products) {
                params.put(cartItem.skuId, cartItem.amount);
            }
        }
        intent.putExtra("products", params);
        startActivityForResult(intent, 2);
    }

    private String mOrderCode;

    @OnClick(R.id.confirmBtn)
    protected void addOrder() {
        // Requires an address with a non-empty id and a selected pay option; the score sent is
        // whatever mUseScore holds, and couponId is an empty string when none is chosen.
        if (mAddress == null || mAddress.addressId == null || mAddress.addressId.isEmpty()) {
            ToastUtil.error("请选择收货地址");
            return;
        }
        boolean isSelectPayWay = false;
        for (TextView payWayView : mPayWayViews) {
            if (payWayView.isSelected()) {
                isSelectPayWay = true;
                break;
            }
        }
        if (!isSelectPayWay) {
            ToastUtil.error("请选择支付方式");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("addressId", mAddress.addressId);
        params.put("products", convertProducts());
        params.put("orderFrom", 1);
        params.put("couponId", mCoupon == null ? "" : mCoupon.couponId);
        params.put("remark", mRemarkEt.getText().toString());
        params.put("score", mUseScore);
        APIManager.startRequest(mOrderService.create(APIManager.buildJsonBody(params)),
                new BaseRequestListener<OrderResponse>(PayActivity.this) {
                    @Override
                    public void onSuccess(OrderResponse result) {
                        ToastUtil.success("下单成功");
                        // Kept because the payment event handlers open the order detail with this
                        // code after payment.
                        mOrderCode = result.orderCode;
                        goPayOrder();
                        EventBus.getDefault().post(new EventMessage(Event.createOrderSuccess));
                    }
                });
    }


    private void goPayOrder() {
        OrderService.viewPayActivity(PayActivity.this, mOrderCode);
    }


    private void payOrder(String orderCode) {
        APIManager.startRequest(mOrderService.getOrderByCode(orderCode), new BaseRequestListener<Order>(this) {
            @Override
            public void onSuccess(Order order) {
                mOrder = order;
                switch (mPayWayId) {
                    case R.id.payWepayTv:
                        PayUtil.payByWepay(PayActivity.this, order);
                        break;
                    case R.id.payAlipayTv:
                        PayUtil.payByAlipay(PayActivity.this, order);
                        break;
                    case R.id.payBalanceTv:
                        PayUtil.payBalance(PayActivity.this, order);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        });
    }

    private Order mOrder;

    private void showWebPayDialog() {
        new AlertView(
                "支付完成",
                null,
                null,
                new String[]{"确认"},
                null,
                PayActivity.this,
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }
        ).show();
    }

    @OnClick(2131689823)
    public void onViewClicked() {

        // Lists every upgrade option in reverse order, one per line with the price highlighted, in
        // a non-cancelable dialog; nothing happens when the list is empty.
        if (mUpdateMemberRatios.size() > 0) {

            StringBuilder contentSB = new StringBuilder();

            // Walking backwards puts the banner's entry first; the check below keeps a <br/> off
            // the last line.
            for (int i = mUpdateMemberRatios.size() - 1; i >= 0; i--) {
                MemberRatio memberRatio = mUpdateMemberRatios.get(i);

                contentSB.append(String.format(
                        "再买 <font color=\"#ee196b\">%s</font>，可升级为%s",
                        ConvertUtil.centToCurrency(PayActivity.this, memberRatio.joinPrice),
                        ConvertUtil.memberType2TypeStr(memberRatio.memberType)
                ));

                if (i != 0) {
                    contentSB.append("<br/>");
                }

            }

            final WJDialog wjDialog = new WJDialog(PayActivity.this);
            wjDialog.show();
            wjDialog.setCancelable(false);
            // Html.fromHtml turns the font and br tags into styled text.
            wjDialog.setContentText(Html.fromHtml(contentSB.toString()));
            wjDialog.setConfirmText("我知道了");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alipayHandler(EventMessage message) {
        if (message.getEvent().equals(Event.alipayResponse)) {
            Map<String, String> result = (Map<String, String>) message.getData();
            PayResult payResult = new PayResult(result);
            // Only the status "9000" counts as success, and any other status shows a failure;
            // either way the order detail opens, and the paySuccess posted here comes back to this
            // method and finishes the activity.
            if (payResult.getResultStatus().equals("9000")) {
                LogUtils.e("支付宝支付成功  ");
                EventBus.getDefault().post(new EventMessage(Event.paySuccess, mOrder));
                ToastUtil.success("支付成功");
            } else {
                ToastUtil.error("支付失败");
            }
            EventUtil.viewOrderDetail(this, mOrderCode);
        } else if (message.getEvent().equals(Event.paySuccess)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(MsgStatus msgStatus) {

        // Reacts to MsgStatus actions 8, 1024 and 256; any other action is ignored.
        switch (msgStatus.getAction()) {
            case 8:
                LogUtils.e("微信支付成功  ");
                // Posting paySuccess reaches alipayHandler on this activity, which finishes it.
                EventBus.getDefault().post(new EventMessage(Event.paySuccess, mOrder));
                EventUtil.viewOrderDetail(this, mOrderCode);
                ToastUtil.success("支付成功");
                break;
            case 1024:

                PayMsg payMsg = new PayMsg(PayMsg.ACTION_GO_PAY);
                payMsg.setPayIndex(mIndex);
                // Posted sticky, so a subscriber that registers later still gets the chosen pay
                // index.
                EventBus.getDefault().postSticky(payMsg);
                finish();

                break;
            case 256:
                finish();
                EventUtil.viewHome(this);
                break;
        }


    }

}

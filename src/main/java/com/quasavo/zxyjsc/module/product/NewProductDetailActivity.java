/*
 * Shows one product SKU: the sku id comes from the launching intent, the SKU is fetched first, and
 * its product id then drives separate requests for product details, coupon and the first comment.
 * Each request runs asynchronously through APIManager, and its listener writes into a field
 * (mSkuInfo, mProduct, mCoupon, mViewHistoryDatas) and fills the matching views. Click handlers
 * read those fields, so most of them do nothing until the data has arrived. EventBus events update
 * the cart badge and set a sticky flag that makes a flash-sale product go straight to purchase
 * once its details load. Pulling down the refresh layout opens the browsing-history dialog.
 */
package com.quasavo.zxyjsc.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.cart.CartActivity;
import com.quasavo.zxyjsc.module.instant.MsgInstant;
import com.quasavo.zxyjsc.module.page.CustomPageActivity;
import com.quasavo.zxyjsc.module.store.StoreCard;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Coupon;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.ProductComment;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.ViewHistory;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.component.CountDown;
import com.quasavo.zxyjsc.shared.component.DragScrollDetailsLayout;
import com.quasavo.zxyjsc.shared.component.FlashSaleLabel;
import com.quasavo.zxyjsc.shared.component.TagTextView;
import com.quasavo.zxyjsc.shared.component.dialog.CouponBottomDialog;
import com.quasavo.zxyjsc.shared.component.dialog.PresentsBottomDialog;
import com.quasavo.zxyjsc.shared.component.dialog.ProductVerifyDialog;
import com.quasavo.zxyjsc.shared.component.dialog.SkuSelectorDialog;
import com.quasavo.zxyjsc.shared.component.zuji.ZujiDialog;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.CartManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.ProductService;
import com.quasavo.zxyjsc.shared.service.contract.ICollectService;
import com.quasavo.zxyjsc.shared.service.contract.ICouponService;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;
import com.quasavo.zxyjsc.shared.util.CSUtils;
import com.quasavo.zxyjsc.shared.util.CarouselUtil;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.FrescoUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ShareUtils;
import com.quasavo.zxyjsc.shared.util.TextViewUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.WebViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewProductDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.headerTitleTv)
    TextView mHeaderTitleTv;
    @BindView(R.id.serviceBtn)
    TextView mServiceBtn;
    @BindView(R.id.favBtn)
    TextView mFavBtn;
    @BindView(R.id.cartBtn)
    TextView mCartBtn;
    @BindView(R.id.cartBtnBadgeTv)
    TextView mTvcartBtnBadge;
    @BindView(R.id.cartBtnLayout)
    FrameLayout mCartBtnLayout;
    @BindView(R.id.layoutTitle)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.addToCartBtn)
    TextView mAddToCartBtn;
    @BindView(R.id.buyNowBtn)
    TextView mBuyNowBtn;
    @BindView(R.id.tvBottomNoAdd)
    TextView mTvBottomNoAdd;
    @BindView(R.id.bottomLine)
    View mBottomLine;
    @BindView(R.id.ivBack2)
    ImageView mIvBack2;
    @BindView(R.id.shareBtn)
    ImageView mShareBtn;
    @BindView(R.id.ivShare)
    ImageView mIvShare;
    @BindView(R.id.layoutBanner)
    ConvenientBanner mLayoutBanner;
    @BindView(R.id.flashSaleLabel)
    FlashSaleLabel mFlashSaleLabel;
    @BindView(R.id.tvTagTitle)
    TagTextView mTvTagTitle;
    @BindView(R.id.tvDesc)
    TextView mTvDesc;
    @BindView(R.id.tvRetailPrice)
    TextView mTvRetailPrice;
    @BindView(R.id.tvMarketPrice)
    TextView mTvMarketPrice;
    @BindView(R.id.layoutPrice)
    LinearLayout mLayoutPrice;
    @BindView(R.id.tvSkuInfo)
    TextView mTvSkuInfo;
    @BindView(R.id.layoutDragScroll)
    DragScrollDetailsLayout mLayoutDragScroll;
    @BindView(R.id.layoutCommentNineImages)
    BGANinePhotoLayout mLayoutCommentNineImages;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ivCountry)
    SimpleDraweeView mIvCountry;
    @BindView(R.id.tvCountry)
    TextView mTvCountry;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    @BindView(R.id.storeCard)
    StoreCard mStoreCard;
    @BindView(R.id.tvSales)
    TextView mTvSales;
    @BindView(R.id.tvExpress)
    TextView mTvExpress;
    @BindView(R.id.tvRegion)
    TextView mTvRegion;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.ivReceviceCoupon)
    ImageView mIvReceviceCoupon;
    @BindView(R.id.couponLayout)
    LinearLayout mLayoutCoupon;
    @BindView(R.id.tvCommentCount)
    TextView mTvCommentCount;
    @BindView(R.id.tvCommentAll)
    TextView mTvCommentAll;
    @BindView(R.id.tvCommentName)
    TextView mTvCommentName;
    @BindView(R.id.tvCommentProperties)
    TextView mTvCommentProperties;
    @BindView(R.id.tvCommentContent)
    TextView mTvCommentContent;
    @BindView(R.id.layoutComent)
    LinearLayout mLayoutComent;

    @BindView(R.id.productAuthLayout)
    LinearLayout mProductAuthLayout;
    @BindView(R.id.layoutPresents)
    LinearLayout mLayoutPresents;
    @BindView(R.id.tvPresents)
    TextView mTvPresents;
    @BindView(R.id.tvProductAuth1)
    TextView mTvProductAuth1;
    @BindView(R.id.tvProductAuth2)
    TextView mTvProductAuth2;
    @BindView(R.id.tvProductAuth3)
    TextView mTvProductAuth3;


    /**
     * Read from the "skuId" intent extra; it is the only input needed to load the screen and to
     * record the view.
     */
    private String mSkuId;
    private IProductService mProductService;
    private ICollectService mCollectService;
    private ICouponService mCouponService;
    /**
     * Null until the SKU request succeeds, which is why most click handlers check it before
     * acting.
     */
    private SkuInfo mSkuInfo;
    private SkuSelectorDialog mSkuSelectorDialog;
    /**
     * Assigned only after mSkuInfo, because its request is started from inside the SKU success
     * callback.
     */
    private Product mProduct;
    private ZujiDialog mDialog;
    /**
     * Cached history list, filled by getViewHistoryData and reused by later pull-downs so the
     * dialog opens without a new request.
     */
    private List<SkuInfo> mViewHistoryDatas;
    /**
     * Kept only when the server returns a non-empty couponId; otherwise it stays null and the
     * coupon tap is ignored.
     */
    private Coupon mCoupon;
    private PresentsBottomDialog mPresentsBottomDialog;
    private CouponBottomDialog mCouponBottomDialog;
    /**
     * Set from the sticky MsgInstant event with action 2 and read by instantBuy once the product
     * details arrive.
     */
    private boolean mInstantBuy= false;//进入抢购商品时，点直接购买时为true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_detail);
        ButterKnife.bind(this);
        // Registering before initData lets a pending sticky MsgInstant reach getMsg first, so
        // mInstantBuy is already set when the product callback checks it.
        EventBus.getDefault().register(this);
        getIntentData();
        // Views must be set up before initData, because the request callbacks write straight into
        // them.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any loading indicator still showing from ToastUtil whenever the screen comes
        // back to the foreground.
        ToastUtil.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this instance stops getting cart and
        // flash-sale events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // The services must exist before getProductData runs, since it calls mProductService
        // immediately.
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mCollectService = ServiceManager.getInstance().createService(ICollectService.class);
        mCouponService = ServiceManager.getInstance().createService(ICouponService.class);
        getProductData(mSkuId);
        addViewRecord();
        User user = SessionUtil.getInstance().getLoginUser();
        if (user != null) {
            // Passing false only fills the history cache; the dialog is not opened until the user
            // pulls down.
            getViewHistoryData(false);
        }
        // The cart badge is only set from the cartAmountUpdate handler in getMsg(EventMessage).
        CartManager.getAmount();
    }

    private void addViewRecord() {
        User user = SessionUtil.getInstance().getLoginUser();
        if (user != null) {
            // Records the view with the user id and the sku id; guests get no record.
            ProductService.addViewRecord(user.id, mSkuId);
        }
    }

    private void getProductData(String id) {

        // The SKU comes first because the product id needed by the later requests is only known
        // from its response.
        APIManager.startRequest(
                mProductService.getSkuById(id),
                new BaseRequestListener<SkuInfo>(this) {

                    @Override
                    public void onSuccess(SkuInfo skuInfo) {
                        mSkuInfo = skuInfo;
                        // Starts three independent requests (details, coupon, comment) keyed by
                        // productId; their callbacks can finish in any order.
                        getProductInfoById(mSkuInfo.productId);
                        getProductCoupon(mSkuInfo.productId);
                        // setSkuViews reads only mSkuInfo, so it can run before the product
                        // details have arrived.
                        setSkuViews();
                        getProductComment(mSkuInfo.productId);
                        setPresentsView(skuInfo.presents);

                    }

                });
    }


    /**
     * Joins gift names with newlines, e.g. names "A", "B", "C" give "A\nB\nC" with no trailing
     * newline. A null or empty list leaves the layout's visibility as it was.
     */
    private void setPresentsView(List<SkuInfo> presents) {
        if (presents != null && presents.size() > 0) {
            mLayoutPresents.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < presents.size(); i++) {
                sb.append(presents.get(i).name);
                if (i != presents.size() - 1) {
                    sb.append("\n");
                }
            }
            mTvPresents.setText(sb.toString());
        }

    }

    private void getProductComment(String productId) {

        APIManager.startRequest(

                mProductService.getProductComment(productId, 1, 1),

                new BaseRequestListener<PaginationEntity<ProductComment, Object>>(this) {

                    @Override
                    public void onSuccess(PaginationEntity<ProductComment, Object> result) {
                        // With zero comments the section keeps its default visibility; otherwise
                        // the total count and only the first entry of the list are shown.
                        if (result.total > 0) {

                            mLayoutComent.setVisibility(View.VISIBLE);
                            mTvCommentCount.setText("商品评价（" + result.total + "）");
                            ProductComment productComment = result.list.get(0);
                            mTvCommentName.setText(productComment.nickName);
                            mTvCommentContent.setText(productComment.content);
                            mTvCommentProperties.setText(productComment.properties);
                            mLayoutCommentNineImages.setData((ArrayList<String>) productComment.images);
                        }
                    }

                });
    }
    private void getProductCoupon(String productId) {

        APIManager.startRequest(

                mCouponService.getProductCoupon(productId),

                new BaseRequestListener<Coupon>(this) {

                    @Override
                    public void onSuccess(Coupon result) {
                        // An empty couponId means the product has no coupon, so the row is hidden
                        // and mCoupon is not replaced.
                        if (!StringUtils.isEmpty(result.couponId)) {
                            mCoupon = result;
                            mLayoutCoupon.setVisibility(View.VISIBLE);
                            mTvCoupon.setText(result.title);
                        } else {
                            mLayoutCoupon.setVisibility(View.GONE);
                        }
                    }


                });
    }

    private void getProductInfoById(String productId) {

        APIManager.startRequest(

                mProductService.getDetailById(productId),

                new BaseRequestListener<Product>(this) {

                    @Override
                    public void onSuccess(Product product) {
                        mProduct = product;
                        // setProductView has to run before instantBuy, because it calls
                        // setInstantView, which gives the flash-sale label the dates that isSale()
                        // checks.
                        setProductView();
                        instantBuy();
                    }
                });
    }

    /**
     * 判断是否需要进行点立即购买
     */
    private void instantBuy() {

        // Buys one unit of the current SKU only if the flash sale is running and the sticky
        // buy-now event was received; otherwise nothing happens.
        if (mFlashSaleLabel.isSale()) {
            if (this.mInstantBuy) {
                CartManager.buyNow(this, mSkuInfo, 1);
            }
        }
    }


    private void setProductView() {


        // A null or empty auth list hides the whole row.
        if (mProduct.auths == null || mProduct.auths.size() < 1) {
            mProductAuthLayout.setVisibility(View.GONE);
        } else {
            TextView[] tvAuth = new TextView[]{
                    mTvProductAuth1,
                    mTvProductAuth2 ,
                    mTvProductAuth3
            };

            // Fills at most three labels, e.g. five auths show the first three, and two auths fill
            // labels one and two and leave the third as laid out.
            for (int i = 0; i < mProduct.auths.size() && i <= 2; i++) {
                tvAuth[i].setVisibility(View.VISIBLE);
                tvAuth[i].setText(mProduct.auths.get(i).title);
            }
        }


        mTvSales.setText("销量：" + mProduct.saleCount + "件");

        mTvTagTitle.setTags(mProduct.tags);
        // The store card appears only when a store with a non-empty storeId is present.
        if (mProduct.store != null && !StringUtils.isEmpty(mProduct.store.storeId)) {
            mStoreCard.setVisibility(View.VISIBLE);
            mStoreCard.setStore(mProduct.store);
        }

        if (mProduct.store != null) {
            if (!StringUtils.isEmpty(mProduct.store.expressName)) {
                mTvExpress.setText("快递：" + mProduct.store.expressName);
            }

            // The ship address is set whenever a store object exists; the express line is only
            // overwritten when an express name exists.
            mTvRegion.setText(mProduct.store.shipAddress);
        }

        // Renders the product's content in the WebView configured earlier in initView.
        WebViewUtil.loadDataToWebView(mWebview, mProduct.content);

        setInstantView();

        if (mProduct.country != null) {
            FrescoUtil.setImage(mIvCountry, mProduct.country.flag);
            mTvCountry.setText(mProduct.country.countryName);
        }
    }

    /**
     * 抢购商品时显示抢购标签
     */
    private void setInstantView() {
        // Non-flash-sale products hide the label. Flash-sale products hide the normal price row
        // and let the label show the price and a countdown between the parsed begin and end times.
        if (!mProduct.isInstant()) {
            mFlashSaleLabel.setVisibility(View.GONE);
        } else {
            mFlashSaleLabel.setVisibility(View.VISIBLE);
            mLayoutPrice.setVisibility(View.GONE);
            Date startDate = TimeUtils.string2Date(mProduct.sellBegin);
            Date endDate = TimeUtils.string2Date(mProduct.sellEnd);
            mFlashSaleLabel.setOnFinishListener(new CountDown.OnFinishListener() {
                @Override
                public void onFinish() {
                    // When the countdown ends, the purchase buttons are swapped for a status text.
                    setInstantFinish();
                }
            });

            // mSkuInfo is already set here, since the product request is only started after the
            // SKU arrives.
            mFlashSaleLabel.setData(ConvertUtil.centToCurrency(this, mSkuInfo), startDate, endDate);

        }
    }

    /**
     * 抢购完了之后处理
     */
    private void setInstantFinish() {
        // Hides both purchase buttons and shows a single status text: the sold-out text when stock
        // is 0 or below, otherwise the flash-sale label's own status string.
        mTvBottomNoAdd.setVisibility(View.VISIBLE);
        mAddToCartBtn.setVisibility(View.GONE);
        mBuyNowBtn.setVisibility(View.GONE);
        if (mSkuInfo.stock <= 0) {
            mTvBottomNoAdd.setText("已告罄");
        } else {
            mTvBottomNoAdd.setText(mFlashSaleLabel.getStatusStr());
        }
    }

    /**
     * Prices arrive in cents and go through ConvertUtil for display; the market price is struck
     * through to set it off from the retail price.
     */
    private void setSkuViews() {

        mTvTagTitle.setText(mSkuInfo.name);
        if (StringUtils.isEmpty(mSkuInfo.desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(mSkuInfo.desc);
        }
        mTvSkuInfo.setText(mSkuInfo.properties);
        mTvRetailPrice.setText(ConvertUtil.centToCurrency(this, mSkuInfo.retailPrice));
        mTvMarketPrice.setText(ConvertUtil.centToCurrency(this, mSkuInfo.marketPrice));
        TextViewUtil.addThroughLine(mTvMarketPrice);
        CarouselUtil.initCarousel(mLayoutBanner, mSkuInfo.images);

        // The selected state mirrors isFav and later decides which collect endpoint
        // onMFavBtnClicked calls.
        mFavBtn.setSelected(mSkuInfo.isFav);
        // Stock of 0 or less disables buying as soon as the SKU loads, whether or not the product
        // is a flash sale.
        if (mSkuInfo.stock <= 0 ) {
            setInstantFinish();
        }
    }

    private void initView() {
        initPrtView();
        initScrollView();
        // Configures the WebView before any product content is loaded into it.
        WebViewUtil.configWebView(mWebview);
    }

    private void initScrollView() {
        mLayoutDragScroll.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideFinishListener() {
            @Override
            public void onStatueChanged(DragScrollDetailsLayout.CurrentTargetIndex status) {
                // At the top part, the floating share and back buttons show and the title bar
                // hides; after dragging to the detail part, this is reversed.
                switch (status) {
                    case UPSTAIRS:
                        LogUtils.e("滑到上面");
                        mShareBtn.setVisibility(View.VISIBLE);
                        mIvBack.setVisibility(View.VISIBLE);
                        mLayoutTitle.setVisibility(View.GONE);
                        break;
                    case DOWNSTAIRS:
                        LogUtils.e("滑到下面");
                        mShareBtn.setVisibility(View.GONE);
                        mIvBack.setVisibility(View.GONE);
                        mLayoutTitle.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;

                }
            }
        });
    }

    private void initPrtView() {
        // 下拉时显示浏览足迹
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cached history opens straight away and the refresh indicator closes after 100
                // ms. With no cache, the history is fetched, and the indicator closes and the
                // dialog opens from the callback.
                if (mViewHistoryDatas != null && mViewHistoryDatas.size() >= 1) {
                    mRefreshLayout.finishRefresh(100);
                    showViewHistoryDialog(mViewHistoryDatas);
                } else {
                    getViewHistoryData(true);
                }

            }
        });
    }

    /**
     * isShow is false when filling the cache at startup and true when the user pulls down. Both
     * success and error close the refresh indicator after 100 ms, so it never stays spinning.
     */
    private void getViewHistoryData(boolean isShow) {
        APIManager.startRequest(
                mProductService.getViewHistory(),
                new BaseObserver<ViewHistory>(this) {

                    @Override
                    public void onHandleSuccess(ViewHistory data) {

                        mViewHistoryDatas = data.datas;
                        mRefreshLayout.finishRefresh(100);
                        if (isShow) {
                            showViewHistoryDialog(mViewHistoryDatas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh(100);
                    }
                });

    }

    private void showViewHistoryDialog(List<SkuInfo> skuInfos) {
        // An empty history shows no dialog; the refresh indicator has already been closed by the
        // caller.
        if (skuInfos == null || skuInfos.size() < 1) {
            return;
        }
        // The dialog is created once and reused on every pull, getting the fresh list each time.
        if (mDialog == null) {
            mDialog = new ZujiDialog(this);
        }
        // The title always starts at page one, e.g. four items give "我的足迹 (1/4)".
        mDialog.setTitle("我的足迹" + " (1/" + skuInfos.size() + ")");
        mDialog.setViewPager(skuInfos, getSupportFragmentManager());
        mDialog.show();
    }

    private void getIntentData() {
        mSkuId = getIntent().getStringExtra("skuId");
        // Without a sku id, nothing can be loaded, so the user gets an error toast and the screen
        // closes.
        if (StringUtils.isEmpty(mSkuId)) {
            ToastUtil.error("参数错误");
            finish();
        }

    }

    @OnClick(R.id.serviceBtn)
    public void onMServiceBtnClicked() {
        if (mSkuInfo != null) {
            // Opens customer service with the SKU's sobotId; taps before the SKU loads are
            // ignored.
            CSUtils.start(this, mSkuInfo.sobotId);
        }
    }

    @OnClick(R.id.storeCard)
    public void onStoreClicked() {
        // Opens the store's custom page, passing the SKU's storeId as "pageId".
        Intent intent = new Intent(this, CustomPageActivity.class);
        intent.putExtra("pageId", mSkuInfo.storeId);
        startActivity(intent);
    }

    @OnClick(R.id.favBtn)
    public void onMFavBtnClicked() {
        if (mSkuInfo != null) {
            String urlAddCollect = "collect/addCollect";
            String urlDelCollect = "collect/delCollect";
            // A selected button means the item is collected, so the tap removes it; otherwise it
            // adds it.
            String url = mFavBtn.isSelected() ? urlDelCollect : urlAddCollect;
            APIManager.startRequest(
                    mCollectService.changeCollect(url, mSkuInfo.skuId),
                    new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(this) {

                        @Override
                        public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                            // The state flips only on success, so a failed request leaves the
                            // button unchanged.
                            mFavBtn.setSelected(!mFavBtn.isSelected());
                        }

                    });
        }

    }

    @OnClick(R.id.cartBtn)
    public void onMCartBtnClicked() {
        // Logged-in users go to the cart tab tagged as coming from a product; others are sent to
        // login.
        if (SessionUtil.getInstance().isLogin()) {
            Intent intent = new Intent(this, CartActivity.class);
            intent.putExtra("tab", "cart");
            intent.putExtra("from", "product");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.addToCartBtn)
    public void onMAddToCartBtnClicked() {
        if (mProduct != null && mSkuInfo != null) {
            // Replaces the mSkuSelectorDialog field with a dialog in "cart" mode, so a later
            // cartAmountUpdate event dismisses this newest dialog.
            mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, "cart");
            mSkuSelectorDialog.show();
        }
    }


    @OnClick(R.id.buyNowBtn)
    public void onMBuyNowBtnClicked() {
        if (mProduct != null && mSkuInfo != null) {
            // Same as the add-to-cart path, but the dialog is opened in "buy" mode.
            mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, "buy");
            mSkuSelectorDialog.show();
        }
    }

    @OnClick(R.id.productAuthLayout)
    protected void showProductAuth() {
        if (mProduct != null) {
            // Passes the product's full auth list, not only the three shown inline.
            new ProductVerifyDialog(this, mProduct.auths).show();
        }
    }

    @OnClick(R.id.layoutPrice)
    protected void showSkuSelectorDialog(View view) {
        if (mProduct != null && mSkuInfo != null) {
            // The extra flag is true while a flash sale is running or when the product is not a
            // flash sale, and false for a flash-sale product outside its sale window.
            mSkuSelectorDialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, "cart", mFlashSaleLabel.isSale() || !mProduct.isInstant());
            mSkuSelectorDialog.show();
        }
    }
    @OnClick({R.id.ivBack, R.id.ivBack2})
    public void onBackClicked() {
        // Both back buttons (top part and title bar) just close the screen.
        finish();
    }

    @OnClick(R.id.ivReceviceCoupon)
    public void onReceviceCoupon() {
        if (mCoupon != null) {
            // A new dialog is built on every tap and given the coupon kept from getProductCoupon.
            mCouponBottomDialog = new CouponBottomDialog(this);
            mCouponBottomDialog.show();
            mCouponBottomDialog.setData(mCoupon);
        }
    }

    @OnClick({R.id.shareBtn, R.id.shareBtn1})
    public void onViewClicked(View view) {
        if (mSkuInfo != null) {
            // Shares the SKU's name, description and thumbnail with a product URL ending in the
            // skuId.
            ShareUtils.showShareDialog(this, mSkuInfo.name, mSkuInfo.desc, mSkuInfo.thumb, "https://shop.example/p/" + mSkuInfo.skuId);
        }
    }

    @OnClick(R.id.tvCommentAll)
    public void onCommentAll() {
        Intent intent = new Intent(this, ProductCommentListActivity.class);
        // The comment list is keyed by productId under the "id" extra.
        intent.putExtra("id", mProduct.productId);
        startActivity(intent);
    }

    @OnClick(R.id.layoutPresents)
    public void onShowPresents() {
        mPresentsBottomDialog = new PresentsBottomDialog(this);
        mPresentsBottomDialog.show();
        // Shows the same presents list that setPresentsView summarised.
        mPresentsBottomDialog.setData(mSkuInfo.presents);
    }

    /**
     * 接收抢购直接购买消息
     *
     * @param msgInstant
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMsg(MsgInstant msgInstant) {
        // Only action 2 is handled. The sticky event is removed once used, so later registrations
        // do not receive it again.
        switch (msgInstant.getAction()) {
            case 2:
                mInstantBuy = true;
                EventBus.getDefault().removeStickyEvent(msgInstant);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage message) {
        // Only cartAmountUpdate is handled; other events are ignored.
        switch (message.getEvent()) {
            case cartAmountUpdate: {
                if ( mSkuSelectorDialog != null) {
                    // The selector dialog is closed once a cart change is reported.
                    mSkuSelectorDialog.dismiss();
                }
                int total = (int) message.getData();
                // The badge is capped at "99+", e.g. 150 shows "99+", 5 shows "5", and 0 hides the
                // badge.
                mTvcartBtnBadge.setText(total > 99 ? "99+" : String.valueOf(total));
                mTvcartBtnBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
}

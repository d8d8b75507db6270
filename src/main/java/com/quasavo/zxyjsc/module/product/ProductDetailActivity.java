/*
 * Shows one product SKU, chosen by the "skuId" intent extra, on a full-screen page. Each onStart
 * fetches the SKU, then uses its productId to fetch the parent product. SKU fields (name,
 * description, prices, images, weight) fill the views when the first reply arrives, while tags,
 * the price layout, the HTML content and the store card wait for the second. mSkuInfo and mProduct
 * are the shared state, and each click handler returns at once until the object it needs has
 * loaded. A WebView built in onCreate shows the product content, and a downward fling while it
 * sits at its top switches back to the basic layout.
 */
package com.quasavo.zxyjsc.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.utils.StringUtils;
import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.store.StoreCard;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseGestureImpl;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.component.TagTextView;
import com.quasavo.zxyjsc.shared.component.dialog.ProductVerifyDialog;
import com.quasavo.zxyjsc.shared.component.dialog.SkuSelectorDialog;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ICollectService;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;
import com.quasavo.zxyjsc.shared.util.CarouselUtil;
import com.quasavo.zxyjsc.shared.util.CommonUtil;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.TextViewUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.WebViewUtil;

/**
 * Implements BaseGestureImpl.OnFlingListener so fling handling can call onMoveUp and onMoveDown on
 * this activity.
 */
public class ProductDetailActivity extends BaseActivity implements BaseGestureImpl.OnFlingListener {
    @BindView(R.id.favBtn)
    TextView mFavBtn;
    @BindView(R.id.productLayout)
    protected LinearLayout mProductLayout;
    @BindView(R.id.imagesLayout)
    protected ConvenientBanner mImagesLayout;
    @BindView(R.id.tagTextView)
    protected TagTextView mTagTextView;
    @BindView(R.id.skuInfoTv)
    protected TextView mSkuInfoTv;
    @BindView(R.id.descTv)
    protected TextView mDescTv;
    @BindView(R.id.salesTv)
    protected TextView mSalesTv;
    @BindView(R.id.retailPriceTv)
    protected TextView mRetailPriceTv;
    @BindView(R.id.marketPriceTv)
    protected TextView mMarketPriceTv;
    @BindView(R.id.weightTv)
    protected TextView mWeightTv;
    @BindView(R.id.instantLayout)
    protected LinearLayout mInstantLayout;
    @BindView(R.id.instantPriceTv)
    protected TextView mInstantPriceTv;
    @BindView(R.id.instantMarketPriceTv)
    protected TextView mInstantMarketPriceTv;
    @BindView(R.id.priceLayout)
    protected LinearLayout mPriceLayout;
    @BindView(R.id.storeCard)
    protected StoreCard mStoreCard;
    @BindView(R.id.productBasicLayout)
    protected RelativeLayout mProductBasicLayout;
    @BindView(R.id.webViewContainer)
    protected FrameLayout mWebViewContainer;

    /**
     * Built in code and added to mWebViewContainer rather than declared in the layout; this
     * activity releases it in onDestroy.
     */
    private WebView mWebView;

    /**
     * Both stay null until their request succeeds; mSkuInfo is always set before mProduct, because
     * the product request is only started from the SKU callback.
     */
    private Product mProduct;
    private SkuInfo mSkuInfo;
    private IProductService mProductService;
    private ICollectService mCollectService;
    private GestureDetector mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_product_layout);

        // Runs after setContentView so the views exist; every @BindView field is null before this
        // call.
        ButterKnife.bind(this);

        // Both market-price views get the strike-through, because either the instant layout or the
        // normal price layout may be the one shown.
        TextViewUtil.addThroughLine(mMarketPriceTv);
        TextViewUtil.addThroughLine(mInstantMarketPriceTv);

        // Makes the carousel square: on a screen 1080 px wide it becomes 1080 px tall. The cast
        // assumes the banner's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImagesLayout.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenWidth(this);
        mImagesLayout.setLayoutParams(layoutParams);

        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mCollectService = ServiceManager.getInstance().createService(ICollectService.class);

        mWebView = WebViewUtil.createNewWebView(this);

        mWebViewContainer.addView(mWebView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView was created in onCreate, so it is present here.
        WebViewUtil.clearWebViewResource(mWebView);
    }

    /**
     * The two modes exclude each other, with either the HTML detail or the basic product layout
     * visible.
     */
    private void showProductDetail() {
        mWebViewContainer.setVisibility(View.VISIBLE);
        mProductBasicLayout.setVisibility(View.GONE);
    }

    private void hideProductDetail() {
        mWebViewContainer.setVisibility(View.GONE);
        mProductBasicLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to the activity fetches the data again and
        // refills the views.
        String skuId = getIntent().getStringExtra("skuId");
        if (Strings.isNullOrEmpty(skuId)) {
            // With no SKU id no request is made and the views keep their layout defaults.
            ToastUtil.error("参数错误");
        } else {
            getSkuInfoById(skuId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mImagesLayout != null) {
            // Advances the carousel every 5000 ms; onStop halts it, so paging runs only while the
            // activity is started.
            mImagesLayout.startTurning(5000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mImagesLayout != null) {
            mImagesLayout.stopTurning();
        }
    }


    @OnClick(R.id.backBtn)
    protected void onBack() {
        finish();
    }

    @OnClick(R.id.shareBtn)
    protected void onShare() {

    }

    /**
     * First step of the chain: the SKU reply supplies the productId for the second request.
     */
    public void getSkuInfoById(String id) {
        APIManager.startRequest(mProductService.getSkuById(id), new BaseRequestListener<SkuInfo>(ProductDetailActivity.this) {
            @Override
            public void onSuccess(SkuInfo skuInfo) {
                mSkuInfo = skuInfo;
                // The product request is started before the SKU views are filled.
                getProductInfoById(mSkuInfo.productId);
                setSkuViews();
            }
        });
    }

    private void getProductInfoById(String productId) {
        APIManager.startRequest(mProductService.getDetailById(productId), new BaseRequestListener<Product>(ProductDetailActivity.this) {
            @Override
            public void onSuccess(Product product) {
                mProduct = product;
                setProductView();
            }
        });
    }

    /**
     * Only called from the product callback, so mProduct is non-null here.
     */
    private void setProductView() {
        if (mProduct.tags != null) {
            mTagTextView.setTags(mProduct.tags);
        }
        // Exactly one of the two price layouts is visible, chosen by isInstant().
        mInstantLayout.setVisibility(mProduct.isInstant() ? View.VISIBLE : View.GONE);
        mPriceLayout.setVisibility(mProduct.isInstant() ? View.GONE : View.VISIBLE);

        WebViewUtil.loadDataToWebView(mWebView, mProduct.content);
        // The store card is shown only for a store with a non-empty storeId.
        if (mProduct.store != null && !StringUtils.isEmpty(mProduct.store.storeId)) {
            mStoreCard.setVisibility(View.VISIBLE);
            mStoreCard.setStore(mProduct.store);
        }
    }

    private void setSkuViews() {
        // The SKU name goes into the tag view as text; its tags come later, from the product.
        mTagTextView.setText(mSkuInfo.name);
        mDescTv.setText(mSkuInfo.desc);
        mSkuInfoTv.setText(mSkuInfo.properties);
        // Prices pass through ConvertUtil.centToCurrency. Both layouts get the same two prices, so
        // switching layouts needs no refill.
        mMarketPriceTv.setText(ConvertUtil.centToCurrency(this, mSkuInfo.marketPrice));
        mRetailPriceTv.setText(ConvertUtil.centToCurrency(this, mSkuInfo.retailPrice));
        mInstantMarketPriceTv.setText(ConvertUtil.centToCurrency(this, mSkuInfo.marketPrice));
        mInstantPriceTv.setText(ConvertUtil.centToCurrency(this, mSkuInfo.retailPrice));

        CarouselUtil.initCarousel(mImagesLayout, mSkuInfo.images);
        mWeightTv.setText(String.format("重量：%s", ConvertUtil.convertWeight(mSkuInfo.weight)));
    }

    @OnClick(R.id.cartBtn)
    protected void viewCart() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives the "cart" value as its "tab" extra, and finishing here takes this
        // page off the back stack.
        intent.putExtra("tab", "cart");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.skuInfoTv)
    protected void showSkuSelectorDialog(View view) {
        // The dialog needs the product, which arrives only with the second reply.
        if (mProduct == null) {
            return;
        }
        SkuSelectorDialog dialog = new SkuSelectorDialog(this, mProduct, mSkuInfo);
        dialog.show();
    }

    @OnClick(R.id.buyNowBtn)
    protected void showSkuSelectorDialogToBuy() {
        if (mProduct == null) {
            return;
        }
        // Same dialog as for the SKU text, but opened in "buy" mode; the add-to-cart handler below
        // passes "cart".
        SkuSelectorDialog dialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, "buy");
        dialog.show();
    }

    @OnClick(R.id.addToCartBtn)
    protected void showSkuSelectorDialogToAddCart(View view) {
        if (mProduct == null) {
            return;
        }
        SkuSelectorDialog dialog = new SkuSelectorDialog(this, mProduct, mSkuInfo, "cart");
        dialog.show();
    }


    @Override
    public void onMoveUp() {
    }

    @Override
    public void onMoveDown() {
        // Acts only in detail mode, and only when the WebView is scrolled to its very top (scrollY
        // 0), so a downward fling inside the content scrolls it instead.
        if (mProductBasicLayout.getVisibility() != View.VISIBLE && mWebViewContainer.getVisibility() == View.VISIBLE) {
            if (mWebView.getScrollY() == 0) {
                hideProductDetail();
            }
        }
    }


    @OnClick(R.id.productAuthLayout)
    protected void showProductAuth() {
        if (mProduct == null) {
            return;
        }
        // Passes the product's auths list to the verification dialog.
        ProductVerifyDialog dialog = new ProductVerifyDialog(this, mProduct.auths);
        dialog.show();
    }

    @OnClick(R.id.favBtn)
    public void onViewClicked() {
        if (mSkuInfo == null) {
            return ;
        }
        String urlAddCollect = "collect/addCollect";
        String urlDelCollect = "collect/delCollect";
        // The button's selected state stands for "collected": selected sends delCollect, otherwise
        // addCollect.
        String url = mFavBtn.isSelected() ? urlDelCollect : urlAddCollect;
        APIManager.startRequest(mCollectService.changeCollect(url, mSkuInfo.skuId), new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(this) {
            @Override
            public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                // The state flips only on success, so a failed request leaves the button as it
                // was.
                mFavBtn.setSelected(!mFavBtn.isSelected());
            }
        });
    }
}

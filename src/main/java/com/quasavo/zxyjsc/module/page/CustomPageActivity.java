/*
 * Shows a store page: products from IPageService.getPage for the intent's pageId, 20 per page,
 * through ProductAdapter, whose extra carries the store. Each loaded page stores that store in
 * mStore and sets the title, name and avatar from it. The info button then fills StoreInfoView
 * with the store's QR code and address.
 */
package com.quasavo.zxyjsc.module.page;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.adapter.ProductAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.component.StoreInfoView;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IPageService;

public class CustomPageActivity extends BaseActivity {
  private Product.Store mStore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_custom_page);
    setLeftBlack();
    String pageId = getIntent().getStringExtra("pageId");
    IPageService service = ServiceManager.getInstance().createService(IPageService.class);
    // The lambda maps a page number to a request for that page of pageId, 20 items each.
    new ProductAdapter<Product.Store>(this, page -> service.getPage(pageId, page, 20)) {
      @Override
      protected void onLoaded(PaginationEntity<Product, Product.Store> result) {
        // Runs on every page, so the store from the latest response is the one kept.
        mStore = result.ex;
        setTitle(mStore.storeName);
        ((TextView) findViewById(R.id.tvStoreName)).setText(mStore.storeName);
        ((SimpleDraweeView) findViewById(R.id.ivStoreAvatar)).setImageURI(mStore.avatar);
      }
    }.attach((RecyclerView) findViewById(R.id.productRecyclerView));
    findViewById(R.id.btnStoreInfo).setOnClickListener(v -> {
      // Before the first page arrives mStore is null and a tap does nothing.
      if (mStore != null) {
        ((StoreInfoView) findViewById(R.id.storeInfoView)).setData(mStore.qrCode, mStore.address);
      }
    });
  }
}

package com.quasavo.zxyjsc.module.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.adapter.ProductAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.component.StoreInfoView;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IPageService;

import io.reactivex.Observable;

/** A store's page (extra "pageId" = storeId): the store and its products. */
public class CustomPageActivity extends BaseActivity {
  private Product.Store mStore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_custom_page);
    setLeftBlack();
    final String pageId = getIntent().getStringExtra("pageId");
    final IPageService service = ServiceManager.getInstance().createService(IPageService.class);
    ProductAdapter<Product.Store> adapter = new ProductAdapter<Product.Store>(this) {
      @Override
      protected Observable<RequestResult<PaginationEntity<Product, Product.Store>>> request(int page) {
        return service.getPage(pageId, page, 20);
      }

      @Override
      protected void onLoaded(PaginationEntity<Product, Product.Store> result) {
        mStore = result.ex;
        setTitle(mStore.storeName);
        ((TextView) findViewById(R.id.tvStoreName)).setText(mStore.storeName);
        ((SimpleDraweeView) findViewById(R.id.ivStoreAvatar)).setImageURI(mStore.avatar);
      }
    };
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.productRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    findViewById(R.id.btnStoreInfo).setOnClickListener(v -> {
      if (mStore != null) {
        ((StoreInfoView) findViewById(R.id.storeInfoView)).setData(mStore.qrCode, mStore.address);
      }
    });
    adapter.loadMore();
  }
}

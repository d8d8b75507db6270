/*
 * Shows either the user's favourites or their browsing history as a list of name and price rows;
 * the "type" extra picks which. Tapping a row opens the product detail screen for that SKU. Each
 * onResume refetches the list, stores it in mSkus and rebuilds the adapter from it.
 */
package com.quasavo.zxyjsc.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.List;

public class SkuListActivity extends BaseActivity {
  private List<SkuInfo> mSkus;
  private ArrayAdapter<String> mAdapter;
  private boolean mFav;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uc_list);
    // Only the exact value "fav" selects favourites; any other value, including null, shows
    // history.
    mFav = "fav".equals(getIntent().getStringExtra("type"));
    setTitle(mFav ? "我的收藏" : "我的足迹");
    setLeftBlack();
    mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    ListView listView = (ListView) findViewById(R.id.listView);
    listView.setAdapter(mAdapter);
    // Row positions line up with mSkus because the adapter is rebuilt from that same list in
    // onSuccess.
    listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
        new Intent(this, NewProductDetailActivity.class).putExtra("skuId", mSkus.get(position).skuId)));
  }

  @Override
  protected void onResume() {
    super.onResume();
    IUserCenterService service = IUserCenterService.create();
    APIManager.startRequest(mFav ? service.getCollectList(100) : service.getHistory(100),
        new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(this) {
          @Override
          public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
            mSkus = result.list;
            mAdapter.clear();
            for (SkuInfo sku : result.list) {
              // This centToCurrency overload takes the whole SkuInfo rather than an amount.
              mAdapter.add(sku.name + "  " + ConvertUtil.centToCurrency(SkuListActivity.this, sku));
            }
          }
        });
  }
}

package com.quasavo.zxyjsc.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.NewProductDetailActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.SkuInfo;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/** Favourites (type fav) or viewed products (type history); a row opens the product. */
public class SkuListActivity extends BaseActivity {
  private final List<SkuInfo> mSkus = new ArrayList<>();
  private ArrayAdapter<String> mAdapter;
  private boolean mFav;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uc_list);
    mFav = "fav".equals(getIntent().getStringExtra("type"));
    setTitle(mFav ? "我的收藏" : "我的足迹");
    setLeftBlack();
    mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
      @Override
      public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(v -> {
          Intent intent = new Intent(SkuListActivity.this, NewProductDetailActivity.class);
          intent.putExtra("skuId", mSkus.get(position).skuId);
          startActivity(intent);
        });
        return row;
      }
    };
    ListView listView = (ListView) findViewById(R.id.listView);
    listView.setAdapter(mAdapter);
    listView.setEmptyView(findViewById(R.id.emptyTv));
  }

  @Override
  protected void onResume() {
    super.onResume();
    IUserCenterService service = ServiceManager.getInstance().createService(IUserCenterService.class);
    APIManager.startRequest(mFav ? service.getCollectList(100) : service.getHistory(100),
        new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(this) {
          @Override
          public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
            mSkus.clear();
            mSkus.addAll(result.list);
            mAdapter.clear();
            for (SkuInfo sku : result.list) {
              mAdapter.add(sku.name + "  " + ConvertUtil.centToCurrency(SkuListActivity.this, sku));
            }
          }
        });
  }
}

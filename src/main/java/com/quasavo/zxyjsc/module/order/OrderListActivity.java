package com.quasavo.zxyjsc.module.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.order.adapter.OrderAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;

import java.util.Arrays;

/** Orders by extra type: the buyer's tabs (all ... service), family orders, or the store's orders to handle. */
public class OrderListActivity extends BaseActivity {
  private static final String[] TYPES = {"all", "unpay", "paid", "dispatched", "comment", "service"};
  private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "待评价", "售后"};

  private String mType;
  private LinearLayout mTabLayout;
  private TextView mEmptyTv;
  private final OrderAdapter mAdapter = new OrderAdapter();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);
    showHeader();
    setLeftBlack();
    mType = getIntent().getStringExtra("type");
    mTabLayout = (LinearLayout) findViewById(R.id.tabLayout);
    mEmptyTv = (TextView) findViewById(R.id.emptyTv);
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);
    if ("family".equals(mType)) {
      setTitle("家人订单");
    } else if ("ship".equals(mType)) {
      setTitle("店铺订单");
    } else {
      setTitle("我的订单");
      mTabLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < TABS.length; i++) {
        final String type = TYPES[i];
        TextView tab = new TextView(this);
        tab.setText(TABS[i]);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(ContextCompat.getColorStateList(this, R.color.text_selected));
        tab.setOnClickListener(v -> {
          selectType(type);
          loadOrders();
        });
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
      }
      selectType(mType == null ? "all" : mType);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadOrders();
  }

  private void selectType(String type) {
    mType = type;
    int index = Arrays.asList(TYPES).indexOf(type);
    for (int i = 0; i < mTabLayout.getChildCount(); i++) {
      mTabLayout.getChildAt(i).setSelected(i == index);
    }
  }

  private void loadOrders() {
    IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
    APIManager.startRequest(service.getList(mType), new BaseRequestListener<PaginationEntity<Order, Object>>(this) {
      @Override
      public void onSuccess(PaginationEntity<Order, Object> result) {
        mAdapter.setItems(result.list);
        mEmptyTv.setVisibility(result.list.isEmpty() ? View.VISIBLE : View.GONE);
      }
    });
  }
}

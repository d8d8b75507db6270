/*
 * Lists the user's orders for the type passed in the "type" extra, fetching them with
 * IOrderService.getList and rebuilding the rows on each load. For "family" and "ship" only the
 * title changes and the extra is sent as is. Any other value shows the tabs, whose children map by
 * index to TYPES, and a tab tap sets mType and reloads. Loading happens in onResume, which also
 * runs after onCreate, so the list is fetched on first show and again each time the screen comes
 * back to the front.
 */
package com.quasavo.zxyjsc.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.order.adapter.OrderProductAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.EventUtil;

/** Orders by extra type: the buyer's tabs, family orders or the store's orders to handle. */
public class OrderListActivity extends BaseActivity {
  /**
   * Order matches the tab children: child i sends TYPES[i], so the click loop needs the tab layout
   * to have at least six children.
   */
  private static final String[] TYPES = {"all", "unpay", "paid", "dispatched", "comment", "service"};

  private String mType;
  private LinearLayout mTabLayout;
  private LinearLayout mOrdersLayout;
  private TextView mEmptyTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);
    setLeftBlack();
    mType = getIntent().getStringExtra("type");
    mTabLayout = (LinearLayout) findViewById(R.id.tabLayout);
    mOrdersLayout = (LinearLayout) findViewById(R.id.ordersLayout);
    mEmptyTv = (TextView) findViewById(R.id.emptyTv);
    if ("family".equals(mType)) {
      setTitle("家人订单");
    } else if ("ship".equals(mType)) {
      setTitle("店铺订单");
    } else {
      setTitle("我的订单");
      mTabLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < TYPES.length; i++) {
        final String type = TYPES[i];
        mTabLayout.getChildAt(i).setOnClickListener(v -> {
          selectType(type);
          loadOrders();
        });
      }
      // A missing extra selects "all"; a value not in TYPES is still sent but leaves no tab
      // selected.
      selectType(mType == null ? "all" : mType);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Covers both the first load and a refresh after returning from an order detail.
    loadOrders();
  }

  private void selectType(String type) {
    mType = type;
    // Only the tab whose TYPES entry equals type is marked selected; the others are cleared.
    for (int i = 0; i < mTabLayout.getChildCount(); i++) {
      mTabLayout.getChildAt(i).setSelected(TYPES[i].equals(type));
    }
  }

  private void loadOrders() {
    IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
    APIManager.startRequest(service.getList(mType), new BaseRequestListener<PaginationEntity<Order, Object>>(this) {
      @Override
      public void onSuccess(PaginationEntity<Order, Object> result) {
        // Clears earlier rows first, since each response holds the whole list for mType and would
        // otherwise be added twice.
        mOrdersLayout.removeAllViews();
        for (Order order : result.list) {
          mOrdersLayout.addView(row(order));
        }
        mEmptyTv.setVisibility(result.list.isEmpty() ? View.VISIBLE : View.GONE);
      }
    });
  }

  /** Store, status, products and total; a tap opens the order detail. */
  private View row(Order order) {
    Order.OrderMain main = order.orderMain;
    LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.item_order, mOrdersLayout, false);
    ((TextView) row.findViewById(R.id.storeNameTv)).setText(main.storeName);
    ((TextView) row.findViewById(R.id.statusTv)).setText(main.statusStr);
    ((TextView) row.findViewById(R.id.totalTv)).setText("合计：" + ConvertUtil.centToCurrency(this, main.totalMoney));
    for (CartItem item : order.products) {
      // Each product goes in just before the row's last child. With children [A, B, Z], the first
      // product goes at index 2 and the next at 3, giving [A, B, p1, p2, Z], so products keep
      // their order and Z stays last.
      row.addView(OrderProductAdapter.bind(OrderProductAdapter.inflate(row), item), row.getChildCount() - 1);
    }
    // The listener captures main, so the tap opens the order this row was built for.
    row.setOnClickListener(v -> EventUtil.viewOrderDetail(this, main.orderCode));
    return row;
  }
}

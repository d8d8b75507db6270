/*
 * Shows the logged-in user's cart grouped by store, with per-item, per-store and select-all ticks,
 * a running total of the ticked items, and checkout or delete of them. The cart is fetched again
 * whenever the fragment becomes visible, and ticks are kept across fetches by sku id. Every tick
 * change goes through select or loadCart into onSelectChanged, which redraws the list, the
 * select-all box and the total.
 */
package com.quasavo.zxyjsc.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.pay.PayActivity;
import com.quasavo.zxyjsc.module.pay.adapter.PayAdapter;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.component.HeaderLayout;
import com.quasavo.zxyjsc.shared.component.NumberField;
import com.quasavo.zxyjsc.shared.component.dialog.WJDialog;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.CartManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ICartService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartFragment extends BaseFragment {
  private ICartService mCartService = ServiceManager.getInstance().createService(ICartService.class);
  private CartAdapter mAdapter;
  private CheckBox mSelectAllCb;
  private TextView mTotalTv;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cart, container, false);
    HeaderLayout header = (HeaderLayout) view.findViewById(R.id.headerLayout);
    header.setTitle("购物车");
    // The header's left control closes the hosting activity only when that activity was started
    // with from=product.
    if ("product".equals(getActivity().getIntent().getStringExtra("from"))) {
      header.setOnLeftClickListener(v -> getActivity().finish());
    }
    mSelectAllCb = (CheckBox) view.findViewById(R.id.selectAllCb);
    mTotalTv = (TextView) view.findViewById(R.id.cartTotalTv);
    mAdapter = new CartAdapter();
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cartRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(mAdapter);
    view.findViewById(R.id.cartLoginBtn).setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
    // Applies the box's new checked state to every item in every store.
    mSelectAllCb.setOnClickListener(v -> select(allItems(), mSelectAllCb.isChecked()));
    view.findViewById(R.id.cartDeleteBtn).setOnClickListener(v -> onAction(true));
    view.findViewById(R.id.checkoutBtn).setOnClickListener(v -> onAction(false));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Hidden tab fragments are resumed too, so only the visible one fetches; a hidden one that is
    // shown later is handled by onHiddenChanged.
    if (!isHidden()) {
      loadCart();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      loadCart();
    }
  }

  private void loadCart() {
    boolean isLogin = SessionUtil.getInstance().isLogin();
    getView().findViewById(R.id.cartLoginLayout).setVisibility(isLogin ? View.GONE : View.VISIBLE);
    getView().findViewById(R.id.cartLayout).setVisibility(isLogin ? View.VISIBLE : View.GONE);
    // A logged-out user sees only the login prompt, and no request is made.
    if (!isLogin) {
      return;
    }
    // Taken before the request from the rows still shown, then reapplied to the fresh items, so
    // ticks survive a reload; a sku no longer in the cart simply drops out.
    List<String> selected = getSelectedSkuIds(allItems());
    APIManager.startRequest(mCartService.getList(), new BaseRequestListener<List<CartStore>>(getActivity()) {
      @Override
      public void onSuccess(List<CartStore> result) {
        mAdapter.setItems(result);
        for (CartItem item : allItems()) {
          item.isSelected = selected.contains(item.skuId);
        }
        onSelectChanged();
        CartManager.getAmount();
      }
    });
  }

  /**
   * Flattens the stores in adapter order into a new list, so callers can change that list without
   * touching the adapter.
   */
  private List<CartItem> allItems() {
    List<CartItem> items = new ArrayList<>();
    for (CartStore store : mAdapter.getItems()) {
      items.addAll(store.products);
    }
    return items;
  }

  private static ArrayList<String> getSelectedSkuIds(List<CartItem> items) {
    ArrayList<String> skuIds = new ArrayList<>();
    for (CartItem item : items) {
      if (item.isSelected) {
        skuIds.add(item.skuId);
      }
    }
    return skuIds;
  }

  private void select(List<CartItem> items, boolean selected) {
    for (CartItem item : items) {
      item.isSelected = selected;
    }
    onSelectChanged();
  }

  private void onSelectChanged() {
    mAdapter.notifyDataSetChanged();
    long total = 0;
    for (CartItem item : allItems()) {
      // Only ticked items count: for example, ticked items of 1999 × 2 and 500 × 1 give 4498 in
      // the unit centToCurrency formats.
      total += item.isSelected ? item.retailPrice * item.amount : 0;
    }
    mSelectAllCb.setChecked(isAllSelected(allItems()));
    mTotalTv.setText("合计：" + ConvertUtil.centToCurrency(getActivity(), total));
  }

  private static boolean isAllSelected(List<CartItem> items) {
    // An empty list is never all selected, so an empty cart or store leaves its box unticked.
    return !items.isEmpty() && getSelectedSkuIds(items).size() == items.size();
  }

  /**
   * One entry point for the delete button (true) and the checkout button (false); both act only on
   * ticked items.
   */
  private void onAction(boolean delete) {
    ArrayList<String> skuIds = getSelectedSkuIds(allItems());
    if (skuIds.isEmpty()) {
      ToastUtil.error("请选择商品");
      return;
    }
    if (!delete) {
      // Checkout hands the ticked sku ids to PayActivity under "skuIds", with from=cart.
      startActivity(new Intent(getActivity(), PayActivity.class).putExtra("from", "cart").putStringArrayListExtra("skuIds", skuIds));
      return;
    }
    WJDialog dialog = new WJDialog(getActivity());
    dialog.show();
    dialog.setContentText("确定删除选中的" + skuIds.size() + "件商品吗？");
    dialog.setCancelText("取消");
    // The ids go to the server as one comma-joined string, e.g. "a,b"; the cart is fetched again
    // after a delete.
    dialog.setOnConfirmListener(v -> APIManager.startRequest(mCartService.delete(Joiner.on(",").join(skuIds)),
        new BaseRequestListener<Object>(getActivity()) {
          @Override
          public void onSuccess(Object result) {
            loadCart();
          }
        }));
  }

  /** The pay screen's rows plus ticks and amount fields. */
  private class CartAdapter extends PayAdapter {
    CartAdapter() {
      super(getActivity());
    }

    @Override
    protected void bindStore(View view, CartStore store) {
      CheckBox storeCb = (CheckBox) view.findViewById(R.id.storeCb);
      storeCb.setVisibility(View.VISIBLE);
      // The store box shows whether all of this store's products are ticked, and a tap ticks or
      // unticks all of them.
      storeCb.setChecked(isAllSelected(store.products));
      storeCb.setOnClickListener(v -> select(store.products, storeCb.isChecked()));
    }

    @Override
    protected void bindItem(View row, CartItem item) {
      // The plain amount text gives way to the editable amount field below.
      row.findViewById(R.id.amountTv).setVisibility(View.GONE);
      CheckBox itemCb = (CheckBox) row.findViewById(R.id.itemCb);
      itemCb.setVisibility(View.VISIBLE);
      itemCb.setChecked(item.isSelected);
      itemCb.setOnClickListener(v -> select(Collections.singletonList(item), itemCb.isChecked()));
      NumberField numberField = (NumberField) row.findViewById(R.id.numberField);
      numberField.setVisibility(View.VISIBLE);
      // The allowed range is 1 to stock; a stock of 0 or less gives 1 to 1, so the range never
      // inverts.
      numberField.setValues(item.amount, 1, Math.max(1, item.stock));
      numberField.setOnChangeListener(value -> APIManager.startRequest(mCartService.updateAmount(item.skuId, value),
          new BaseRequestListener<Integer>(getActivity()) {
            @Override
            public void onSuccess(Integer result) {
              // The amount the server returns, not the one typed, is kept, and the total is
              // recomputed from it.
              item.amount = result;
              onSelectChanged();
              CartManager.getAmount();
            }
          }));
    }
  }
}

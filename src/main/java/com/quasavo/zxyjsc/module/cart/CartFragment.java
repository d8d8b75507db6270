package com.quasavo.zxyjsc.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.CartStore;
import com.quasavo.zxyjsc.shared.component.HeaderLayout;
import com.quasavo.zxyjsc.shared.component.dialog.WJDialog;
import com.quasavo.zxyjsc.shared.decoration.SpacesItemDecoration;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.CartManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.ICartService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** The cart: products grouped by store, ticked ones are totalled, deleted or checked out. */
public class CartFragment extends BaseFragment implements CartAdapter.Listener {
  private ICartService mCartService;
  private CartAdapter mAdapter;
  private View mLoginLayout;
  private View mCartLayout;
  private View mEmptyTv;
  private CheckBox mSelectAllCb;
  private TextView mTotalTv;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cart, container, false);
    HeaderLayout header = (HeaderLayout) view.findViewById(R.id.headerLayout);
    header.setTitle("购物车");
    if ("product".equals(getActivity().getIntent().getStringExtra("from"))) {
      header.setOnLeftClickListener(v -> getActivity().finish());
    }
    mCartService = ServiceManager.getInstance().createService(ICartService.class);
    mLoginLayout = view.findViewById(R.id.cartLoginLayout);
    mCartLayout = view.findViewById(R.id.cartLayout);
    mEmptyTv = view.findViewById(R.id.cartEmptyTv);
    mSelectAllCb = (CheckBox) view.findViewById(R.id.selectAllCb);
    mTotalTv = (TextView) view.findViewById(R.id.cartTotalTv);
    mAdapter = new CartAdapter(getActivity(), this);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cartRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new SpacesItemDecoration(ConvertUtil.dip2px(10)));
    recyclerView.setAdapter(mAdapter);
    view.findViewById(R.id.cartLoginBtn).setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
    mSelectAllCb.setOnClickListener(v -> {
      for (CartStore store : mAdapter.getItems()) {
        for (CartItem item : store.products) {
          item.isSelected = mSelectAllCb.isChecked();
        }
      }
      mAdapter.notifyDataSetChanged();
      onSelectChanged();
    });
    view.findViewById(R.id.cartDeleteBtn).setOnClickListener(v -> confirmDelete());
    view.findViewById(R.id.checkoutBtn).setOnClickListener(v -> checkout());
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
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
    mLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    mCartLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    if (!isLogin) {
      return;
    }
    final List<String> selected = getSelectedSkuIds();
    APIManager.startRequest(mCartService.getList(), new BaseRequestListener<List<CartStore>>(getActivity()) {
      @Override
      public void onSuccess(List<CartStore> result) {
        for (CartStore store : result) {
          for (CartItem item : store.products) {
            item.isSelected = selected.contains(item.skuId);
          }
        }
        mAdapter.setItems(result);
        mEmptyTv.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
        onSelectChanged();
        CartManager.getAmount();
      }
    });
  }

  private ArrayList<String> getSelectedSkuIds() {
    ArrayList<String> skuIds = new ArrayList<>();
    for (CartStore store : mAdapter.getItems()) {
      for (CartItem item : store.products) {
        if (item.isSelected) {
          skuIds.add(item.skuId);
        }
      }
    }
    return skuIds;
  }

  @Override
  public void onSelectChanged() {
    long total = 0;
    boolean all = !mAdapter.getItems().isEmpty();
    for (CartStore store : mAdapter.getItems()) {
      all &= mAdapter.isAllSelected(store);
      for (CartItem item : store.products) {
        total += item.isSelected ? item.retailPrice * item.amount : 0;
      }
    }
    mSelectAllCb.setChecked(all);
    mTotalTv.setText("合计：" + ConvertUtil.centToCurrency(getActivity(), total));
  }

  @Override
  public void onAmountChanged(final CartItem item, int amount) {
    APIManager.startRequest(mCartService.updateAmount(item.skuId, amount), new BaseRequestListener<Integer>(getActivity()) {
      @Override
      public void onSuccess(Integer result) {
        item.amount = result;
        mAdapter.notifyDataSetChanged();
        onSelectChanged();
        CartManager.getAmount();
      }
    });
  }

  private void confirmDelete() {
    final ArrayList<String> skuIds = getSelectedSkuIds();
    if (skuIds.isEmpty()) {
      ToastUtil.error("请选择商品");
      return;
    }
    WJDialog dialog = new WJDialog(getActivity());
    dialog.show();
    dialog.setContentText("确定删除选中的" + skuIds.size() + "件商品吗？");
    dialog.setCancelText("取消");
    dialog.setConfirmText("删除");
    dialog.setOnConfirmListener(v -> APIManager.startRequest(mCartService.delete(Joiner.on(",").join(skuIds)),
        new BaseRequestListener<Object>(getActivity()) {
          @Override
          public void onSuccess(Object result) {
            loadCart();
          }
        }));
  }

  private void checkout() {
    ArrayList<String> skuIds = getSelectedSkuIds();
    if (skuIds.isEmpty()) {
      ToastUtil.error("请选择商品");
      return;
    }
    Intent intent = new Intent(getActivity(), PayActivity.class);
    intent.putExtra("from", "cart");
    intent.putStringArrayListExtra("skuIds", skuIds);
    startActivity(intent);
  }
}

package com.quasavo.zxyjsc.module.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.adapter.ProductAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;

import io.reactivex.Observable;

/** The home tab: the shop's products, and the advert over them. */
public class HomeFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    final IProductService service = ServiceManager.getInstance().createService(IProductService.class);
    ProductAdapter<Object> adapter = new ProductAdapter<Object>(getActivity()) {
      @Override
      protected Observable<RequestResult<PaginationEntity<Product, Object>>> request(int page) {
        return service.getList(page, 20);
      }
    };
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.productRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    adapter.loadMore();
    return view;
  }
}

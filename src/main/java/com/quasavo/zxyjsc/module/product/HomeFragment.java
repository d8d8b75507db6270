/*
 * The home tab: a product list from IProductService.getList, 20 per page, shown through
 * ProductAdapter with no store extra (Object).
 */
package com.quasavo.zxyjsc.module.product;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.adapter.ProductAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;

public class HomeFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    IProductService service = ServiceManager.getInstance().createService(IProductService.class);
    // attach requests page 1 right away; later pages load as the user scrolls to the last row.
    new ProductAdapter<Object>(getActivity(), page -> service.getList(page, 20))
        .attach((RecyclerView) view.findViewById(R.id.productRecyclerView));
    return view;
  }
}

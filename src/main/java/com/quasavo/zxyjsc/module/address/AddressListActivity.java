/*
 * Shows the user's addresses as rows rebuilt from the server on every resume, so edits made in
 * AddressFormActivity appear on return. Each row can set the default, edit, or delete; set-default
 * and delete go through request, which reloads the whole list after success. In select mode a row
 * tap ends the screen with that address as the result.
 */
package com.quasavo.zxyjsc.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Address;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IAddressService;

import java.util.List;

import io.reactivex.Observable;

/** The user's addresses; with action=select_address a tap returns one. */
public class AddressListActivity extends BaseActivity {
  /**
   * Created once per screen and shared by the list, set-default and delete calls.
   */
  private IAddressService mAddressService = ServiceManager.getInstance().createService(IAddressService.class);
  private LinearLayout mListLayout;
  private boolean mIsSelect;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_list);
    mIsSelect = "select_address".equals(getIntent().getStringExtra("action"));
    setTitle(mIsSelect ? "选择收货地址" : "收货地址");
    setLeftBlack();
    mListLayout = (LinearLayout) findViewById(R.id.listLayout);
    findViewById(R.id.addAddressBtn).setOnClickListener(v -> startActivity(new Intent(this, AddressFormActivity.class)));
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadList();
  }

  private void loadList() {
    APIManager.startRequest(mAddressService.getList(), new BaseRequestListener<List<Address>>(this) {
      @Override
      public void onSuccess(List<Address> result) {
        // Cleared first so that repeated loads replace the rows rather than append to them.
        mListLayout.removeAllViews();
        for (Address address : result) {
          addRow(address);
        }
      }
    });
  }

  private void addRow(Address address) {
    View row = LayoutInflater.from(this).inflate(R.layout.item_address, mListLayout, false);
    ((TextView) row.findViewById(R.id.addrNameTv)).setText(address.contacts + "  " + address.phone);
    ((TextView) row.findViewById(R.id.addrDetailTv)).setText(address.getFullAddress());
    TextView defaultTv = (TextView) row.findViewById(R.id.addrDefaultTv);
    defaultTv.setSelected(address.isDefault);
    // The same view labels the default address and offers set-default on the others; tapping it on
    // the default address still sends setDefault.
    defaultTv.setText(address.isDefault ? "默认地址" : "设为默认");
    defaultTv.setOnClickListener(v -> request(mAddressService.setDefault(address.addressId)));
    // Edit opens the form with this address, which the form reads from the same "address" extra.
    row.findViewById(R.id.addrEditBtn).setOnClickListener(v ->
        startActivity(new Intent(this, AddressFormActivity.class).putExtra("address", address)));
    row.findViewById(R.id.addrDeleteBtn).setOnClickListener(v -> request(mAddressService.delete(address.addressId)));
    // Rows get a tap handler only in select mode, so a plain list ignores row taps.
    if (mIsSelect) {
      row.setOnClickListener(v -> {
        // The caller receives the chosen address under the "address" extra with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("address", address));
        finish();
      });
    }
    mListLayout.addView(row);
  }

  private void request(Observable<RequestResult<Object>> call) {
    APIManager.startRequest(call, new BaseRequestListener<Object>(this) {
      @Override
      public void onSuccess(Object result) {
        loadList();
      }
    });
  }
}

/*
 * Edits one address as six text fields plus a default checkbox, prefilled when an Address arrives
 * in the intent. Saving trims the fields, checks them, and sends a flat string map to the address
 * service, closing the screen on success.
 */
package com.quasavo.zxyjsc.module.address;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Address;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IAddressService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.ValidateUtil;

import java.util.HashMap;

/** Adds an address, or edits the one in extra "address". */
public class AddressFormActivity extends BaseActivity {
  /**
   * FIELDS, KEYS and the values array in onCreate are parallel: entry i of each refers to the same
   * field.
   */
  private static final int[] FIELDS = {R.id.contactsEt, R.id.addrPhoneEt, R.id.provinceEt, R.id.cityEt,
      R.id.districtEt, R.id.detailEt};
  private static final String[] KEYS = {"contacts", "phone", "province", "city", "district", "detail"};
  private Address mAddress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_form);
    mAddress = (Address) getIntent().getSerializableExtra("address");
    setTitle(mAddress == null ? "新增收货地址" : "编辑收货地址");
    setLeftBlack();
    if (mAddress != null) {
      String[] values = {mAddress.contacts, mAddress.phone, mAddress.province, mAddress.city, mAddress.district,
          mAddress.detail};
      for (int i = 0; i < FIELDS.length; i++) {
        ((EditText) findViewById(FIELDS[i])).setText(values[i]);
      }
      ((CheckBox) findViewById(R.id.defaultCb)).setChecked(mAddress.isDefault);
    }
    findViewById(R.id.saveAddressBtn).setOnClickListener(v -> save());
  }

  private void save() {
    HashMap<String, String> params = new HashMap<>();
    for (int i = 0; i < FIELDS.length; i++) {
      params.put(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString().trim());
    }
    // Any blank trimmed field stops the save; addressId is added only after this check, so the
    // empty id of a new address is not taken as a missing field.
    if (params.containsValue("")) {
      ToastUtil.error("请填写完整地址");
    } else if (!ValidateUtil.isPhone(params.get("phone"))) {
      ToastUtil.error("手机号格式不正确");
    } else {
      // An empty addressId marks a new address; otherwise the existing address's id is sent.
      params.put("addressId", mAddress == null ? "" : mAddress.addressId);
      // Sent as the text "true" or "false".
      params.put("isDefault", String.valueOf(((CheckBox) findViewById(R.id.defaultCb)).isChecked()));
      APIManager.startRequest(ServiceManager.getInstance().createService(IAddressService.class).save(params),
          new BaseRequestListener<Address>(this) {
            @Override
            public void onSuccess(Address result) {
              ToastUtil.success("保存成功");
              // Returns to the caller; the address list reloads in its onResume.
              finish();
            }
          });
    }
  }
}

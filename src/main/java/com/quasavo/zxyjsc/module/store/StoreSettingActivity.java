/*
 * Lets the user view and edit their store profile. On creation it fetches the store from
 * IStoreService and fills the form. Avatar and QR-code images are picked and uploaded through
 * UploadUtil, and the city is chosen from a list the server supplies. Submit copies the trimmed
 * text fields into mStore and saves it. mStore is the one piece of state every handler reads and
 * writes, so image and city choices are held there until submit sends them along with the text. A
 * successful save closes the screen.
 */
package com.quasavo.zxyjsc.module.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Strings;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.Product;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IStoreService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.UploadUtil;

import java.util.List;

public class StoreSettingActivity extends BaseActivity {
  /**
   * Request codes passed to the image picker. onActivityResult uses them to decide which URL field
   * an upload fills, and any code other than REQUEST_AVATAR is treated as the QR code.
   */
  private static final int REQUEST_AVATAR = 1;
  private static final int REQUEST_QR_CODE = 2;

  @BindView(R.id.etName)
  EditText mEtName;
  @BindView(R.id.ivAddAvatar)
  SimpleDraweeView mIvAddAvatar;
  @BindView(R.id.ivDelAvatar)
  ImageView mIvDelAvatar;
  @BindView(R.id.tvCity)
  TextView mTvCity;
  @BindView(R.id.layoutSelectCity)
  FrameLayout mLayoutSelectCity;
  @BindView(R.id.etAddress)
  EditText mEtAddress;
  @BindView(R.id.etContacts)
  EditText mEtContacts;
  @BindView(R.id.etPhone)
  EditText mEtPhone;
  @BindView(R.id.etExpressName)
  EditText mEtExpressName;
  @BindView(R.id.etShipAddress)
  EditText mEtShipAddress;
  @BindView(R.id.icAddQrCode)
  SimpleDraweeView mIcAddQrCode;
  @BindView(R.id.ivDelQrCode)
  ImageView mIvDelQrCode;
  @BindView(R.id.tvSubmit)
  TextView mTvSubmit;

  private IStoreService mStoreService;
  /**
   * Starts as an empty store so the image and city handlers have an object to write into before
   * the fetch in onCreate returns. onSuccess then replaces it wholesale with the server's copy.
   */
  private Product.Store mStore = new Product.Store();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_setting);
    ButterKnife.bind(this);
    setTitle("店铺设置");
    setLeftBlack();
    mStoreService = ServiceManager.getInstance().createService(IStoreService.class);
    APIManager.startRequest(mStoreService.get(), new BaseRequestListener<Product.Store>(this) {
      @Override
      public void onSuccess(Product.Store store) {
        mStore = store;
        mEtName.setText(store.storeName);
        mTvCity.setText(store.city);
        mEtAddress.setText(store.address);
        mEtContacts.setText(store.contacts);
        mEtPhone.setText(store.phone);
        mEtExpressName.setText(store.expressName);
        mEtShipAddress.setText(store.shipAddress);
        // Images are redrawn from mStore, which at this point refers to the store just received.
        showImages();
      }
    });
  }

  private void showImages() {
    mIvAddAvatar.setImageURI(mStore.avatar);
    // The delete icon shows only when there is an image URL, so a null or empty avatar hides it.
    mIvDelAvatar.setVisibility(Strings.isNullOrEmpty(mStore.avatar) ? View.GONE : View.VISIBLE);
    mIcAddQrCode.setImageURI(mStore.qrCode);
    mIvDelQrCode.setVisibility(Strings.isNullOrEmpty(mStore.qrCode) ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.ivAddAvatar, R.id.ivDelAvatar, R.id.icAddQrCode, R.id.ivDelQrCode})
  void onViewClicked(View view) {
    // Add clicks return early because the image only arrives later, in onActivityResult. Delete
    // clicks clear the URL and fall through to the redraw.
    switch (view.getId()) {
      case R.id.ivAddAvatar:
        UploadUtil.pickImage(this, REQUEST_AVATAR);
        return;
      case R.id.icAddQrCode:
        UploadUtil.pickImage(this, REQUEST_QR_CODE);
        return;
      case R.id.ivDelAvatar:
        mStore.avatar = null;
        break;
      // The default branch handles ivDelQrCode, the only id in the annotation not matched above.
      default:
        mStore.qrCode = null;
    }
    showImages();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick returns here, so data is only read when the picker reported success.
    if (resultCode != RESULT_OK) {
      return;
    }
    UploadUtil.uploadImage(this, data.getData(), new BaseRequestListener<String>(this) {
      @Override
      public void onSuccess(String url) {
        // requestCode is captured from the enclosing call. REQUEST_QR_CODE, and any other code,
        // lands in the else branch.
        if (requestCode == REQUEST_AVATAR) {
          mStore.avatar = url;
        } else {
          mStore.qrCode = url;
        }
        showImages();
      }
    });
  }

  @OnClick(R.id.layoutSelectCity)
  void onViewClicked() {
    // The city list is fetched again on every tap.
    APIManager.startRequest(mStoreService.getCities(), new BaseRequestListener<List<String>>(this) {
      @Override
      public void onSuccess(List<String> cities) {
        // The dialog's which index maps straight back into cities, which works because toArray
        // keeps the list's order.
        new AlertDialog.Builder(StoreSettingActivity.this).setItems(cities.toArray(new String[0]), (dialog, which) -> {
          mStore.city = cities.get(which);
          mTvCity.setText(mStore.city);
        }).show();
      }
    });
  }

  /**
   * Trims surrounding whitespace, so a field holding only spaces is saved as an empty string.
   */
  private static String text(EditText editText) {
    return editText.getText().toString().trim();
  }

  @OnClick(R.id.tvSubmit)
  void onTvSubmitClicked() {
    // Text fields are copied into mStore only at submit time. City and image URLs were already
    // written by their own handlers.
    mStore.storeName = text(mEtName);
    mStore.address = text(mEtAddress);
    mStore.contacts = text(mEtContacts);
    mStore.phone = text(mEtPhone);
    mStore.expressName = text(mEtExpressName);
    mStore.shipAddress = text(mEtShipAddress);
    APIManager.startRequest(mStoreService.save(mStore), new BaseRequestListener<Product.Store>(this) {
      @Override
      public void onSuccess(Product.Store store) {
        ToastUtil.success("保存成功");
        finish();
      }
    });
  }
}

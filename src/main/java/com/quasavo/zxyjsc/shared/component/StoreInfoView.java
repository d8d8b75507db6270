/*
 * A closable panel that shows a store's QR code image and address; setData fills both and makes
 * the panel visible, and onClose hides it again.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quasavo.zxyjsc.R;

import butterknife.ButterKnife;

public class StoreInfoView extends FrameLayout {
  SimpleDraweeView mIvQrCode;
  TextView mTvAddress;
  ImageView mIvClose;
  LinearLayout mLayoutMainAd;

  public StoreInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.cmp_store_info, this, true);
    ButterKnife.bind(this, this);
  }

  public void setData(String qrCodeUrl, String address) {
    mIvQrCode.setImageURI(qrCodeUrl);
    mTvAddress.setText(address);
    // Visibility is set only here, so the panel appears only once data has been given.
    setVisibility(VISIBLE);
  }

  void onClose() {
    setVisibility(GONE);
  }
}

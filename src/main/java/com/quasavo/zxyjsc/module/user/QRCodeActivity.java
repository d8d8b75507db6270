/*
 * Shows the logged-in user's invitation link as a QR code. onCreate builds a URL from the
 * api_base_url string and the user's invitationCode. encode turns that URL into a 480×480
 * black-and-white bitmap, which is kept in mQrCode. Tapping the image opens that same bitmap in a
 * full-screen dialog.
 */
package com.quasavo.zxyjsc.module.user;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.util.SessionUtil;

public class QRCodeActivity extends BaseActivity {
  @BindView(R.id.qrCodeIv)
  SimpleDraweeView mQrCodeIv;

  private Bitmap mQrCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qrcode);
    ButterKnife.bind(this);
    setTitle("我的二维码");
    setLeftBlack();
    // Assumes a logged-in session, which UserCenterFragment.open checks before starting this
    // screen.
    String code = SessionUtil.getInstance().getLoginUser().invitationCode;
    mQrCode = encode(getString(R.string.api_base_url) + "pages/invite?code=" + code);
    mQrCodeIv.setImageBitmap(mQrCode);
  }

  private static Bitmap encode(String text) {
    int size = 480;
    BitMatrix matrix;
    try {
      matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    } catch (WriterException e) {
      throw new IllegalStateException(e);
    }
    int[] pixels = new int[size * size];
    // Pixels are row-major, so index i maps to column i % size and row i / size; for example i =
    // 481 reads matrix cell (1, 1).
    for (int i = 0; i < pixels.length; i++) {
      pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
    }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
  }

  @OnClick(R.id.qrCodeIv)
  void preview() {
    final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    ImageView image = new ImageView(this);
    image.setImageBitmap(mQrCode);
    // Tapping anywhere on the enlarged code closes the dialog.
    image.setOnClickListener(v -> dialog.dismiss());
    dialog.setContentView(image);
    dialog.show();
  }
}

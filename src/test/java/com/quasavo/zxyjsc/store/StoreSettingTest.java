package com.quasavo.zxyjsc.store;

import static com.quasavo.zxyjsc.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.store.StoreSettingActivity;
import com.quasavo.zxyjsc.shared.component.MainAdView;
import com.quasavo.zxyjsc.shared.component.StoreInfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoreSettingTest {
  private String mToken;
  private StoreSettingActivity mActivity;

  @Before
  public void setUp() {
    server();
    reset();
    mToken = loginAs(OWNER_PHONE).token;
    mActivity = Robolectric.setupActivity(StoreSettingActivity.class);
    idle();
  }

  private void tap(View view) {
    view.performClick();
    idle();
  }

  @Test
  public void editsAndSavesTheStore() throws Exception {
    click(mActivity, R.id.layoutSelectCity);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
    File png = File.createTempFile("img", ".png");
    Files.write(png.toPath(), new byte[]{1});
    for (int id : new int[]{R.id.ivAddAvatar, R.id.icAddQrCode}) {
      click(mActivity, id);
      shadowOf(mActivity).receiveResult(started(mActivity), -1, new Intent().setData(Uri.fromFile(png)));
      idle();
    }
    click(mActivity, R.id.ivDelQrCode);
    type(mActivity, R.id.etName, "新店名");
    click(mActivity, R.id.tvSubmit);
    assertEquals("保存成功", toast());
    Map<?, ?> store = (Map<?, ?>) call("store/get", mToken).get("data");
    assertEquals("新店名 上海市  true", store.get("storeName") + " " + store.get("city") + " " + store.get("qrCode")
        + " " + store.get("avatar").toString().contains("uploads/img"));
  }

  @Test
  public void requiredFieldsAreChecked() {
    type(mActivity, R.id.etContacts, "");
    click(mActivity, R.id.tvSubmit);
    assertEquals("请输入联系人", toast());
  }

  @Test
  public void storeInfoViewShowsAndCloses() {
    StoreInfoView view = new StoreInfoView(mActivity, null);
    mActivity.setContentView(view);
    view.setData("", "人民路1号");
    assertEquals("人民路1号", ((TextView) view.findViewById(R.id.tvAddress)).getText().toString());
    assertEquals(View.VISIBLE, view.getVisibility());
    tap(view.findViewById(R.id.ivClose));
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test
  public void mainAdViewOpensItsTargetAndClosesForTheRun() throws Exception {
    MainAdView view = new MainAdView(mActivity, null);
    mActivity.setContentView(view);
    idle();
    tap(view.findViewById(R.id.ivAd));
    assertEquals("k1", started(mActivity).getStringExtra("skuId"));
    tap(view.findViewById(R.id.ivClose));
    MainAdView again = new MainAdView(mActivity, null);
    mActivity.setContentView(again);
    idle();
    assertEquals(View.GONE, again.getVisibility());
    Field closed = MainAdView.class.getDeclaredField("sClosed");
    closed.setAccessible(true);
    closed.set(null, false);
  }
}

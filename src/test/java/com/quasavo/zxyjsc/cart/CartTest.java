package com.quasavo.zxyjsc.cart;

import static com.quasavo.zxyjsc.TestSupport.call;
import static com.quasavo.zxyjsc.TestSupport.click;
import static com.quasavo.zxyjsc.TestSupport.idle;
import static com.quasavo.zxyjsc.TestSupport.started;
import static com.quasavo.zxyjsc.TestSupport.toast;
import static com.quasavo.zxyjsc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.MainActivity;
import com.quasavo.zxyjsc.module.address.AddressFormActivity;
import com.quasavo.zxyjsc.module.address.AddressListActivity;
import com.quasavo.zxyjsc.module.cart.CartActivity;
import com.quasavo.zxyjsc.module.coupon.CouponListActivity;
import com.quasavo.zxyjsc.module.pay.PayActivity;
import com.quasavo.zxyjsc.module.user.LoginActivity;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
  private final List<Object> mCounts = new ArrayList<>();
  private String mToken;

  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
    mToken = TestSupport.loginAs(TestSupport.BUYER_PHONE).token;
  }

  @Subscribe
  public void onEvent(EventMessage message) {
    if (message.getEvent() == Event.cartAmountUpdate) {
      mCounts.add(message.getData());
    }
  }

  /** Every shown view with this id under root, in layout order. */
  static List<View> views(View root, int id) {
    List<View> found = new ArrayList<>();
    if (root.getId() == id && root.isShown()) {
      found.add(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(views(((ViewGroup) root).getChildAt(i), id));
      }
    }
    return found;
  }

  static void tap(Activity activity, int id, int index) {
    views(activity.getWindow().getDecorView(), id).get(index).performClick();
    idle();
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static void confirmDialog() {
    ShadowDialog.getLatestDialog().findViewById(R.id.wjConfirmBtn).performClick();
    idle();
  }

  @Test
  public void cartSelectsChangesDeletesAndChecksOut() {
    call("cart/add", mToken, "skuId", "k1", "amount", "1");
    call("cart/add", mToken, "skuId", "k6", "amount", "2");
    EventBus.getDefault().register(this);
    Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", "cart")).setup().get();
    idle();
    assertEquals(2, views(main.getWindow().getDecorView(), R.id.storeNameTv).size());
    click(main, R.id.checkoutBtn);
    assertEquals("请选择商品", toast());
    tap(main, R.id.itemCb, 0);
    assertEquals("合计：¥129.00", text(main, R.id.cartTotalTv));
    tap(main, R.id.storeCb, 1);
    assertEquals("合计：¥305.00", text(main, R.id.cartTotalTv));
    assertTrue(((CheckBox) main.findViewById(R.id.selectAllCb)).isChecked());
    tap(main, R.id.plusBtn, 0);
    assertEquals("合计：¥434.00", text(main, R.id.cartTotalTv));
    assertFalse(mCounts.isEmpty());
    tap(main, R.id.itemCb, 0);
    click(main, R.id.cartDeleteBtn);
    confirmDialog();
    assertEquals(1, views(main.getWindow().getDecorView(), R.id.storeNameTv).size());
    tap(main, R.id.selectAllCb, 0);
    click(main, R.id.checkoutBtn);
    Intent intent = started(main);
    assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("cart", intent.getStringExtra("from"));
    assertEquals(Arrays.asList("k1"), intent.getStringArrayListExtra("skuIds"));
    assertEquals(50.0, call("cart/updateAmount", mToken, "skuId", "k1", "amount", "999").get("data"));
  }

  @Test
  public void loggedOutCartShowsLoginWithBackFromProduct() {
    TestSupport.reset();
    Activity cart = Robolectric.buildActivity(CartActivity.class, new Intent().putExtra("from", "product")).setup().get();
    assertEquals(View.VISIBLE, cart.findViewById(R.id.cartLoginLayout).getVisibility());
    assertEquals(View.VISIBLE, cart.findViewById(R.id.headerLeftIv).getVisibility());
    click(cart, R.id.cartLoginBtn);
    assertEquals(LoginActivity.class.getName(), started(cart).getComponent().getClassName());
  }

  @Test
  public void couponListShowsTheUsersCoupons() {
    Activity list = Robolectric.buildActivity(CouponListActivity.class).setup().get();
    ViewGroup rows = list.findViewById(R.id.listLayout);
    assertEquals(2, rows.getChildCount());
    assertEquals("全场满50减10", ((TextView) rows.getChildAt(0).findViewById(R.id.couponTitleTv)).getText());
  }

  @Test
  public void addressListAddsEditsSetsDefaultAndDeletes() {
    Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    click(list, R.id.addAddressBtn);
    Activity form = Robolectric.buildActivity(AddressFormActivity.class, started(list)).setup().get();
    click(form, R.id.saveAddressBtn);
    assertEquals("请输入收货人", toast());
    type(form, R.id.contactsEt, "李四");
    type(form, R.id.addrPhoneEt, "13911112222");
    type(form, R.id.provinceEt, "浙江");
    type(form, R.id.cityEt, "杭州");
    type(form, R.id.detailEt, "文三路1号");
    click(form, R.id.saveAddressBtn);
    assertEquals("保存成功", toast());
    assertTrue(form.isFinishing());
    call("address/save", mToken, "contacts", "王五", "phone", "13922223333", "province", "江苏", "city", "南京",
        "detail", "中山路2号");
    list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    assertEquals("默认地址", text(list, R.id.addrDefaultTv));
    tap(list, R.id.addrDefaultTv, 1);
    assertEquals("设为默认", text(list, R.id.addrDefaultTv));
    tap(list, R.id.addrEditBtn, 0);
    form = Robolectric.buildActivity(AddressFormActivity.class, started(list)).setup().get();
    type(form, R.id.detailEt, "文一路9号");
    click(form, R.id.saveAddressBtn);
    tap(list, R.id.addrDeleteBtn, 1);
    confirmDialog();
    List<?> left = (List<?>) call("address/list", mToken).get("data");
    assertEquals(1, left.size());
    assertEquals("文一路9号", ((Map<?, ?>) left.get(0)).get("detail"));
    assertEquals(true, ((Map<?, ?>) left.get(0)).get("isDefault"));
  }
}

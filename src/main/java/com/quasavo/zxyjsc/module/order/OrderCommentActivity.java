/*
 * Loads the order named by the orderCode extra and adds one StarField per product, in product
 * order. Submitting builds one comment per field, pairing child i with products.get(i) and giving
 * each the same text. It sends them with the order code as a JSON body, and the screen closes on
 * success.
 */
package com.quasavo.zxyjsc.module.order;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.CartItem;
import com.quasavo.zxyjsc.shared.bean.Order;
import com.quasavo.zxyjsc.shared.component.StarField;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IOrderService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Comments on the products of a received order (extra orderCode): stars per product and a text. */
public class OrderCommentActivity extends BaseActivity {
  private IOrderService mOrderService;
  private Order mOrder;
  private LinearLayout mCommentLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_comment);
    setTitle("评价");
    setLeftBlack();
    mCommentLayout = (LinearLayout) findViewById(R.id.commentLayout);
    findViewById(R.id.submitBtn).setOnClickListener(v -> submit());
    mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
    String orderCode = getIntent().getStringExtra("orderCode");
    APIManager.startRequest(mOrderService.getOrderByCode(orderCode), new BaseRequestListener<Order>(this) {
      @Override
      public void onSuccess(Order order) {
        mOrder = order;
        for (CartItem item : order.products) {
          // Children are added only here and in product order, which lets submit match them to
          // products by index.
          StarField starField = new StarField(OrderCommentActivity.this, null);
          starField.setName(item.name);
          mCommentLayout.addView(starField);
        }
      }
    });
  }

  private void submit() {
    List<HashMap<String, Object>> comments = new ArrayList<>();
    // One text for the whole order, copied into every product's comment.
    String content = ((EditText) findViewById(R.id.contentEt)).getText().toString();
    for (int i = 0; i < mCommentLayout.getChildCount(); i++) {
      HashMap<String, Object> comment = new HashMap<>();
      comment.put("skuId", mOrder.products.get(i).skuId);
      // The star value of the field built for product i.
      comment.put("star", ((StarField) mCommentLayout.getChildAt(i)).getValue());
      comment.put("content", content);
      comments.add(comment);
    }
    HashMap<String, Object> params = new HashMap<>();
    // The sent body is orderCode plus a comments list of {skuId, star, content} maps; for example,
    // two products give two entries.
    params.put("orderCode", mOrder.orderMain.orderCode);
    params.put("comments", comments);
    APIManager.startRequest(mOrderService.addComment(APIManager.buildJsonBody(params)),
        new BaseRequestListener<Object>(this) {
          @Override
          public void onSuccess(Object result) {
            ToastUtil.success("评价成功");
            // When opened from the order detail, closing returns there, and that screen reloads in
            // its onResume.
            finish();
          }
        });
  }
}

/*
 * Lists the comments for the product whose id comes in the "id" extra, loaded 20 per page through
 * PageAdapter with the item_comment layout. Each row shows the commenter's nickname, the text, the
 * chosen properties and the photos in a nine-image grid.
 */
package com.quasavo.zxyjsc.module.product;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.product.adapter.PageAdapter;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.bean.ProductComment;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;

import java.util.ArrayList;

public class ProductCommentListActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_comment_list);
    setTitle("商品评价");
    setLeftBlack();
    String productId = getIntent().getStringExtra("id");
    IProductService service = ServiceManager.getInstance().createService(IProductService.class);
    // Object is the extra type since this screen does not override onLoaded.
    new PageAdapter<ProductComment, Object>(this, R.layout.item_comment,
        page -> service.getProductComment(productId, page, 20)) {
      // Views are looked up on each bind, as PageAdapter hands over only the row view. setData
      // gets comment.images cast to ArrayList, so that list must be an ArrayList at run time.
      @Override
      protected void bind(View view, ProductComment comment) {
        ((TextView) view.findViewById(R.id.tvCommentName)).setText(comment.nickName);
        ((TextView) view.findViewById(R.id.tvCommentContent)).setText(comment.content);
        ((TextView) view.findViewById(R.id.tvCommentProperties)).setText(comment.properties);
        ((BGANinePhotoLayout) view.findViewById(R.id.layoutCommentNineImages))
            .setData((ArrayList<String>) comment.images);
      }
    }.attach((RecyclerView) findViewById(R.id.commentRecyclerView));
  }
}

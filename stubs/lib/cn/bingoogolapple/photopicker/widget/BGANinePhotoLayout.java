// Stand-in for BGAPhotoPicker's BGANinePhotoLayout: up to nine pictures in rows of three.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Lays up to nine 80dp pictures in rows of three; unlike BGAPhotoPicker's layout, taps on a
 * picture reach no delegate.
 */
public class BGANinePhotoLayout extends GridLayout {
  public BGANinePhotoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColumnCount(3);
  }

  public void setData(ArrayList<String> urls) {
    removeAllViews();
    int size = (int) (80 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < urls.size() && i < 9; i++) {
      SimpleDraweeView image = new SimpleDraweeView(getContext());
      image.setImageURI(urls.get(i));
      image.setPadding(0, 0, 8, 8);
      addView(image, size, size);
    }
  }
}

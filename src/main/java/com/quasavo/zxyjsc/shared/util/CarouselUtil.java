package com.quasavo.zxyjsc.shared.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CarouselUtil {

  /** Shows the images as the banner's pages; they turn every 5 s while the banner is shown. */
  public static void initCarousel(ConvenientBanner banner, final List<String> images) {
    banner.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return images == null ? 0 : images.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView image = new SimpleDraweeView(container.getContext());
        image.setImageURI(images.get(position));
        container.addView(image);
        return image;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    banner.startTurning(5000);
  }
}

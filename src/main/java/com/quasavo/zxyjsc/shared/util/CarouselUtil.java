/*
 * Builds pagers from ready-made views. adapterOf wraps a fixed list of views in a PagerAdapter.
 * initCarousel makes one image view per URL and hands them to a ConvenientBanner through that
 * adapter.
 */
package com.quasavo.zxyjsc.shared.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CarouselUtil {

  /** The images as pages, turning every 5 s. */
  public static void initCarousel(ConvenientBanner banner, List<String> images) {
    List<View> pages = new ArrayList<>();
    for (String image : images) {
      SimpleDraweeView view = new SimpleDraweeView(banner.getContext());
      view.setImageURI(image);
      pages.add(view);
    }
    banner.setAdapter(adapterOf(pages));
    banner.startTurning(5000);
  }

  /**
   * The adapter keeps the list it is given. Each page's view is also the key that instantiateItem
   * returns, and isViewFromObject compares keys by identity.
   */
  public static PagerAdapter adapterOf(List<View> pages) {
    return new PagerAdapter() {
      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so one list must not back two pagers at once;
        // destroyItem takes the view out again.
        container.addView(pages.get(position));
        return pages.get(position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    };
  }
}

/*
 * A RecyclerView decoration that puts the same gap, in pixels, below every item, the last one
 * included; no other side gets a gap.
 */
package com.quasavo.zxyjsc.shared.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
  private final int mSpace;

  public SpacesItemDecoration(int space) {
    mSpace = space;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = mSpace;
  }
}

/*
 * Each setText call rebuilds the shown text as one red, white-lettered label per tag followed by
 * the title, and keeps the plain title so that setTags can rebuild the text.
 */
package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.Product;

import java.util.List;

/** A title led by its tags as red labels. */
public class TagTextView extends TextView {
  private List<Product.Tag> mTags;
  private CharSequence mTitle;

  public TagTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTags(List<Product.Tag> tags) {
    mTags = tags;
    setText(mTitle);
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // The raw title is stored, not the built spannable, so rebuilding never repeats the labels.
    mTitle = text;
    SpannableStringBuilder sb = new SpannableStringBuilder();
    for (int i = 0; mTags != null && i < mTags.size(); i++) {
      int start = sb.length();
      sb.append(" ").append(mTags.get(i).name).append(" ");
      sb.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.red)), start, sb.length(), 0);
      sb.setSpan(new ForegroundColorSpan(Color.WHITE), start, sb.length(), 0);
      // Tags [新品, 包邮] with title Tea give " 新品 " " 包邮 " Tea, with each label followed by one plain
      // space; while mTags is null, no labels are added.
      sb.append(" ");
    }
    super.setText(text == null ? sb : sb.append(text), BufferType.SPANNABLE);
  }
}

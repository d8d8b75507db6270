package com.quasavo.zxyjsc.shared.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.bean.Product;

import java.util.List;

/** A title led by its tags, each drawn as a small red label; text and tags may be set in any order. */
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
    mTitle = text;
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (mTags != null) {
      for (Product.Tag tag : mTags) {
        int start = sb.length();
        sb.append(" ").append(tag.name).append(" ");
        sb.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)), start, sb.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.WHITE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ");
      }
    }
    super.setText(text == null ? sb : sb.append(text), BufferType.SPANNABLE);
  }
}

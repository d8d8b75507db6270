package com.quasavo.zxyjsc.shared.basic;

import android.support.v7.app.AppCompatActivity;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.component.HeaderLayout;

/** Screens draw their own title bar: a HeaderLayout with the id headerLayout in their layout. */
public class BaseActivity extends AppCompatActivity {

  public HeaderLayout getHeaderLayout() {
    return (HeaderLayout) findViewById(R.id.headerLayout);
  }

  public void showHeader() {
    if (getHeaderLayout() != null) {
      getHeaderLayout().show();
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    if (getHeaderLayout() != null) {
      getHeaderLayout().setTitle(title);
    }
  }

  /** The dark back arrow on the left of the header; it closes the screen. */
  public void setLeftBlack() {
    if (getHeaderLayout() != null) {
      getHeaderLayout().setOnLeftClickListener(v -> finish());
    }
  }
}

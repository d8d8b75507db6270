// Stand-in for Bigkoo AlertView (com.bigkoo.alertview), which is not served: its button callback.
package com.bigkoo.alertview;

public interface OnItemClickListener {
  void onItemClick(Object o, int position);
}

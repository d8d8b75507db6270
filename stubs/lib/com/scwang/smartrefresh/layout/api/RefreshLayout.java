// Stand-in for SmartRefreshLayout's RefreshLayout interface (pull-to-refresh container).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
  RefreshLayout finishRefresh(int delayed);
}

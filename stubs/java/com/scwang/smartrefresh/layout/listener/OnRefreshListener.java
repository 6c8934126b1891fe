// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user has pulled the content down past the trigger and let go. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

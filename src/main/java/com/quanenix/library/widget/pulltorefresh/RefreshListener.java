package com.quanenix.library.widget.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听：onRefresh(PullToRefreshBase)
 */
public interface RefreshListener<V extends View> extends PullToRefreshBase.OnRefreshListener<V> {
}

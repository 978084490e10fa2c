/*
 * Adapts the library's two-way refresh listener: a pull-down calls loadFirstPage and a pull-up
 * calls loadNextPage on the wrapped listener, whichever view fired.
 */
package com.quanenix.library.widget.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 把库的上下拉事件转给 PageRefreshListener
 */
final class PageRefreshForwarder<V extends View> implements PullToRefreshBase.OnRefreshListener2<V> {

	final PageRefreshListener<V> listener;

	PageRefreshForwarder(PageRefreshListener<V> pageRefreshListener) {
		listener = pageRefreshListener;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
		listener.loadFirstPage();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
		listener.loadNextPage();
	}
}

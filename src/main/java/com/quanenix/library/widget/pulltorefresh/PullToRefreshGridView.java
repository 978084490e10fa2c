/*
 * Adds a paged listener to the library grid. Setting one enables pulling at both ends and routes
 * the two gestures to loadFirstPage and loadNextPage.
 */
package com.quanenix.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 下拉刷新的 GridView（handmark 库）：分页监听和 completeRefresh
 */
public class PullToRefreshGridView extends com.handmark.pulltorefresh.library.PullToRefreshGridView {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 上下两端都可拉动：下拉为第一页，到底部上拉为下一页
	 */
	public final void setOnRefreshListener(PageRefreshListener<GridView> listener) {
		setMode(Mode.BOTH);
		// The forwarder is not a PageRefreshListener, so this call resolves to the library's
		// OnRefreshListener2 overload instead of recursing.
		setOnRefreshListener(new PageRefreshForwarder<GridView>(listener));
	}

	/** 结束刷新状态 */
	public final void completeRefresh() {
		onRefreshComplete();
	}
}

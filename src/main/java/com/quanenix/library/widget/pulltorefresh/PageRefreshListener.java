/*
 * Callback pair for paged lists: reload from page one, or append the next page.
 */
package com.quanenix.library.widget.pulltorefresh;

import android.view.View;

/**
 * 分页刷新监听：下拉加载第一页，滑到底部上拉加载下一页
 */
public interface PageRefreshListener<V extends View> {

	void loadFirstPage();

	void loadNextPage();
}

/*
 * Holds a typed item list for list views and answers count, item and id queries from it, so
 * subclasses only build rows in getView; setItems swaps the list and tells attached views to
 * redraw.
 */
package com.quanenix.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  列表适配器基类，子类实现 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> list = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 替换数据并刷新。列表按引用保存，不复制。
	 */
	public void setItems(List<T> items) {
		this.list = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Count is 0 while the list is null, for example after setItems(null).
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

/*
 * ListView that measures its full content height, so it can sit inside a scrolling parent.
 */
package com.obrivio.favorite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewEx extends ListView {

	public ListViewEx(Context context) {
		super(context);
	}

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 
	 * 实现ScrollView嵌套listview，去滚动条
	 * 
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size field of a MeasureSpec has 30 bits, so MAX_VALUE >> 2 (536870911) fits; with
		// AT_MOST the list measures its rows and takes their total height.
		int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

}

package com.obrivio.favorite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.obrivio.favorite.R;

/**
 * State 0 animates the content's top margin back to 0 and state 2 moves it down to the menu
 * height. State 1 only notifies.
 */
public class SlideExtendView extends LinearLayout
{
	private int handleId;
	private View handleView;
	private int contentId;
	private View contentView;
	private int menuId;
	private int slideRange = 0;
	private OnStateChangeListener listener;

	private View.OnClickListener clickListener = new ToggleClickListener(this);
	Scroller scroller;
	int state = 0;

	public SlideExtendView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.SlideExtendView);
		// Styleable indices are 0 for handle, 2 for content and 1 for menu. Handle and content are
		// required, and menu falls back to 0.
		this.handleId = localTypedArray.getResourceId(0, 0);
		if (this.handleId == 0)
			throw new IllegalArgumentException(localTypedArray.getPositionDescription() + ": The handle attribute is required and must refer to a valid child.");
		this.contentId = localTypedArray.getResourceId(2, 0);
		if (this.contentId == 0)
			throw new IllegalArgumentException(localTypedArray.getPositionDescription() + ": The content attribute is required and must refer to a valid child.");
		this.menuId = localTypedArray.getResourceId(1, 0);

		localTypedArray.recycle();
		this.scroller = new Scroller(getContext(), new DecelerateInterpolator());
	}

	protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
		// Children are looked up once, on the first layout. slideRange is the menu height measured
		// then and is never refreshed.
		if (this.handleView == null)
		{
			this.handleView = findViewById(this.handleId);
			this.handleView.setOnClickListener(this.clickListener);
			this.contentView = findViewById(this.contentId);

			// Without a menu there is nothing to reveal, and slideRange stays 0.
			if (this.menuId != 0)
				this.slideRange = findViewById(this.menuId).getHeight();
		}
	}

	public final void setState(int paramInt)
	{
		this.state = paramInt;
		switch (this.state)
		{
		case 0:
			// This is a 500 ms animation. computeScroll applies each step as the content view's
			// top margin.
			this.scroller.startScroll(0, this.slideRange, 0, -this.slideRange, 500);
			break;
		case 2:
			this.scroller.startScroll(0, 0, 0, this.slideRange, 500);

			break;
		case 1:
		}
		if (this.listener != null)
			this.listener.onStateChanged(this.state);
		postInvalidate();
	}

	public void computeScroll()
	{
		if (this.scroller.computeScrollOffset())
		{
			// This cast requires the content child's layout params to be RelativeLayout params.
			RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
			localLayoutParams.setMargins(0, this.scroller.getCurrY(), 0, 0);
			this.contentView.setLayoutParams(localLayoutParams);
		}
		super.computeScroll();
	}

	public final void setOnStateChangeListener(OnStateChangeListener paramOnStateChangeListener)
	{
		this.listener = paramOnStateChangeListener;
	}
}

/*
 * Layout that slides a content view down to reveal a menu and back up when its handle is clicked.
 * The constructor reads the child IDs from XML attributes, the first layout finds the children and
 * reads the menu height, and setState starts a 500 ms Scroller run. On each redraw computeScroll
 * copies the scroller position into the content view's top margin.
 */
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
	/**
	 * Package-private, like scroller, so ToggleClickListener can flip it: state 0 ends at top
	 * margin 0, state 2 ends at slideRange, and state 1 starts no animation.
	 */
	int state = 0;

	public SlideExtendView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideExtendView);
		// Handle and content are required, and the menu (the hide attribute) falls back to 0.
		this.handleId = typedArray.getResourceId(R.styleable.SlideExtendView_handle, 0);
		if (this.handleId == 0)
			throw new IllegalArgumentException(typedArray.getPositionDescription() + ": The handle attribute is required and must refer to a valid child.");
		this.contentId = typedArray.getResourceId(R.styleable.SlideExtendView_content, 0);
		if (this.contentId == 0)
			throw new IllegalArgumentException(typedArray.getPositionDescription() + ": The content attribute is required and must refer to a valid child.");
		this.menuId = typedArray.getResourceId(R.styleable.SlideExtendView_hide, 0);

		typedArray.recycle();
		this.scroller = new Scroller(getContext(), new DecelerateInterpolator());
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Runs only on the first layout, so the menu height read here stays in slideRange even if
		// the menu later changes size.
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

	public final void setState(int state)
	{
		this.state = state;
		switch (this.state)
		{
		// Example with a 120 px menu: state 2 moves the top margin from 0 to 120 and state 0 moves
		// it from 120 back to 0, each over 500 ms.
		case 0:
			this.scroller.startScroll(0, this.slideRange, 0, -this.slideRange, 500);
			break;
		case 2:
			this.scroller.startScroll(0, 0, 0, this.slideRange, 500);

			break;
		case 1:
		}
		// The listener hears the new state as soon as the animation starts, not when it ends.
		if (this.listener != null)
			this.listener.onStateChanged(this.state);
		postInvalidate();
	}

	public void computeScroll()
	{
		if (this.scroller.computeScrollOffset())
		{
			// The cast requires the content view to sit in a RelativeLayout. setLayoutParams
			// requests a layout, and the redraw that follows calls this again until the scroller
			// finishes.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
			layoutParams.setMargins(0, this.scroller.getCurrY(), 0, 0);
			this.contentView.setLayoutParams(layoutParams);
		}
		super.computeScroll();
	}

	public final void setOnStateChangeListener(OnStateChangeListener listener)
	{
		this.listener = listener;
	}
}

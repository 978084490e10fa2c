/*
 * Row of indicator dots, one per banner page, where the dot at the current index uses the pressed
 * drawable and the rest use the selector drawable. setCount rebuilds every dot from scratch, while
 * setCurrentIndex only swaps backgrounds on the existing dots. Each constructor builds with count
 * 0, so no dots show until setCount is called.
 */
package com.obrivio.favorite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrivio.favorite.R;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerChangeLayout
  extends LinearLayout
{
  private int count;
  private int currentIndex;
  private List<ImageView> dots;
  private Context context;

  private HomeBannerChangeLayout(Context context)
  {
	super(context);
	this.context=context;
	rebuildDots();
  }

  public HomeBannerChangeLayout(Context context, AttributeSet attrs)
  {
	super(context, attrs);
	this.context=context;
	rebuildDots();
	  
  }

  public HomeBannerChangeLayout(Context context, AttributeSet attrs, int defStyle)
  {
	super(context, attrs, defStyle);
	this.context=context;
	rebuildDots();
  }

  /**
   * Clears the list and the child views before adding, so a repeat call replaces the dots instead
   * of appending. Each dot gets the indicator size and a margin of indicator_offset on both sides,
   * so neighbors sit two offsets apart; dimensions are cast to int, dropping any fraction.
   */
  private void rebuildDots()
  {
	if (dots == null) {
	  dots = new ArrayList<ImageView>();
	}
	dots.clear();
	removeAllViews();
	int offset = (int) getResources().getDimension(R.dimen.indicator_offset);
	int width = (int) getResources().getDimension(R.dimen.indicator_width);
	int height = (int) getResources().getDimension(R.dimen.indicator_height);
	for (int i = 0; i < count; i++)
	{
	  ImageView dot = new ImageView(this.context);
	  LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
	  layoutParams.setMargins(offset, 0, offset, 0);
	  dot.setLayoutParams(layoutParams);
	  dots.add(dot);
	  if (i == currentIndex) {
	
		dot.setBackgroundResource(R.drawable.ad_banner_indicator_pressed);  
	  } else {
		 
		dot.setBackgroundResource(R.drawable.ad_banner_indicator_selector);  
	  } 
	  addView(dot);
	}
  }

  public final void setCount(int count)
  {
	this.count = count;
	rebuildDots();
  }

  public final void setCurrentIndex(int currentIndex)
  {
	this.currentIndex = currentIndex;
    // The index is stored before this check, so a later setCount still highlights it. Any index
    // that matches no dot, such as a negative one, leaves every dot on the selector background.
    if(currentIndex<=dots.size()){
    	for (int i = 0; i < dots.size(); i++)
  	{
  	  if (i == currentIndex) {
  		 dots.get(i).setBackgroundResource(R.drawable.ad_banner_indicator_pressed); 
  	  } else {
  		 dots.get(i).setBackgroundResource(R.drawable.ad_banner_indicator_selector); 
  	  } 
  	}
  	  invalidate();
	
        }
    
   }
}

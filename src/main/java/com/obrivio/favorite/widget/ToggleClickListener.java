package com.obrivio.favorite.widget;

import android.view.View;

final class ToggleClickListener
  implements View.OnClickListener
{
  final SlideExtendView owner;

  ToggleClickListener(SlideExtendView slideExtendView)
  {
    owner = slideExtendView;
  }

  public final void onClick(View paramView)
  {
    // Clicks are ignored while an animation runs. Otherwise the state flips between 0 and 2 and
    // never reaches 1.
    if (owner.scroller.isFinished())
    {
      SlideExtendView localSlideExtendView;
      if (owner.state == 0)
      {
    	  localSlideExtendView = owner;
    	  localSlideExtendView.state = 2;
      }
      else
      {
    	  localSlideExtendView = owner;
          localSlideExtendView.state = 0;
      }
      owner.setState(owner.state);
    }
  }
}

/*
 * Click handler for the SlideExtendView handle that flips its state between 0 and 2, ignoring
 * clicks while a slide is still running.
 */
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

  public final void onClick(View view)
  {
    if (owner.scroller.isFinished())
    {
      if (owner.state == 0)
      {
    	  owner.state = 2;
      }
      else
      {
          owner.state = 0;
      }
      owner.setState(owner.state);
    }
  }
}

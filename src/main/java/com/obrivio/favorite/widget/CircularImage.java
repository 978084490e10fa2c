package com.obrivio.favorite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage
  extends MaskedImage
{
  public CircularImage(Context paramContext)
  {
    super(paramContext);
  }
  
  public CircularImage(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public CircularImage(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public final Bitmap createMask()
  {
    // The mask is sized to the current view, so this must run after layout. A zero width or height
    // makes createBitmap throw.
    Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap);
    // Flag 1 turns on anti-aliasing. The opaque black oval marks the pixels the DST_IN mask keeps.
    Paint localPaint = new Paint(1);
    localPaint.setColor(-16777216);
    float f1 = getWidth();
    float f2 = getHeight();
    localCanvas.drawOval(new RectF(0.0F, 0.0F, f1, f2), localPaint);
    return localBitmap;
  }
}

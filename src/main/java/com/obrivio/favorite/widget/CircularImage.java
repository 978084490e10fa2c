/*
 * Supplies MaskedImage with an oval mask the size of the view, so the drawn image is clipped to a
 * circle when width equals height and to an ellipse otherwise.
 */
package com.obrivio.favorite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage
  extends MaskedImage
{
  public CircularImage(Context context)
  {
    super(context);
  }
  
  public CircularImage(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public CircularImage(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  @Override
  public final Bitmap createMask()
  {
    // A new ARGB_8888 bitmap starts fully transparent, so every pixel outside the oval has alpha 0
    // and is removed from the image.
    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(mask);
    // The opaque black oval marks the pixels the DST_IN mask keeps.
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);
    canvas.drawOval(new RectF(0.0F, 0.0F, getWidth(), getHeight()), paint);
    return mask;
  }
}

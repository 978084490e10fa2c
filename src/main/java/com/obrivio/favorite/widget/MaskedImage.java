/*
 * ImageView base that clips its drawable to the alpha of a mask bitmap from the subclass. onDraw
 * paints the drawable into an offscreen layer, draws the mask over it with DST_IN so only pixels
 * under opaque mask survive, then restores the layer. createMask runs on the first draw and its
 * bitmap is reused until it is recycled.
 */
package com.obrivio.favorite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage
  extends ImageView
{
  /**
   * DST_IN keeps the drawable's pixels scaled by the mask's alpha and discards the mask's colors.
   */
  private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  private Bitmap maskBitmap;
  private Paint maskPaint;
  
  public MaskedImage(Context context)
  {
    super(context);
  }
  
  public MaskedImage(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public MaskedImage(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public abstract Bitmap createMask();
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    Drawable drawable = getDrawable();
    int saveCount;
    if (drawable != null)
    {
      try
      {
        if (maskPaint == null)
        {
          maskPaint = new Paint();
          maskPaint.setFilterBitmap(false);
          maskPaint.setXfermode(maskXfermode);
        }
        // An offscreen layer makes the mask blend only with this view's drawable, not with what
        // lies beneath.
        saveCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // The drawable is stretched to the full view size rather than placed by the image matrix,
        // so it lines up with a mask of the same size.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if ((maskBitmap == null) || (maskBitmap.isRecycled())) {
          maskBitmap = createMask();
        }
        canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, maskPaint);
        canvas.restoreToCount(saveCount);
      }
      catch (Exception e)
      {
        // Any exception in the drawing steps above is caught and printed to standard output
        // instead of reaching the framework.
        StringBuilder localStringBuilder = new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
        System.out.println("localStringBuilder==" + localStringBuilder);
      }
    }
  }
}

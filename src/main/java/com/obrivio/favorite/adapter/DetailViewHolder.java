/*
 * Holds the left and right article views of one detail page, filled anew by DetailAdapter for each
 * page.
 */
package com.obrivio.favorite.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DetailViewHolder {
    
    public LinearLayout layoutLeft;
    public LinearLayout layoutRight;
    public ImageView coverLeft;
    public TextView titleLeft;
    public ImageView coverRight;
    public TextView titleRight;
}

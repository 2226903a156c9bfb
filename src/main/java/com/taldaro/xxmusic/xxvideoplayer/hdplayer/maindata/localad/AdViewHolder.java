/*
 * Holds the icon and name views for one grid cell. The name is single-line, marquee-ellipsized and
 * selected, because a marquee scrolls only while its view is selected.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;

public class AdViewHolder extends RecyclerView.ViewHolder{
    public ImageView appicon;
    public TextView appname;


    public AdViewHolder(View itemView) {
        super(itemView);

        appicon = itemView.findViewById(R.id.appicon);


        appname = itemView.findViewById(R.id.appname);
        appname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appname.setSelected(true);
        appname.setSingleLine(true);

    }
}

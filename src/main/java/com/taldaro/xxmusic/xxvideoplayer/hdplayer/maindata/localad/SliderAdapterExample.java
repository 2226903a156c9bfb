/*
 * Binds promoted-app entries to horizontal rows in a RecyclerView. Each row shows the icon loaded
 * by Picasso, the name and a rating, and a tap opens the app's store page. The adapter keeps the
 * list it was given, but the rating and tap target are read from Start_Activity.arrAdDataMain at
 * the same position, so the two lists must line up.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends RecyclerView.Adapter<SliderAdapterExample.SliderAdapterVH> {

    private List<App.AdDataStart> mSliderItems = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list reference, so later changes to that list appear once the adapter is
     * notified.
     */
    public SliderAdapterExample(Context context, ArrayList<App.AdDataStart> sliderDataArrayList) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the row's root are not
        // applied from the XML.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_ads_horizontal, null);

        return new SliderAdapterVH(inflate);
    }


    class SliderAdapterVH extends RecyclerView.ViewHolder {

        ImageView local_img;
        TextView local_app_name;
        public TextView random_rate;

        View itemView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            local_img = itemView.findViewById(R.id.local_img);
            local_app_name = itemView.findViewById(R.id.local_app_name);
            random_rate = itemView.findViewById(R.id.random_rate);

            this.itemView = itemView;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        final App.AdDataStart sliderItem = mSliderItems.get(position);
        try {
            // All binding runs inside one try. An exception at any step, such as an index past the
            // end of arrAdDataMain, stops the rest silently and leaves the row partly filled.
            Picasso.with(context)
                    .load(sliderItem.getApp_icon())
                    .into(viewHolder.local_img);

            viewHolder.local_app_name.setText(sliderItem.getApp_name());
            // Selecting the TextView lets marquee scrolling run if the layout enables it.
            viewHolder.local_app_name.setSelected(true);

            viewHolder.random_rate.setText(Float.toString(Start_Activity.arrAdDataMain.get(position).getRandom_rate()));
            viewHolder.random_rate.setSelected(true);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAppStore(Start_Activity.arrAdDataMain.get(position).getApp_name(), Start_Activity.arrAdDataMain.get(position).getPackage_name());
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mSliderItems.size();
    }

    private void gotoAppStore(String name, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Uri.encode(packageName))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(packageName))));
        }
    }
}

/*
 * Shows videos in a RecyclerView, each row inflated from video_item with a title, duration and
 * resolution, plus a Glide-loaded thumbnail from the video's data with default_video as
 * placeholder. When the duration is missing the row shows the unknown_duration string, and the
 * resolution falls back to defaultResolution only if the video has none either. Multi-select uses
 * a position-keyed SparseBooleanArray: toggleSelection flips one position and rebinds it, and
 * binding paints selected rows with selected_item and others white. The nested AsyncLoadThumbs
 * task offers a second way to fill a thumbnail: it resolves a thumbnail file for a VideoAndView's
 * uri off the main thread, then loads that file into the ImageView it carries.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.ExtractThumbUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {

    /**
     * Also read by AsyncLoadThumbs, through its adapter reference, for the thumbnail lookup and
     * for Glide.
     */
    public Context context;
    private List<Video> videos;
    /**
     * Holds only true entries, since toggleSelection deletes rather than storing false, so size()
     * is the selected count.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Shown when a video has neither a duration nor a resolution.
     */
    String defaultResolution = "1280x720";


    public VideosAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {

        int adpacount = 7;

        // Positions 0, 7, 14, … take this branch (14 % 7 == 0) and all others the else branch;
        // both bind the row identically.
        if (position > 0 && position % adpacount == 0 || position == 0) {
            holder.ll_itme_layout.setVisibility(View.VISIBLE);


            final Video video = videos.get(position);


            // With a duration present the resolution goes straight to setText, so a null
            // resolution leaves that field empty instead of using defaultResolution.
            if (video.getDuration() != null) {
                holder.tv_title.setText(video.getTitle());
                holder.txtDuration.setText(video.getDuration());
                holder.tv_resolution.setText(video.getResolution());

            } else {

                // Without a duration the length shows as unknown; the resolution is the video's
                // own when it has one.
                if (video.getResolution() == null) {
                    holder.tv_title.setText(video.getTitle());
                    holder.txtDuration.setText(R.string.unknown_duration);
                    holder.tv_resolution.setText(defaultResolution);

                } else {

                    holder.tv_title.setText(video.getTitle());
                    holder.txtDuration.setText(R.string.unknown_duration);
                    holder.tv_resolution.setText(video.getResolution());
                }

            }
            // The placeholder shows until the load finishes, and loading into the same ImageView
            // replaces the request a recycled holder had for its previous position.
            Glide.with(context)
                    .load(video.getData())
                    .placeholder(R.drawable.default_video)
                    .into(holder.iv_video_thumb);


            // A missing key reads as false; the background is set in both cases so a recycled row
            // never keeps another position's highlight.
            if (selectedItems.get(position, false)) {
                holder.ll_itme_layout.setBackgroundResource(R.drawable.selected_item);
            } else {
                holder.ll_itme_layout.setBackgroundResource(R.color.colorWhite);
            }

        } else {

            holder.ll_itme_layout.setVisibility(View.VISIBLE);
            final Video video = videos.get(position);


            if (video.getDuration() != null) {
                holder.tv_title.setText(video.getTitle());
                holder.txtDuration.setText(video.getDuration());
                holder.tv_resolution.setText(video.getResolution());

            } else {

                if (video.getResolution() == null) {
                    holder.tv_title.setText(video.getTitle());
                    holder.txtDuration.setText(R.string.unknown_duration);
                    holder.tv_resolution.setText(defaultResolution);

                } else {

                    holder.tv_title.setText(video.getTitle());
                    holder.txtDuration.setText(R.string.unknown_duration);
                    holder.tv_resolution.setText(video.getResolution());
                }

            }
            Glide.with(context)
                    .load(video.getData())
                    .placeholder(R.drawable.default_video)
                    .into(holder.iv_video_thumb);


            if (selectedItems.get(position, false)) {
                holder.ll_itme_layout.setBackgroundResource(R.drawable.selected_item);
            } else {
                holder.ll_itme_layout.setBackgroundResource(R.color.colorWhite);
            }

        }


    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        super.onViewRecycled(holder);
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, txtDuration, tv_resolution;
        ImageView iv_video_thumb, im_menu;
        CardView card_layout;
        LinearLayout ll_itme_layout, sun;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_itme_layout = itemView.findViewById(R.id.video_item_layout);
            sun = itemView.findViewById(R.id.sun);
            tv_title = itemView.findViewById(R.id.tv_title);
            txtDuration = itemView.findViewById(R.id.tv_duration);
            tv_resolution = itemView.findViewById(R.id.tv_resolution);
            im_menu = itemView.findViewById(R.id.im_menu);
            card_layout = itemView.findViewById(R.id.card_layout);
            iv_video_thumb = itemView.findViewById(R.id.iv_video_thumb);
        }
    }


    /**
     * Removes from the list passed to the constructor and animates just that row out; an
     * out-of-range position makes List.remove throw.
     */
    public void removeItem(int position) {
        videos.remove(position);

        notifyItemRemoved(position);
    }

    /**
     * Selecting an already selected position unselects it, and only that row is rebound.
     */
    public void toggleSelection(int pos) {

        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }


    public void clearSelections() {
        selectedItems.clear();
        // Full refresh because any number of rows may have been highlighted.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }


    public List<Integer> getSelectedItems() {
        // Keys come out in ascending order since SparseBooleanArray keeps them sorted; an empty
        // selection gives an empty list.
        List items = new ArrayList(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }


    /*
     * Create Thumb nail
     * */
    public class VideoAndView {
        /**
         * uri names the local video to look up, imageView is where the result is drawn, and
         * thumbnail is filled in by doInBackground with the resolved path.
         */
        public Uri uri;
        public ImageView imageView;
        public String thumbnail;
        final VideosAdapter videosAdapter;

        public VideoAndView(VideosAdapter videosAdapter) {
            this.videosAdapter = videosAdapter;
        }
    }

    public class AsyncLoadThumbs extends AsyncTask<VideoAndView, Void, VideoAndView> {
        final VideosAdapter adapter;

        public AsyncLoadThumbs(VideosAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreExecute() {
        }

        @SafeVarargs
        @Override
        public final VideoAndView doInBackground(VideoAndView... params) {
            // One VideoAndView is expected per execution; only params[0] is processed and it is
            // returned with its thumbnail field set.
            VideoAndView videoAndView = params[0];
            // Runs on the task's background thread, so the file lookup stays off the main thread.
            videoAndView.thumbnail = ExtractThumbUtility.getThumbnailPathForLocalFile(adapter.context, videoAndView.uri);
            return videoAndView;
        }

        @Override
        public void onPostExecute(VideoAndView param) {
            // onPostExecute runs on the main thread; a cancelled task leaves the view untouched.
            if (!isCancelled()) {
                if (param.thumbnail != null && !param.thumbnail.isEmpty()) {
                    Uri uri = null;
                    try {
                        // If building the Uri throws, uri stays null and Glide receives a null
                        // model, the same outcome as the else branch.
                        uri = Uri.fromFile(new File(param.thumbnail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Glide.with(adapter.context)
                            .load(uri)
                            .placeholder(R.drawable.default_video)
                            .into(param.imageView);
                } else {
                    // A null or empty path loads a null model, which Glide treats as a failed
                    // load; with only a placeholder configured, the view shows default_video.
                    Glide.with(adapter.context)
                            .load((Uri) null)
                            .placeholder(R.drawable.default_video)
                            .into(param.imageView);
                }
            }


        }
    }

}

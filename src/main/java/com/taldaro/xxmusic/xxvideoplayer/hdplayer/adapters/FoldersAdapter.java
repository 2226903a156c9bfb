/*
 * Shows a list of folders in a RecyclerView, each row inflated from folder_item and filled with
 * the folder's name and its video count followed by a localized label. Selection lives in a
 * SparseBooleanArray keyed by adapter position. toggleSelection flips one key and rebinds that
 * row, and onBindViewHolder paints selected rows with the selected_item drawable and all others
 * white. Callers read the selection back through getSelectedItemCount and getSelectedItems.
 * removeItem edits the list passed to the constructor, since the adapter keeps that reference
 * rather than a copy.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Folder;

import java.util.ArrayList;
import java.util.List;

public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.FolderViewHolder> {

    private List<Folder> folders;
    private Context context;
    /**
     * Holds only true entries, because toggleSelection deletes a key instead of storing false, so
     * size() equals the number of selected rows.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();


    public FoldersAdapter(Context context, List<Folder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_item, parent, false);

        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {

        int adpacount = 4;
        // Rows at positions 0, 4, 8, … take this branch (for example 8 % 4 == 0) and every other
        // row takes the else branch; both branches bind the same fields in the same way.
        if (position > 0 && position % adpacount == 0 || position == 0) {
            holder.ll_item_layout.setVisibility(View.VISIBLE);

            // getRealPosition returns its argument, so the list index and the selection key are
            // both the adapter position itself.
            Folder folder = folders.get(getRealPosition(position));
            holder.txtFolderName.setText(folder.getName());
            holder.txtTotleVideo.setText(folder.getTotalVideos() + "  "
                    + context.getString(R.string.total));

            // A missing key reads as false, and a background is set in both cases so a recycled
            // view never keeps another row's highlight.
            if (selectedItems.get(getRealPosition(position), false)) {
                holder.ll_item_layout.setBackgroundResource(R.drawable.selected_item);
            } else {
                holder.ll_item_layout.setBackgroundResource(R.color.colorWhite);
            }
        } else {
            holder.ll_item_layout.setVisibility(View.VISIBLE);
            Folder folder = folders.get(getRealPosition(position));
            holder.txtFolderName.setText(folder.getName());
            holder.txtTotleVideo.setText(folder.getTotalVideos() + "  "
                    + context.getString(R.string.total));

            if (selectedItems.get(getRealPosition(position), false)) {
                holder.ll_item_layout.setBackgroundResource(R.drawable.selected_item);
            } else {
                holder.ll_item_layout.setBackgroundResource(R.color.colorWhite);
            }
        }


    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Selecting an already selected position unselects it; only that one row is rebound through
     * notifyItemChanged.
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
        // Refreshes every row because any number of them may have been highlighted.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }


    /**
     * Keys come out in ascending order because SparseBooleanArray keeps its keys sorted; with
     * nothing selected the list is empty.
     */
    public List<Integer> getSelectedItems() {
        List items = new ArrayList(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }


    /**
     * Looks up the row's views once per inflated layout so binding only sets their contents.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView txtFolderName;
        TextView txtTotleVideo;
        LinearLayout ll_item_layout;
        LinearLayout folder_item;

        FolderViewHolder(View itemView) {
            super(itemView);
            ll_item_layout = itemView.findViewById(R.id.folder_item_layout);
            folder_item = itemView.findViewById(R.id.folder_item);
            txtFolderName = itemView.findViewById(R.id.tv_folder_name);
            txtTotleVideo = itemView.findViewById(R.id.tv_total_videos);
        }
    }

    /**
     * Removes from the shared list and animates just that row out; position must lie in 0..size-1
     * or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        folders.remove(position);

        notifyItemRemoved(position);
    }

    private int getRealPosition(int position) {
        return position;
    }

}

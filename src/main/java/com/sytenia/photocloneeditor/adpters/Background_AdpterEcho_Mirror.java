/*
 * Lists drawable resource ids as shape thumbnails and marks one as selected with a mirror-styled
 * frame. The selection is the clicked index, starting at 0. Tapping a cell records its adapter
 * position, passes it to BgClickedEcho and refreshes the whole list, so every cell redraws its
 * frame against the new index.
 */
package com.sytenia.photocloneeditor.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.AnimRecyclerViewItemShapesBinding;
import com.sytenia.photocloneeditor.interfaces.BgClickedEcho;

import java.util.ArrayList;

public class Background_AdpterEcho_Mirror extends RecyclerView.Adapter<Background_AdpterEcho_Mirror.ViewHolder> {
    AnimRecyclerViewItemShapesBinding animRecyclerViewItemShapesBinding;
    BgClickedEcho bgClicked;
    private int clicked = 0;
    private final ArrayList<Integer> img;

    public Background_AdpterEcho_Mirror(Context context, ArrayList<Integer> img, BgClickedEcho bgClicked) {
        this.bgClicked = bgClicked;
        this.img = img;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        animRecyclerViewItemShapesBinding = AnimRecyclerViewItemShapesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(animRecyclerViewItemShapesBinding);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The image is set straight from the resource id during binding, not through an image
        // loader.
        holder.img.setImageResource(img.get(position));

        holder.img.setOnClickListener(view -> {
            // The adapter position is read at tap time, so the reported index matches the row's
            // current place in the list.
            clicked = holder.getAdapterPosition();
            bgClicked.OnBgClickedecho(clicked);
            notifyDataSetChanged();
        });
        // Every row sets one of the two backgrounds, so a recycled view never keeps a stale
        // highlight.
        if (position == clicked) {
            holder.layout_background.setBackgroundResource(R.drawable.bg_selected_color_frames_mierror);
        } else {
            holder.layout_background.setBackgroundResource(R.drawable.mirror_back);
        }
    }


    public int getItemCount() {
        return this.img.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        LinearLayout layout_background;

        ViewHolder(AnimRecyclerViewItemShapesBinding binding) {
            super(binding.getRoot());
            img = binding.ivThumb;
            layout_background = binding.clickableView;

        }
    }
}

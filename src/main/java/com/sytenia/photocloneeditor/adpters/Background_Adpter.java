/*
 * Binds a list of drawable resource ids into thumbnail cells loaded through Glide and keeps one
 * cell highlighted as the selected background. The selected index lives in clicked, which starts
 * at 0. A tap stores the tapped position, reports it through BgClickedPhotoclone, and rebinds
 * every row so that only the new cell gets the selected frame.
 */
package com.sytenia.photocloneeditor.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.AnimRecyclerViewItemBinding;
import com.sytenia.photocloneeditor.interfaces.BgClickedPhotoclone;

import java.util.ArrayList;

public class Background_Adpter extends RecyclerView.Adapter<Background_Adpter.ViewHolder> {
    BgClickedPhotoclone bgClicked;
    /**
     * Index of the highlighted cell; the value 0 means the first item shows as selected before any
     * tap.
     */
    private int clicked = 0;
    private final ArrayList<Integer> img;
    private final Context con;

    public Background_Adpter(Context c, ArrayList<Integer> img, BgClickedPhotoclone bgClicked) {
        con = c;
        this.bgClicked = bgClicked;
        this.img = img;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AnimRecyclerViewItemBinding animRecyclerViewItemBinding = AnimRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(animRecyclerViewItemBinding);
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {

        // thumbnail(0.5f) first shows a half-resolution version of the same resource, with the
        // loading drawable until either is ready.
        Glide.with(con).
                load(img.get(holder.getAdapterPosition())).thumbnail(0.5f).placeholder(R.drawable.loading).into(holder.img);

        holder.img.setOnClickListener(view -> {
            clicked = holder.getAdapterPosition();
            bgClicked.OnBgClickedphotoclone(holder.getAdapterPosition());
            // A full rebind is what removes the frame from the previously selected cell, because
            // each bind recomputes the highlight from clicked.
            notifyDataSetChanged();
        });

        if (clicked == holder.getAdapterPosition()) {
            holder.layout_background.setBackgroundResource(R.drawable.bg_selected_color_frames);
        } else {
            holder.layout_background.setBackgroundResource(R.color.trans_black);
        }
    }


    public int getItemCount() {
        return this.img.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        LinearLayout layout_background;

        ViewHolder(AnimRecyclerViewItemBinding binding) {
            super(binding.getRoot());
            img = binding.ivThumb;
            layout_background = binding.clickableView;

        }
    }
}

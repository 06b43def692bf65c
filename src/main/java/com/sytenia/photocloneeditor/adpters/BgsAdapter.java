/*
 * Displays an int array of drawable ids as Glide-loaded thumbnails, with one of them highlighted
 * as the chosen background. lastposition holds the highlighted index and starts at 0. A tap
 * updates it, redraws all rows and then reports the index through BgClicked. The list length is
 * fixed by the array given to the constructor.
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
import com.sytenia.photocloneeditor.interfaces.BgClicked;

import java.util.ArrayList;

public class BgsAdapter extends RecyclerView.Adapter<BgsAdapter.MyViewHolder> {
    BgClicked bgClicked;
    AnimRecyclerViewItemBinding animRecyclerViewItemBinding;
    private final int[] drawableIds;
    /**
     * Index of the highlighted item, compared against each bound position in onBindViewHolder.
     */
    private int lastposition;
    private final Context context;


    public BgsAdapter(Context context, int[] drawableIds, BgClicked bgClicked) {
        this.context = context;
        this.drawableIds = drawableIds;
        lastposition = 0;
        this.bgClicked = bgClicked;
        ArrayList selected_position = new ArrayList();
        System.out.println(selected_position);
        for (int i = 0; i < drawableIds.length; i++) {
            if (i == 0) {
                selected_position.add(0);
            } else {
                selected_position.add(4);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        animRecyclerViewItemBinding = AnimRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(animRecyclerViewItemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // ic1 shows until the half-size thumbnail or the full image is ready.
        Glide.with(context).
                load(drawableIds[position]).thumbnail(0.5f).placeholder(R.drawable.ic1).into(holder.imageview);

        // Both branches set a background, so recycled holders never carry over the selected frame.
        if (lastposition == position) {

            holder.layout.setBackgroundResource(R.drawable.bg_selected_color_frames);
        } else {
            holder.layout.setBackgroundResource(R.color.trans_black);
        }

        holder.imageview.setOnClickListener(view -> {
            // position is the value captured when this row was bound, not one re-read at tap time.
            // notifyDataSetChanged rebinds every row, which moves the frame and refreshes the
            // captured positions; the callback runs after the refresh is queued.
            lastposition = position;
            notifyDataSetChanged();
            bgClicked.OnBgClicked(position);
        });

    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView imageview;

        MyViewHolder(AnimRecyclerViewItemBinding binding) {
            super(binding.getRoot());
            layout = binding.clickableView;
            imageview = binding.ivThumb;
        }
    }

}

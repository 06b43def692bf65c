/*
 * Shows a row of colour swatches from a fixed int array and marks the selected one by showing its
 * overlay view. A tap stores the new position in select_position and reports it to the
 * TextAdapterInterface with the tag "color1". It then asks RecyclerView to rebind only the old and
 * new rows, and oldPos remembers which row to clear on the next tap.
 */
package com.sytenia.photocloneeditor.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;

public class ColorAdapter1 extends RecyclerView.Adapter<ColorAdapter1.MyHolder> {

    private final int[] colors;
    public int select_position = 0;
    private final TextAdapterInterface textAdapterInterface;

    public ColorAdapter1(TextAdapterInterface textAdapterInterface, Context context, int[] colors) {
        this.colors = colors;
        this.textAdapterInterface = textAdapterInterface;
        System.out.println("ok " + context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_view_layout, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Every bind hides the overlay and stops its animation, because a recycled holder may
        // still show another row's highlight; only the row equal to select_position is then made
        // visible.
        holder.background.setBackgroundColor(colors[position]);
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();
        if (position == select_position) {
            holder.upView.setVisibility(View.VISIBLE);
        }
        holder.background.setOnClickListener(view -> {
            // notifyItemChanged only schedules a rebind, so by the time the old row rebinds,
            // select_position already holds the new value and that row's overlay is hidden.
            if (oldPos != -1) {
                notifyItemChanged(oldPos);
            }
            select_position = holder.getAdapterPosition();
            textAdapterInterface.colorClick("color1", holder.getAdapterPosition());
            notifyItemChanged(select_position);
            oldPos = select_position;


        });
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * Starts at 0 to match select_position, so the first tap clears the highlight on the first
     * swatch.
     */
    public int oldPos = 0;

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout background, upView;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background);
            upView = itemView.findViewById(R.id.upview);
        }
    }
}

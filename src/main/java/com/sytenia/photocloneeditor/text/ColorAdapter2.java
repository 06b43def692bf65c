/*
 * Shows a replaceable palette of colour swatches, marks the selected one with an overlay view and
 * reports taps with the tag "color2". A tap stores the position and rebinds every row with
 * notifyDataSetChanged. changeColor swaps in a new array, resets the selection to the first swatch
 * and redraws the list.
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

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.MyHolder> {

    /**
     * Not final because changeColor replaces it; getItemCount follows the current array's length.
     */
    private int[] colors;
    public int select_position = 0;
    private final TextAdapterInterface textAdapterInterface;

    public ColorAdapter2(TextAdapterInterface textAdapterInterface, Context context, int[] colors) {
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
        holder.background.setBackgroundColor(colors[position]);
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();
        if (position == select_position) {
            holder.upView.setVisibility(View.VISIBLE);
        }
        holder.background.setOnClickListener(view -> {
            select_position = holder.getAdapterPosition();
            textAdapterInterface.colorClick("color2", holder.getAdapterPosition());
            // Rebinding all rows hides the overlay on whichever row was marked before, so this
            // adapter needs no record of the previous position.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public void changeColor(int[] colors) {
        this.colors = colors;
        // Reset to 0 because the old index may lie beyond the new array or point at a different
        // colour.
        select_position = 0;
        notifyDataSetChanged();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout background, upView;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            // Marks the holder as not recyclable, so RecyclerView does not put it back in its pool
            // for reuse at another position.
            setIsRecyclable(false);
            background = itemView.findViewById(R.id.background);
            upView = itemView.findViewById(R.id.upview);
        }
    }
}

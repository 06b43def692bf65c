/*
 * Lists font asset paths, drawing each row's label in its own typeface, with a checkbox marking
 * the selected font. Tapping either the label or the checkbox selects that row and reports its
 * position with the tag "font" to the TextAdapterInterface. It then rebinds the previous and new
 * rows. selectedPosition decides which box is checked on bind, and oldPos remembers the row to
 * clear.
 */
package com.sytenia.photocloneeditor.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

    private final String[] fonts;
    private final Context context;
    private int selectedPosition = 0;
    TextAdapterInterface fontItemClickListener;
    private int oldPos = 0;

    public FontAdapter(Context context, String[] font_path, TextAdapterInterface fontItemClickListener) {
        this.context = context;
        this.fontItemClickListener = fontItemClickListener;
        this.fonts = font_path;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.font_list_layout1, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Set from selectedPosition on every bind, because a recycled holder keeps the checked
        // state of the row it showed before.
        holder.checkBox.setChecked(position == selectedPosition);

        // Loads the typeface from the app's assets on every bind; each entry of fonts must be an
        // asset path, or createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        holder.textView.setTypeface(tf);

        holder.textView.setOnClickListener(v -> {

            // Turning the box off and then on leaves it checked, so the tapped row shows as chosen
            // before the rebinds run.
            holder.checkBox.setChecked(false);
            holder.checkBox.setChecked(true);
            if (holder.checkBox.isChecked()) {
                if (oldPos != -1) {
                    // The rebind is only scheduled, so when the old row is drawn again,
                    // selectedPosition already points at the new row and the old box clears.
                    notifyItemChanged(oldPos);
                }
                selectedPosition = holder.getAdapterPosition();
                fontItemClickListener.colorClick("font", holder.getAdapterPosition());
                notifyItemChanged(selectedPosition);
                oldPos = selectedPosition;

            } else {
                selectedPosition = 0;
            }

        });

        holder.checkBox.setOnClickListener(v -> {
            // Tapping the checkbox of the selected row would uncheck it; it stays checked, as the
            // font stays applied.
            if (holder.checkBox.isChecked()) {
                if (oldPos != -1) {
                    notifyItemChanged(oldPos);
                }
                selectedPosition = holder.getAdapterPosition();
                fontItemClickListener.colorClick("font", holder.getAdapterPosition());
                notifyItemChanged(selectedPosition);
                oldPos = selectedPosition;


            } else {
                holder.checkBox.setChecked(true);
            }

        });

    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_font1);
            checkBox = itemView.findViewById(R.id.checkbox1);
        }
    }
}

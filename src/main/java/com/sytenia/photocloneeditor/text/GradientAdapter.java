/*
 * Shows ten sample rows, each with a label painted by its own gradient shader and a checkbox
 * marking the selected gradient. Rows 0 to 4 use colours written in the code, and rows 5 to 9 take
 * colours from the color_id strings. The list length is fixed at 10 rather than taken from the
 * array. Tapping a row's label or checkbox selects it, reports its position with the tag
 * "gradient" to the TextAdapterInterface and rebinds the old and new rows. selectedPosition
 * decides which box is checked on bind, and oldPos remembers the row to clear.
 */
package com.sytenia.photocloneeditor.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Hex colour strings read by index in setGradientColor. The array must hold at least 13
     * entries, since row 8 reads index 12, and each entry used must parse with Color.parseColor.
     */
    private final String[] color_id;
    private int selectedPosition = 0;
    private final TextAdapterInterface gradientItemClickListener;
    /**
     * Starts at 0 to match selectedPosition, so the first selection unchecks the first row.
     */
    private int oldPos = 0;

    public GradientAdapter(Context context, String[] color_id, TextAdapterInterface gradientItemClickListener) {
        this.context = context;
        this.color_id = color_id;
        this.gradientItemClickListener = gradientItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.gradient_list_layout1, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The shader is set again on every bind, because a reused holder still carries the shader
        // of the row it showed before.
        setGradientColor(position, holder.textView);

        holder.checkBox.setChecked(position == selectedPosition);
        holder.textView.setOnClickListener(v -> {

            // Unchecking and rechecking leaves the box checked, so the tapped row is marked at
            // once; the rebinds below then settle the other rows.
            holder.checkBox.setChecked(false);
            holder.checkBox.setChecked(true);
            if (holder.checkBox.isChecked()) {
                if (oldPos != -1) {
                    // notifyItemChanged only schedules the rebind, which runs after
                    // selectedPosition holds the new row, so the old row's box is cleared.
                    notifyItemChanged(oldPos);
                }
                selectedPosition = holder.getAdapterPosition();
                gradientItemClickListener.colorClick("gradient", holder.getAdapterPosition());
                notifyItemChanged(selectedPosition);
                oldPos = selectedPosition;


            } else {
                selectedPosition = 0;
            }

        });

        holder.checkBox.setOnClickListener(v -> {
            // Tapping the box of the row that is already selected unchecks it, so the else branch
            // restores the check and the gradient stays chosen.
            if (holder.checkBox.isChecked()) {
                if (oldPos != -1) {
                    notifyItemChanged(oldPos);
                }
                selectedPosition = holder.getAdapterPosition();
                gradientItemClickListener.colorClick("gradient", holder.getAdapterPosition());
                notifyItemChanged(selectedPosition);
                oldPos = selectedPosition;


            } else {
                holder.checkBox.setChecked(true);
            }

        });
    }

    /**
     * Picks a shader by row position and sets it on the text view's paint, so the label's glyphs
     * are filled with the gradient instead of a plain colour.
     */
    private void setGradientColor(int position, TextView textView) {
        Shader textShader;
        switch (position) {
            case 0:
                int[] color1 = {Color.DKGRAY, Color.CYAN};
                float[] position1 = {0, 1};
                // A vertical gradient from y 0 to y 50 pixels; MIRROR repeats it back and forth
                // below that, so taller text alternates between the two colours.
                textShader = new LinearGradient(0, 0, 0, 50f, color1, position1, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;

            case 1:
                int[] color2 = {Color.parseColor("#DD5E89"), Color.parseColor("#F7BB97")};
                float[] position2 = {0, 1};
                textShader = new LinearGradient(0, 0, 0, 50f, color2, position2, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;

            case 2:
                int[] color3 = {Color.parseColor("#4CB8C4"), Color.parseColor("#3CD3AD")};
                float[] position3 = {0, 1};
                textShader = new LinearGradient(0, 0, 0, 50f, color3, position3, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 3:
                int[] color4 = {Color.parseColor("#1D2B64"), Color.parseColor("#F8CDDA")};
                float[] position4 = {0, 1};
                textShader = new LinearGradient(0, 0, 0, 50f, color4, position4, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_NONE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 4:
                int[] color5 = {Color.parseColor("#FF512F"), Color.parseColor("#F09819")};
                float[] position5 = {0, 1};
                // A radial gradient centred on the view's top-left corner with a radius of 1
                // pixel; MIRROR makes the two colours alternate in rings every pixel outward.
                textShader = new RadialGradient(0, 0, 1, color5, position5, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 5:
                // Rows 5 to 9 read their colour pairs from color_id; row 8 pairs index 12 with
                // index 8.
                int[] color6 = {Color.parseColor(color_id[1]), Color.parseColor(color_id[2])};
                float[] position6 = {0, 1};
                textShader = new RadialGradient(0, 0, 1, color6, position6, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 6:
                int[] color7 = {Color.parseColor(color_id[3]), Color.parseColor(color_id[4])};
                float[] position7 = {0, 1};
                // A radius of 3 pixels makes the rings wider than the 1-pixel rings of rows 4 and
                // 5.
                textShader = new RadialGradient(0, 0, 3, color7, position7, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 7:
                int[] color8 = {Color.parseColor(color_id[5]), Color.parseColor(color_id[6])};
                float[] position8 = {0, 1};
                textShader = new RadialGradient(0, 0, 3, color8, position8, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 8:
                int[] color9 = {Color.parseColor(color_id[12]), Color.parseColor(color_id[8])};
                float[] position9 = {0, 1};
                textShader = new RadialGradient(0, 0, 3, color9, position9, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;
            case 9:
                int[] color10 = {Color.parseColor(color_id[9]), Color.parseColor(color_id[10])};
                float[] position10 = {0, 1};
                textShader = new RadialGradient(0, 0, 3, color10, position10, Shader.TileMode.MIRROR);
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(textShader);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 10 to match the cases in setGradientColor, whatever the length of color_id.
        return 10;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.gradient_font1);
            checkBox = itemView.findViewById(R.id.gradient_checkbox1);
        }
    }
}

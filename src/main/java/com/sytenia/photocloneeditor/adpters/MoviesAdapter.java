/*
 * Binds a list of strings to square image cells. Each string goes to Glide as the image source,
 * with bg1 as the placeholder and a half-size thumbnail loaded first. It keeps no selection and
 * sets no click handling, and the item count is the size of the list.
 */
package com.sytenia.photocloneeditor.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.SquareFrameItemBinding;

import java.util.ArrayList;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
    private final ArrayList<String> moviesList;
    SquareFrameItemBinding squareFrameItemBinding;
    private final Context context;


    public MoviesAdapter(Context context, ArrayList<String> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding field is overwritten on every inflate, so it refers only to the most
        // recently created cell; each holder keeps its own ImageView.
        squareFrameItemBinding = SquareFrameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(squareFrameItemBinding);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(moviesList.get(position))
                .thumbnail(0.5f).placeholder(R.drawable.bg1).into(holder.image_item);

    }

    @Override
    public int getItemCount() {
        // An empty list shows no cells.
        return moviesList.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image_item;


        MyViewHolder(SquareFrameItemBinding binding) {
            super(binding.getRoot());
            image_item = binding.ivRecycle;
        }
    }
}

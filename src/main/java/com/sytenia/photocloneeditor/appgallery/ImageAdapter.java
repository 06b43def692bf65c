/*
 * Feeds a RecyclerView one cell per path in the given list and loads each file with Glide; the
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.sytenia.photocloneeditor.appgallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytenia.photocloneeditor.databinding.GalleryImageLayoutBinding;

import java.util.ArrayList;

/**
 * Grid of the saved images, one cell per file path.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> imagePaths;

    public ImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GalleryImageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cell layout carries a caption, which the effect picker fills; this grid shows
        // pictures only, so the caption is hidden.
        holder.binding.galleryText.setVisibility(View.GONE);
        // Glide loads the file off the main thread, and when a cell is reused the new request
        // replaces the one made earlier for that ImageView.
        Glide.with(context).load(imagePaths.get(position)).into(holder.binding.galleryImagePreviewItem);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GalleryImageLayoutBinding binding;

        ViewHolder(GalleryImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Each position's view type follows the class of its entry in items. onCreateViewHolder inflates
 * an ad cell or an image cell for that type, and onBindViewHolder fills it: an ad through the
 * native ad view, an image loaded from its path with Glide. The list is used as passed in, so the
 * adapter sees changes to it only after one of its notify methods is called.
 */
package com.sytenia.photocloneeditor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sytenia.photocloneeditor.databinding.AdUnifiedItemBinding;
import com.sytenia.photocloneeditor.databinding.GalleryImageLayoutBinding;

import java.util.List;

/**
 * Creations grid with native ad cells between the images: items holds image paths (String) and
 * ads (NativeAd).
 */
public class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final List<Object> items;

    public MixedAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /** 0 for an image path, 1 for an ad. */
    public int getItemType(int position) {
        // Any entry that is not a NativeAd counts as an image, and onBindViewHolder then casts it
        // to String, so items may hold only those two kinds.
        return items.get(position) instanceof NativeAd ? TYPE_AD : TYPE_IMAGE;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_AD gets an image cell.
        if (viewType == TYPE_AD) {
            return new AdHolder(AdUnifiedItemBinding.inflate(inflater, parent, false));
        }
        return new ImageHolder(GalleryImageLayoutBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder's class picks the branch. It matches the item because the holder was created
        // for getItemViewType of the same position.
        if (holder instanceof AdHolder) {
            AdUnifiedItemBinding binding = ((AdHolder) holder).binding;
            NativeAd nativeAd = (NativeAd) item;
            binding.adHeadline.setText(nativeAd.getHeadline());
            binding.adBody.setText(nativeAd.getBody());
            binding.adCallToAction.setText(nativeAd.getCallToAction());
            // Registering the text views lets the ad view attribute clicks on them to the ad;
            // setNativeAd comes after the views are registered.
            binding.ad.setHeadlineView(binding.adHeadline);
            binding.ad.setBodyView(binding.adBody);
            binding.ad.setCallToActionView(binding.adCallToAction);
            binding.ad.setNativeAd(nativeAd);
        } else {
            GalleryImageLayoutBinding binding = ((ImageHolder) holder).binding;
            // The label is hidden on every bind, so image cells show only the picture.
            binding.galleryText.setVisibility(View.GONE);
            // Loading into the image view replaces any Glide request that view still had, so a
            // recycled cell does not end up with an earlier item's picture.
            Glide.with(context).load((String) item).into(binding.galleryImagePreviewItem);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final GalleryImageLayoutBinding binding;

        ImageHolder(GalleryImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        final AdUnifiedItemBinding binding;

        AdHolder(AdUnifiedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

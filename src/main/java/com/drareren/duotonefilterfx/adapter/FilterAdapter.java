/*
 * Shows one preview row per duotone setting in a RecyclerView. Each row loads the same picked
 * image with Glide, crops it square to the preview dimension, and tints it with that row's colours
 * and strength. Rows stay blank until setImageUri supplies an image. ViewHolderClickListener
 * handles row clicks: it updates selectedPosition and calls the listener. Binding shows the
 * selection marker only on the row at selectedPosition.
 */
package com.drareren.duotonefilterfx.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drareren.duotonefilterfx.R;
import com.drareren.duotonefilterfx.model.DuotoneSettings;
import com.drareren.duotonefilterfx.utils.DuotoneFilters;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    private static final String TAG = FilterAdapter.class.getSimpleName();

    private Context context;
    private List filters;
    private int previewSize;
    private int lastPosition;
    private Uri imageUri = null;
    /**
     * Package-visible so ViewHolderClickListener can update it; NO_POSITION (-1) means no row has
     * been selected yet.
     */
    int         selectedPosition = RecyclerView.NO_POSITION;
    OnFilterSelectedListener listener;

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public FilterAdapter(Context context, List filters, OnFilterSelectedListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
        previewSize = context.getResources().getDimensionPixelSize(R.dimen.preview_size);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return filters == null ? 0 : filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {

        // Without an image nothing is bound, so a recycled holder keeps the image and marker it
        // showed before.
        if (imageUri != null) {
            Glide.with(context)
                    .load(imageUri)
                    .override(previewSize, previewSize)
                    .centerCrop()
                    .into(holder.imageViewDemo);

            // The list is raw, so each element must be a DuotoneSettings or this cast throws.
            DuotoneSettings duotoneSetting = (DuotoneSettings) filters.get(position);

            // The filter is set on the ImageView rather than the bitmap, so it also applies to
            // whatever Glide draws in later.
            DuotoneFilters.applyDuotoneFilter(duotoneSetting.firstColor, duotoneSetting.secondColor, duotoneSetting.strength, holder.imageViewDemo);

            if (selectedPosition == position) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }

        }
    }

    public ViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duotone_fx_item_layout, parent, false);
        return new ViewHolder(this, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewDemo)
        ImageView imageViewDemo;

        @BindView(R.id.selectedView)
        View      selectedView;

        final FilterAdapter adapter;

        public ViewHolder(FilterAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new ViewHolderClickListener(this, adapter));
        }
    }
}

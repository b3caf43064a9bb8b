package com.drareren.duotonefilterfx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareren.duotonefilterfx.R;

public class FilterAdapter$ViewHolder extends RecyclerView.ViewHolder {

     @BindView(R.id.imageViewDemo)
     ImageView imageViewDemo;

     @BindView(R.id.selectedView)
     View      selectedView;

     final FilterAdapter adapter;

     /**
      * The annotated views are bound before the click listener is set, and that listener drives
      * the adapter's selection.
      */
     public FilterAdapter$ViewHolder(FilterAdapter adapter, View itemView) {
          super(itemView);
          this.adapter = adapter;
          ButterKnife.bind(this, itemView);
          itemView.setOnClickListener(new ViewHolderClickListener(this, adapter));
     }
}

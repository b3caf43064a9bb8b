/*
 * Handles a tap on a filter row. If the row differs from the current selection, the old and new
 * rows are redrawn and the listener is told the new position. Tapping the selected row again does
 * nothing.
 */
package com.drareren.duotonefilterfx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

 class ViewHolderClickListener implements View.OnClickListener {
     final FilterAdapter.ViewHolder holder;
     final FilterAdapter adapter;

     ViewHolderClickListener(FilterAdapter.ViewHolder holder, FilterAdapter adapter) {
          this.holder = holder;
          this.adapter = adapter;
     }

     @Override
     public void onClick(View v) {
          if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
               // With -1 there is no earlier row to pass to notifyItemChanged.
               if (holder.adapter.selectedPosition != RecyclerView.NO_POSITION) {
                    holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
               }
               // Set before the second notify so that the rebind sees this row as selected and
               // shows its marker.
               holder.adapter.selectedPosition = holder.getAdapterPosition();
               holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
               holder.adapter.listener.onFilterSelected(holder.adapter.selectedPosition);
          }
     }
}

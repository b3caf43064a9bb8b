/*
 * Finds the row's preview image and selection marker in the inflated view and assigns them to the
 * holder's fields. The required lookups throw if an id is missing, and the field name goes into
 * the message. unbind clears both fields and drops the target so the holder's views can be
 * released.
 */
package com.drareren.duotonefilterfx.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareren.duotonefilterfx.R;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {

     protected FilterAdapter.ViewHolder target;

     public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target,
                View source) {
          this.target = target;

          target.imageViewDemo = Utils.findRequiredViewAsType(source, R.id.imageViewDemo,
                    "field 'imageViewDemo'", ImageView.class);
          target.selectedView = Utils.findRequiredView(source, R.id.selectedView, "field 'selectedView'");
     }

     @Override
     public void unbind() {
          target.imageViewDemo = null;
          target.selectedView = null;
          target = null;
     }

}

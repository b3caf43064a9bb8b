/*
 * Passes clicks straight to ShareActivity's onClick once ButterKnife's debouncing has dropped
 * rapid repeats, so the activity decides what each view does.
 */
package com.drareren.duotonefilterfx.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareActivityClickListener extends DebouncingOnClickListener {
     final ShareActivity_ViewBinding binding;
     final ShareActivity activity;

     ShareActivityClickListener(ShareActivity_ViewBinding binding, ShareActivity activity) {
          this.binding = binding;
          this.activity = activity;
     }

     @Override
     public void doClick(View view) {
          this.activity.onClick(view);
     }
}

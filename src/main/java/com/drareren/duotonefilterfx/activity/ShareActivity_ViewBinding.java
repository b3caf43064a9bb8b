/*
 * Connects ShareActivity to its layout. It assigns the image view and the Instagram button, and
 * gives the Instagram, Share and Done views each a ShareActivityClickListener built with this
 * binding and the activity. unbind reverses every assignment, so neither the activity nor the
 * views keep references to each other.
 */
package com.drareren.duotonefilterfx.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareren.duotonefilterfx.R;

public class ShareActivity_ViewBinding implements Unbinder {

     protected ShareActivity target;

     /**
      * Kept only so unbind can detach the listeners set in the constructor.
      */
     private View viewInstagram;
     private View viewShare;
     private View viewDone;

     /**
      * Every view must exist in source. A missing id throws, with the field or method in the
      * message.
      */
     public ShareActivity_ViewBinding(ShareActivity target, View source) {
          this.target = target;

          target.imageViewShare = Utils.findRequiredViewAsType(source, R.id.imageViewShare,
                    "field 'imageViewShare'", ImageView.class);
          // The Instagram button is looked up once as a plain View for the listener, then cast for
          // the field. A view of another type fails with the field name in the message.
          viewInstagram = Utils.findRequiredView(source, R.id.buttonInstagram,
                    "field 'buttonInstagram' and method 'onClick'");
          target.buttonInstagram = Utils.castView(viewInstagram, R.id.buttonInstagram,
                    "field 'buttonInstagram'", ImageButton.class);
          viewInstagram.setOnClickListener(new ShareActivityClickListener(this, target));
          viewShare = Utils.findRequiredView(source, R.id.buttonShare, "method 'onClick'");
          viewShare.setOnClickListener(new ShareActivityClickListener(this, target));
          viewDone = Utils.findRequiredView(source, R.id.buttonDone, "method 'onClick'");
          viewDone.setOnClickListener(new ShareActivityClickListener(this, target));
     }

     @Override
     public void unbind() {
          target.imageViewShare = null;
          target.buttonInstagram = null;
          // unbind may run only once; a second call finds target null and throws
          // NullPointerException.
          target = null;

          viewInstagram.setOnClickListener(null);
          viewInstagram = null;
          viewShare.setOnClickListener(null);
          viewShare = null;
          viewDone.setOnClickListener(null);
          viewDone = null;
     }

}

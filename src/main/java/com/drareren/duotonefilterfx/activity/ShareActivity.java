/*
 * Shows the JPEG whose path arrives in EXTRA_IMAGE_PATH and sends it with ACTION_SEND, either
 * straight to Instagram or through the system chooser. ButterKnife fills the two view fields and
 * routes the three button clicks to onClick. createSendIntent builds the same file-URI intent for
 * both send paths.
 */
package com.drareren.duotonefilterfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drareren.duotonefilterfx.R;
import com.drareren.duotonefilterfx.utils.PackageUtils;

import java.io.File;

/**
 * Shows the saved photo and sends it to Instagram or, through the chooser, to any app.
 */
public class ShareActivity extends Activity {

     /**
      * Callers must set this extra; without it, new File(null) throws NullPointerException in
      * onCreate.
      */
     public static final String EXTRA_IMAGE_PATH = "image_path";

     private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

     @BindView(R.id.imageViewShare)
     ImageView imageViewShare;

     @BindView(R.id.buttonInstagram)
     ImageButton buttonInstagram;

     private File imageFile;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_share);
          // Must follow setContentView, since binding looks the views up in the inflated layout;
          // both view fields are null until it runs.
          ButterKnife.bind(this);

          imageFile = new File(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
          Glide.with(this).load(imageFile).into(imageViewShare);

          // The Instagram button only shows when that app is installed.
          try {
               // getAppIcon throws NameNotFoundException for a package that is not installed,
               // which is the case caught below.
               buttonInstagram.setImageDrawable(PackageUtils.getAppIcon(this, INSTAGRAM_PACKAGE));
          } catch (PackageManager.NameNotFoundException e) {
               buttonInstagram.setVisibility(View.GONE);
          }
     }

     @OnClick({R.id.buttonInstagram, R.id.buttonShare, R.id.buttonDone})
     public void onClick(View view) {
          switch (view.getId()) {
               case R.id.buttonInstagram:
                    // setPackage sends straight to Instagram, skipping the chooser.
                    startActivity(createSendIntent().setPackage(INSTAGRAM_PACKAGE));
                    break;
               case R.id.buttonShare:
                    // The chooser wraps the unrestricted intent, so any app that accepts
                    // image/jpeg is listed.
                    startActivity(Intent.createChooser(createSendIntent(), getString(R.string.share_via)));
                    break;
               case R.id.buttonDone:
                    finish();
                    break;
          }
     }

     private Intent createSendIntent() {
          return new Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
     }
}

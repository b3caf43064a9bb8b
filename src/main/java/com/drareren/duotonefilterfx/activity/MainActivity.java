/*
 * Lets the user pick a photo, preview it through one of six duotone presets, and save the filtered
 * full-size photo before opening the share screen. onCreate builds the horizontal preset row with
 * this activity as its selection listener. A picker result stores the photo URI, shows the photo
 * in the preview and hands the URI to the row's adapter. Selecting a row item stores that preset
 * and puts its filter on the preview. save needs both the URI and a preset, so Save before a pick
 * and a tap only shows a message.
 */
package com.drareren.duotonefilterfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drareren.duotonefilterfx.R;
import com.drareren.duotonefilterfx.adapter.FilterAdapter;
import com.drareren.duotonefilterfx.adapter.OnFilterSelectedListener;
import com.drareren.duotonefilterfx.model.DuotoneSettings;
import com.drareren.duotonefilterfx.utils.DuotoneFilters;
import com.drareren.duotonefilterfx.utils.FileUtils;
import com.drareren.duotonefilterfx.utils.ImageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The filter screen: a big preview, a row of duotone previews of the picked photo, Pick and Save.
 */
public class MainActivity extends Activity implements OnFilterSelectedListener, View.OnClickListener {

     /**
      * Request code that onActivityResult matches to recognise the picker's answer.
      */
     private static final int REQUEST_PICK_IMAGE = 1;

     // Each preset is a light first colour (for white) and a dark second colour (for black).
     private final List<DuotoneSettings> filters = Arrays.asList(
               new DuotoneSettings(0xFFFFE082, 0xFF1A237E, 0.2f),
               new DuotoneSettings(0xFFFF80AB, 0xFF311B92, 0.4f),
               new DuotoneSettings(0xFFB9F6CA, 0xFF004D40, 0.3f),
               new DuotoneSettings(0xFFFFFFFF, 0xFFB71C1C, 0.5f),
               new DuotoneSettings(0xFF80D8FF, 0xFF212121, 0.0f),
               new DuotoneSettings(0xFFFFD180, 0xFF3E2723, 1.0f));

     private ImageView imageViewPreview;
     private FilterAdapter filterAdapter;
     /**
      * imageUri and selectedFilter stay null until a photo is picked and a preset is tapped; save
      * checks both.
      */
     private Uri imageUri;
     private DuotoneSettings selectedFilter;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main);
          imageViewPreview = findViewById(R.id.imageViewPreview);

          filterAdapter = new FilterAdapter(this, filters, this);
          RecyclerView recyclerView = findViewById(R.id.recyclerViewFilters);
          recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
          recyclerView.setAdapter(filterAdapter);

          findViewById(R.id.buttonPick).setOnClickListener(this);
          findViewById(R.id.buttonSave).setOnClickListener(this);
     }

     @Override
     public void onClick(View view) {
          // Only Pick and Save register this listener, so every other click means Save.
          if (view.getId() == R.id.buttonPick) {
               Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
               intent.setType("image/*");
               startActivityForResult(intent, REQUEST_PICK_IMAGE);
          } else {
               save();
          }
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // A cancelled pick, or one with no data, leaves the previous photo and previews as they
          // were.
          if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
               imageUri = data.getData();
               Glide.with(this).load(imageUri).into(imageViewPreview);
               // notifyDataSetChanged binds every row item again, this time against the new URI.
               filterAdapter.setImageUri(imageUri);
               filterAdapter.notifyDataSetChanged();
          }
     }

     @Override
     public void onFilterSelected(int position) {
          selectedFilter = filters.get(position);
          // Only the on-screen preview gets the filter here; save filters the photo again at full
          // size.
          DuotoneFilters.applyDuotoneFilter(selectedFilter.firstColor, selectedFilter.secondColor,
                    selectedFilter.strength, imageViewPreview);
     }

     /**
      * Draws the full-size photo through the chosen filter, saves it as a JPEG in the app
      * directory and opens the share screen with it.
      */
     private void save() {
          if (imageUri == null || selectedFilter == null) {
               Toast.makeText(this, R.string.pick_photo_and_filter, Toast.LENGTH_SHORT).show();
               return;
          }
          // new Canvas needs a mutable bitmap, and the filtered drawing below writes into
          // whichever bitmap copyBitmap returns.
          Bitmap bitmap = ImageUtils.loadBitmap(this, imageUri);
          if (bitmap != null) {
               bitmap = ImageUtils.copyBitmap(this, bitmap);
          }
          File file = null;
          if (bitmap != null) {
               Paint paint = new Paint();
               paint.setColorFilter(DuotoneFilters.createDuotoneFilter(selectedFilter.firstColor,
                         selectedFilter.secondColor, selectedFilter.strength));
               // Drawing the bitmap onto its own canvas replaces each pixel with its filtered
               // colour, so no second full-size bitmap is allocated.
               new Canvas(bitmap).drawBitmap(bitmap, 0, 0, paint);
               // The name is passed without an extension; the returned path ends in .jpg for JPEG,
               // as MainActivityTest checks. The millisecond time keeps the names of successive
               // saves apart.
               file = ImageUtils.saveBitmap(this, bitmap, FileUtils.getAppDirectory().getPath(),
                         "duotone_" + System.currentTimeMillis(), 95, Bitmap.CompressFormat.JPEG);
          }
          // A null here covers all three failures: loading, copying and writing.
          if (file == null) {
               Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
               return;
          }
          startActivity(new Intent(this, ShareActivity.class).putExtra(ShareActivity.EXTRA_IMAGE_PATH, file.getPath()));
     }
}

/*
 * Picks storage locations. getAppDirectory makes a DuotoneFilterFx folder under external storage
 * and falls back to the storage root if creating it fails. getCacheDirectory prefers the external
 * cache when external storage is mounted, otherwise the internal cache.
 */
package com.drareren.duotonefilterfx.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FileUtils {

     public static File getAppDirectory() {

          String path = Environment.getExternalStorageDirectory().getPath();
          path = path + File.separator + "DuotoneFilterFx";

          File file = new File(path);
          // Starts true so an existing folder is returned without calling mkdirs.
          boolean result = true;
          if (!file.exists()) {
               result = file.mkdirs();
          }
          if (result) {
               return file;
          } else {
               return Environment.getExternalStorageDirectory();
          }

     }

     public static File getCacheDirectory(Context context) {

          if (isExternalStorageMounted()) {
               Log.d("FileUtils", "openCacheDir: -> mounted");
               return context.getExternalCacheDir();
          }
          return context.getCacheDir();
     }

     public static boolean isExternalStorageMounted() {
          String state = Environment.getExternalStorageState();
          return state.equals(Environment.MEDIA_MOUNTED);
     }

}

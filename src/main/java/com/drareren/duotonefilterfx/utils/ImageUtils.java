package com.drareren.duotonefilterfx.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ImageUtils {

     private static final String TAG = ImageUtils.class.getSimpleName();

     /**
      * Duplicates the supplied bitmap through a memory-mapped temporary file in the cache directory.
      * The source bitmap is recycled.
      *
      * @param bmpSrc The bitmap to duplicate.
      * @return The duplicate, or null if copying failed.
      */
     @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
     public static Bitmap copyBitmap(Context context, Bitmap bmpSrc) {
          int width = bmpSrc.getWidth();
          int height = bmpSrc.getHeight();
          Bitmap.Config bmpConfig = bmpSrc.getConfig();

          Bitmap bmpOut = null;

          File fileTmp = null;

          File cacheDir = context.getCacheDir();
          RandomAccessFile memFile = null;

          try {
               // The temp file name comes from the current time. A null suffix gives the default
               // ".tmp".
               fileTmp = File.createTempFile(Long.toString(System.currentTimeMillis()), null, cacheDir);
               fileTmp.deleteOnExit();

               memFile = new RandomAccessFile(fileTmp, "rw");
               FileChannel mappedChannel = memFile.getChannel();
               MappedByteBuffer mappedBuf;

               // The mapping is row bytes times height. For example, 100 rows of 400 bytes map
               // 40,000 bytes, the whole pixel buffer.
               mappedBuf = mappedChannel.map(FileChannel.MapMode.READ_WRITE, 0, bmpSrc.getRowBytes() * height);
               bmpSrc.copyPixelsToBuffer(mappedBuf);
               // The source is recycled here. After a successful copy, callers must not use
               // bmpSrc. After a failure it may already be recycled.
               bmpSrc.recycle();
               bmpOut = Bitmap.createBitmap(width, height, bmpConfig);
               // Rewinds to the start, because copyPixelsToBuffer left the position at the end.
               mappedBuf.position(0);
               bmpOut.copyPixelsFromBuffer(mappedBuf);
               mappedChannel.close();
               memFile.close();
               fileTmp.delete();
          } catch (Exception ex) {
               // Any exception gives null. The finally block still removes the temp file.
               return null;
          } finally {
               // Runs on every path. After the delete on the success path it has nothing left to
               // remove.
               closeQuietly(memFile);
               if (null != fileTmp) {
                    fileTmp.delete();
               }
          }

          return bmpOut;
     }

     /**
      * Returns null if the resolver can't read the URI. The IOException is only printed.
      */
     public static Bitmap loadBitmap(Context context, Uri imgUri) {

          Bitmap bmpResult = null;

          try {
               bmpResult = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imgUri);
          } catch (IOException e) {
               e.printStackTrace();
          }

          return bmpResult;

     }

     /**
      * Convert bitmap to file and save into local storage of the device
      *
      * @param context         Context of application
      * @param bitmap          Original bitmap
      * @param targetDirectory Target directory, input null to use the cache directory of apps
      * @param fileName        Output file name
      * @param format          Output format
      * @param quality         Quality of file output
      * @return The output file, or null if the target directory or the file could not be created
      */
     public static File saveBitmap(Context context, Bitmap bitmap, String targetDirectory, String fileName, int quality, Bitmap.CompressFormat format) {
          // Determine target directory
          if (targetDirectory == null) {
               // null selects the app's internal cache directory. No directory check is made for
               // it.
               targetDirectory = context.getCacheDir().getAbsolutePath();
          } else {
               File outputDirectory = new File(targetDirectory);
               // A path that exists as a plain file, or can't be created, makes the method return
               // null.
               if (!outputDirectory.isDirectory()) {
                    if (!outputDirectory.mkdirs()) {
                         return null;
                    }
               }
          }

          // Determine output format
          String outputFileName = fileName + ((format == Bitmap.CompressFormat.PNG) ? ".png" : ".jpg");

          // Save
          File outputFile = null;
          FileOutputStream outputFileStream = null;
          try {
               // Only PNG gets ".png". Every other format is named ".jpg".
               outputFile = new File(targetDirectory, outputFileName);
               outputFileStream = new FileOutputStream(outputFile);
               // quality goes straight to compress, which takes 0 to 100 and ignores it for PNG.
               bitmap.compress(format, quality, outputFileStream);
          } catch (FileNotFoundException e) {
               // An open failure is printed and gives null, as nothing was saved.
               e.printStackTrace();
               outputFile = null;
          } finally {
               // Also runs after a failed open, when the stream is still null and closeQuietly
               // skips it.
               closeQuietly(outputFileStream);
          }

          return outputFile;
     }

     /**
      * Close errors are printed, not thrown, so they can't mask an earlier exception.
      */
     private static void closeQuietly(Closeable closeable) {
          try {
               if (closeable != null) {
                    closeable.close();
               }
          } catch (IOException e) {
               e.printStackTrace();
          }
     }
}

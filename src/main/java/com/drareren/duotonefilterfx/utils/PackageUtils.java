/*
 * Loads the icon of an installed app by package name. An unknown package makes getApplicationInfo
 * throw NameNotFoundException, which passes to the caller.
 */
package com.drareren.duotonefilterfx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class PackageUtils {

    public static Drawable getAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);

        return applicationInfo.loadIcon(packageManager);
    }


}

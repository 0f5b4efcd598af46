/*
 * Finds an APK in the app's external files directory by exact name and accepts it only when the
 * package manager can parse it and report a non-empty version name. getApkVersion does that
 * parsing and can also be called on its own to read a version.
 */
package com.valdaza.academy.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 描述: 判断APK文件是否已下载完成
 **/
public class ApkFileUtils {
    public static File findApkFile(final String fileName){
        File dir = AppContext.getContext().getExternalFilesDir(null);
        String[] names = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.equals(fileName);
            }
        });
        // list returns null when the directory cannot be read. Because the filter matches the
        // exact name, names holds at most one entry.
        if(names == null || names.length == 0) return null;

        File apkFile =  new File(dir,names[0]);
        String versionName = getApkVersion(apkFile.getPath());
        if(!TextUtils.isEmpty(versionName)){
            return apkFile;
        }
        return null;
    }
    public static String getApkVersion(String apkPath){
        PackageManager pm = AppContext.getContext().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);
        if(info !=null){
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return info.versionName;
        }
        return null;
    }
}

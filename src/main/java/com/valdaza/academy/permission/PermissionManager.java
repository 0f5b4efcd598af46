package com.valdaza.academy.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the runtime permissions of an operation. The request code is the operation's ordinal,
 * so hasPermissions can tell from it which permissions to check.
 */
public class PermissionManager {

    public enum OperationType {
        /**
         * Playing and downloading videos and the app update: storage.
         */
        playAndDownload(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        private final String[] permissions;

        OperationType(String... permissions) {
            this.permissions = permissions;
        }
    }

    private Activity activity;

    public void requestPermissions(Activity activity, OperationType type) {
        this.activity = activity;
        ActivityCompat.requestPermissions(activity, type.permissions, type.ordinal());
    }

    /**
     * Whether every permission of the operation asked for with requestCode is granted; true for a
     * request code that is not one of an operation.
     */
    public boolean hasPermissions(int requestCode) {
        OperationType[] types = OperationType.values();
        if (activity == null || requestCode < 0 || requestCode >= types.length) {
            return true;
        }
        for (String permission : types[requestCode].permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

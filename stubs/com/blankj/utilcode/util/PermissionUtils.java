// Stand-in for com.blankj.utilcode.util.PermissionUtils (AndroidUtilCode): only the members the app calls
// (y = permission(groups...), callback, A = request). The request is made from the top activity
// through a headless fragment; without a FragmentActivity on top, the callback hears onDenied.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private static final String FRAGMENT_TAG = "utilcode_permission_request";

    private final String[] permissions;
    private SimpleCallback simpleCallback;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    /** permission(groups...): "MICROPHONE" and "CAMERA" groups, or plain manifest permission names. */
    public static PermissionUtils y(String... groups) {
        List<String> list = new ArrayList<>();
        for (String group : groups) {
            switch (group) {
                case "MICROPHONE":
                    list.add(Manifest.permission.RECORD_AUDIO);
                    break;
                case "CAMERA":
                    list.add(Manifest.permission.CAMERA);
                    break;
                default:
                    list.add(group);
            }
        }
        return new PermissionUtils(list.toArray(new String[0]));
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.simpleCallback = callback;
        return this;
    }

    /** request(): onGranted at once when everything is already granted, else asks the user. */
    public void A() {
        if (allGranted(permissions)) {
            if (simpleCallback != null) simpleCallback.onGranted();
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity) || ((FragmentActivity) top).getSupportFragmentManager().isStateSaved()) {
            if (simpleCallback != null) simpleCallback.onDenied();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = simpleCallback;
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNow();
    }

    private static boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Asks for the permissions once, reports the outcome and removes itself. */
    public static final class RequestFragment extends Fragment {

        private String[] permissions;
        private SimpleCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing left to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (allGranted(permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}

/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: asks the system for
 * the permissions not yet granted and answers true only when all of them are.
 */
package com.zjy.simplemodule.rxcallback;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RxPermission {
    private static final RxPermission INSTANCE = new RxPermission();
    private FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    public static RxPermission getInstance() {
        return INSTANCE;
    }

    public RxPermission with(FragmentActivity activity) {
        this.activity = activity;
        permissions.clear();
        return this;
    }

    public RxPermission addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public RxPermission simple() {
        return this;
    }

    public void callback(RxCallback<Boolean> callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /**
     * Receives the system's answer for the activity it is added to.
     */
    public static class PermissionFragment extends Fragment {
        private RxCallback<Boolean> callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            if (callback != null) {
                callback.onResult(granted);
            }
        }
    }
}

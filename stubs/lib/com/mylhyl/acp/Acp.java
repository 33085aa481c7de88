package com.mylhyl.acp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Acp permission library (not served by any registry): asks the activity for the
 * permissions that are not yet granted and calls back granted or denied with the user's answer.
 */
public class Acp {
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, final AcpListener listener) {
        final List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (mContext instanceof Activity) {
            // No rationale or denied dialog is shown before or after asking, unlike Acp.
            RequestFragment fragment = new RequestFragment();
            fragment.mListener = listener;
            fragment.mPermissions = missing.toArray(new String[0]);
            ((Activity) mContext).getFragmentManager().beginTransaction()
                    .add(fragment, "acp").commitAllowingStateLoss();
        } else {
            // A context that is not an activity gets every missing permission as denied here,
            // whereas Acp starts its own activity to ask from any context.
            listener.onDenied(missing);
        }
    }

    /** A view-less framework fragment (any activity hosts one) that receives the answer. */
    public static class RequestFragment extends Fragment {
        AcpListener mListener;
        String[] mPermissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                return;
            }
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                mListener.onGranted();
            } else {
                mListener.onDenied(denied);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

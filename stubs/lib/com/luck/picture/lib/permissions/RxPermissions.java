package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stand-in for PictureSelector 2.2.x's bundled RxPermissions (the served 2.7/3.x have none):
 * emits one Permission per asked permission. Granted ones are emitted at once; the others are
 * asked of the user through a view-less fragment and emitted with the user's answer (an activity
 * that cannot hold fragments gets them as not granted).
 */
public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(permission, true));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                } else if (mActivity instanceof FragmentActivity) {
                    RequestFragment fragment = new RequestFragment();
                    fragment.mEmitter = emitter;
                    fragment.mPermissions = missing.toArray(new String[0]);
                    ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                            .add(fragment, "rxpermissions").commitAllowingStateLoss();
                } else {
                    for (String permission : missing) {
                        emitter.onNext(new Permission(permission, false));
                    }
                    emitter.onComplete();
                }
            }
        });
    }

    /** A view-less fragment that receives the answer to the permission request. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> mEmitter;
        String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                return;
            }
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                mEmitter.onNext(new Permission(permissions[i], granted));
            }
            mEmitter.onComplete();
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

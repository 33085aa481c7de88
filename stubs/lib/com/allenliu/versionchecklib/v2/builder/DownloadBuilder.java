package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

/**
 * Stand-in for CheckVersionLib 2.x (no registry serves it): one update request. executeMission
 * shows the dialog that the app's CustomVersionDialogListener returns. A view with the id
 * versionchecklib_version_dialog_commit in that dialog closes it and records the download as
 * requested (no apk is fetched: that is a device and network job); one with the id
 * versionchecklib_version_dialog_cancel closes it.
 */
public class DownloadBuilder {
    private final UIData mUiData;
    private CustomVersionDialogListener mCustomVersionDialogListener;
    private boolean mForceRedownload;
    private boolean mDownloadRequested;

    public DownloadBuilder(UIData uiData) {
        mUiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        mCustomVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        mForceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(Context context) {
        final Dialog dialog = mCustomVersionDialogListener.getCustomVersionDialog(context, mUiData);
        View commit = findView(context, dialog, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownloadRequested = true;
                    dialog.dismiss();
                }
            });
        }
        View cancel = findView(context, dialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /** True once the user has pressed the dialog's commit view. */
    public boolean isDownloadRequested() {
        return mDownloadRequested;
    }

    private static View findView(Context context, Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }
}

package com.dorneto.wisdomdrinking.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.R;

/**
 * Builds the app's dialogs. Every dialog has its content view set when it is returned, so the
 * caller can look up its views at once, but none is shown: the caller calls show().
 * showDialog is centred with the given size, bottomDialog sits at the bottom with the given size,
 * AlbumDialog sits at the bottom across the whole width, and createLoadingDialog is a spinner with
 * a message. closeDialog dismisses a dialog that is showing.
 */
public class CustomDialogUtil {

    public static Dialog createLoadingDialog(Context context, String msg) {
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        layout.addView(message, textParams);

        Dialog dialog = new Dialog(context, R.style.UtilLoadingDialogStyle);
        dialog.setContentView(layout);
        // Back closes it, a tap beside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static Dialog showDialog(Context context, int layoutId, int width, int height) {
        return build(context, layoutId, width, height, Gravity.CENTER, false);
    }

    public static Dialog bottomDialog(Context context, int layoutId, int width, int height) {
        return build(context, layoutId, width, height, Gravity.BOTTOM, true);
    }

    public static Dialog AlbumDialog(Context context, int layoutId) {
        return build(context, layoutId, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true);
    }

    private static Dialog build(Context context, int layoutId, int width, int height, int gravity,
                                boolean slideFromBottom) {
        Dialog dialog = new Dialog(context, R.style.UtilDialogStyle);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
        if (slideFromBottom) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return dialog;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

/*
 * Wraps one non-cancelable AlertDialog tied to an activity: the constructor or create builds it,
 * showDialog shows it with the caller's content and size, and dismiss drops it. When the activity
 * is null or finishing, the dialog stays null and every method does nothing.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogHelper {
    /**
     * Null until built, and null again after dismiss, so a dismissed helper cannot be shown again.
     */
    public AlertDialog dialog;

    public DialogHelper(Activity activity) {
        if (null != activity && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            dialog = builder.create();
        }
    }

    public static DialogHelper create(Activity activity) {
        return new DialogHelper(activity);
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final void setDialogSize(int width, int height) {
        if (null == dialog)
            return;
        Window win = dialog.getWindow();
        if (win == null)
            return;
        win.setLayout(width, height);
        win.setBackgroundDrawable(new ColorDrawable());
        // A default ColorDrawable is transparent, so the content view draws its own background.
        // Clearing this flag lets input fields inside the dialog raise the soft keyboard.
        win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void showDialog(View contentView, int width, int height) {
        if (dialog != null) {
            // Content and size are applied after show() because AlertDialog builds its own layout
            // when first shown, and that layout would replace a view set earlier.
            dialog.show();
            dialog.setContentView(contentView);
            setDialogSize(width, height);
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        if (null != dialog) {
            dialog.setOnShowListener(onShowListener);
        }
    }
}

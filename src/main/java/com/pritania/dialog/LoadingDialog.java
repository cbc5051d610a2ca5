/*
 * Shows an indeterminate ProgressBar on a transparent window as the whole dialog. show() first
 * finds the Activity behind the context and returns early if it is finishing or destroyed. Both
 * show() and cancel() catch and print any exception the window throws, so calls late in the
 * activity's life do not crash.
 */
package com.pritania.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A plain spinner shown while a request runs. show() and cancel() are safe when the host activity
 * is finishing or gone.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // A tap outside does not close the spinner.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        if (getWindow() != null) {
            // Clears the window background so only the spinner is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        Activity activity = activity(getContext());
        // A context with no Activity behind it, such as the application context, skips this check
        // and goes straight to showing.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        try {
            // Cancelling a dialog that is not showing does nothing, so repeated cancels are
            // harmless.
            if (isShowing()) {
                super.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Activity activity(Context context) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity, until
        // an Activity is found. A base context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

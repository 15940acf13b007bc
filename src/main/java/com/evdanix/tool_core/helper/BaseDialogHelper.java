/*
 * Two stored options, outside-touch cancelling and window gravity, are read in onCreateDialog,
 * while setCanceledBack goes straight to DialogFragment.setCancelable.
 */
package com.evdanix.tool_core.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog base: the subclass builds the content in createView; the options set before showing are
 * applied to the dialog when it is created.
 */
public abstract class BaseDialogHelper extends DialogFragment {
    /**
     * Defaults: a touch outside closes the dialog and the window sits centred.
     */
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes the fragment's context to createView along with the inflater and the parent.
        return createView(getContext(), inflater, container);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // These fields are read once each time a dialog is created, so a setter called after the
        // dialog exists only affects the next dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /**
     * Whether the back key closes the dialog.
     */
    public void setCanceledBack(boolean canceledBack) {
        // Passes straight through to DialogFragment.setCancelable rather than to a stored field.
        setCancelable(canceledBack);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}

/*
 * Builds the confirmation dialog's view entirely in code through the static buildView, which
 * OutOfPermissionDialog also uses. The fragment itself only wires two click handlers: each
 * dismisses the dialog, then forwards to the OnDialogClickListener given through
 * setOnDialogClickListener. The listener is read only at click time, so it can be set any time
 * before a button is pressed.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Second confirmation before the account is deleted: "取消" reports onCancel, "确认" onConfirm;
 * both close the dialog first.
 */
public class LogoutTwiceDialog extends DialogFragment {

    /**
     * Set from outside after getInstance; read only inside the two click handlers.
     */
    private OnDialogClickListener listener;

    /**
     * Returns a new fragment on each call; no arguments bundle is attached.
     */
    public static LogoutTwiceDialog getInstance() {
        return new LogoutTwiceDialog();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The left listener becomes the "取消" button and the right one "确认", following buildView's
        // parameter order.
        return buildView(getContext(), "注销后账号及其全部信息将无法恢复，确认注销吗？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss runs before the callback, so the listener's code runs with the
                        // dialog already closing.
                        dismiss();
                        listener.onCancel();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        listener.onConfirm();
                    }
                });
    }

    /**
     * A message above the two buttons "取消" and "确认", built in code.
     */
    static View buildView(Context context, String message, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        // Every size goes through dp so it scales with screen density; for example, at density 2.0
        // the 20 dp padding becomes 40 px.
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The dialog is at least 280 dp wide even when the message is short.
        root.setMinimumWidth(dp(context, 280));

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both buttons makes them share the row equally; each is 48 dp
        // high.
        buttons.addView(button(context, "取消", Color.parseColor("#999999"), onCancel),
                new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(button(context, "确认", Color.parseColor("#00C693"), onConfirm),
                new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * A plain centred 16 sp TextView serves as a button; clicks go straight to the given listener.
     */
    private static TextView button(Context context, String text, int color, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(onClick);
        return button;
    }

    /**
     * applyDimension returns a float and the cast truncates; for example, 20 dp at density 1.33
     * gives 26.6, which becomes 26.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Each button click reaches exactly one of these two methods, after the dialog has been
     * dismissed.
     */
    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}

/*
 * Shows the camera-permission notice using LogoutTwiceDialog.buildView's layout, with "取消" only
 * dismissing. "确认" dismisses and then starts the system's application-details settings screen for
 * this app. The activity given through setActivity is used only in that confirm handler, both to
 * start the screen and to supply the package name.
 */
package duia.duiaapp.login.core.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Shown when the camera permission is denied: "确认" opens the app's settings page from the given
 * activity, "取消" only closes the dialog.
 */
public class OutOfPermissionDialog extends DialogFragment {

    /**
     * Read only when "确认" is clicked, so it must be set before that click.
     */
    private Activity activity;

    public static OutOfPermissionDialog getInstance() {
        return new OutOfPermissionDialog();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LogoutTwiceDialog.buildView(getContext(), "相机权限未开启，无法进行人脸识别，请在设置中开启相机权限",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Uri.fromParts builds a "package:<name>" URI, and that URI tells the
                        // settings action which app's details page to open.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                });
    }
}

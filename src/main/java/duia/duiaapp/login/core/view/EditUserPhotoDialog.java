/*
 * Shows a three-choice sheet for a user photo: camera, picture and cancel. Each choice reports a
 * fixed index to the registered PhotoSelectListener and then dismisses the dialog, so the listener
 * must be set before the user taps.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.base.BaseDialog;

public class EditUserPhotoDialog extends BaseDialog {


    private View cameraView;

    private View pictureView;

    private View cancelView;

    private PhotoSelectListener listener;

    public EditUserPhotoDialog(Context context, int themeResId) {
        super(context, R.style.UIKit_Dialog_Fixed);
    }

    @Override
    public View createView(ViewGroup parent) {
        // With attachToRoot true, inflate returns parent rather than the layout's own root, so
        // initView searches the whole parent for the three option views.
        return LayoutInflater.from(getContext()).inflate(R.layout.duiaapp_view_edit_user_photo, parent, true);
    }

    @Override
    public void initView(View rootView) {
        cameraView = rootView.findViewById(R.id.view_camero);
        pictureView = rootView.findViewById(R.id.view_picture);
        cancelView = rootView.findViewById(R.id.view_cancel);
        // Camera reports 0, picture 1 and cancel 2; each handler dismisses the dialog even when no
        // listener is registered.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoSelected(0);
                }

                dismiss();
            }
        });

        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoSelected(1);
                }

                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoSelected(2);
                }

                dismiss();
            }
        });

    }


    public void setOnPhotoSelectListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The index is 0 for camera, 1 for picture and 2 for cancel, matching the three click
     * handlers.
     */
    public interface PhotoSelectListener {
        void onPhotoSelected(int index);
    }
}

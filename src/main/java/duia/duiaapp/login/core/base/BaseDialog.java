package duia.duiaapp.login.core.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Bottom dialog whose content comes from createView; initView then binds the returned view.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView may attach its layout to this parent and return the parent itself.
        View view = createView(new FrameLayout(getContext()));
        // The FrameLayout reaches the window only if createView returns it or a view attached to
        // it.
        setContentView(view);
        // Shown as a full-width sheet at the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Runs after the content and window are set, on the same view createView returned, so
        // children can be looked up.
        initView(view);
    }

    public abstract View createView(ViewGroup parent);

    public abstract void initView(View rootView);
}

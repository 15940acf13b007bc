package duia.duiaapp.login.core.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Dialog whose content comes from createView; initView then binds the returned view.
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
        setContentView(view);
        initView(view);
    }

    public abstract View createView(ViewGroup parent);

    public abstract void initView(View rootView);
}

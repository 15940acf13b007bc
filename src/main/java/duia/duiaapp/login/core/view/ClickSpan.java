package duia.duiaapp.login.core.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.evdanix.tool_core.helper.AppContextHelper;

import duia.duiaapp.login.R;

/**
 * Clickable text drawn like MURLSpan's links: R.color.cl_00C693 without an underline. Subclasses
 * supply onClick.
 */
public abstract class ClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the link color and the underline first; the two lines after it override both,
        // so they must stay after it.
        super.updateDrawState(ds);
        ds.setColor(AppContextHelper.getContext().getResources().getColor(R.color.cl_00C693));
        ds.setUnderlineText(false);
    }
}

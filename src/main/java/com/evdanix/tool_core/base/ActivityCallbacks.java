/*
 * Small callback interfaces grouped as nested types; DActivity implements ClickCallback.
 */
package com.evdanix.tool_core.base;

import android.view.View;

/**
 * Callbacks that screens hand to BindingClickHelper.
 */
public interface ActivityCallbacks {

    interface ClickCallback {
        void onClick(View view);
    }

    interface OnDelayListener {
        /**
         * The delay is a boxed Long, so unboxing a null here would throw.
         */
        void onDelay(Long delay);
    }

    interface OnTextChangedListener {
        void onTextChanged(CharSequence text);
    }
}

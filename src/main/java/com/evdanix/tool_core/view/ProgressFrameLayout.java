/*
 * showLoading and showContent share hiddenViews: showLoading records which children it hid, and
 * showContent makes exactly those visible again and forgets them.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout with two states: loading (a centred ProgressBar, the visible children hidden) and
 * content (those children shown again).
 */
public class ProgressFrameLayout extends FrameLayout {
    private ProgressBar progressBar;
    /**
     * Children already hidden by other code are never recorded, so showContent leaves them hidden.
     */
    private final List<View> hiddenViews = new ArrayList<>();

    /**
     * The only constructor is the two-argument one used by layout inflation.
     */
    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (progressBar == null) {
            // Created on the first showLoading and reused, so repeated calls add only one bar.
            progressBar = new ProgressBar(getContext());
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are already GONE are skipped, so calling showLoading twice adds no
            // duplicates.
            if (child != progressBar && child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
                hiddenViews.add(child);
            }
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        for (View child : hiddenViews) {
            child.setVisibility(View.VISIBLE);
        }
        // Clearing means a second showContent restores nothing.
        hiddenViews.clear();
    }
}

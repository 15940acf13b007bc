package com.evdanix.tool_core.base.basemvp;

import android.os.Bundle;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.base.mvp.MvpPresenter;
import com.evdanix.tool_core.base.mvp.MvpView;

/**
 * Screen with a presenter; the presenter is created before the DActivity chain runs.
 */
public abstract class MvpActivity<P extends MvpPresenter> extends DActivity implements MvpView {
    protected P presenter;

    /**
     * The cast to P is erased at run time, so a presenter of the wrong type fails only where it is
     * used as P.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so code in the DActivity chain can already use
        // presenter during onCreate.
        presenter = (P) createPresenter(this);
        super.onCreate(savedInstanceState);
    }

    protected abstract MvpPresenter createPresenter(MvpView view);
}

package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.tool_core.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the screens: onCreate runs initDataBeforeView, setContentView(getCreateViewLayoutId()),
 * findView, initView, initListener and initDataAfterView in that order. A screen with an EventBus
 * subscriber method is registered while it lives.
 */
public abstract class DActivity extends AppCompatActivity implements ActivityCallbacks.ClickCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeView();
        // The layout is set before findView, so getChildAt(0) below is the layout's root view.
        setContentView(getCreateViewLayoutId());
        // android.R.id.content holds the inflated layout as its first child.
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        findView(view, savedInstanceState);
        initView(view, savedInstanceState);
        initListener();
        initDataAfterView();
        // Registration comes after all init steps, so events posted during those steps are not
        // received.
        try {
            EventBusHelper.register(this);
        } catch (EventBusException e) {
            // EventBus refuses a class without @Subscribe methods: such a screen receives nothing.
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    public abstract int getCreateViewLayoutId();

    public abstract void initDataBeforeView();

    public abstract void findView(View view, Bundle bundle);

    public abstract void initView(View view, Bundle bundle);

    public abstract void initListener();

    public abstract void initDataAfterView();

    /**
     * The return type is inferred from the caller, so a wrong type fails with ClassCastException
     * at the assignment.
     */
    public <T extends View> T FBIA(int id) {
        return findViewById(id);
    }
}

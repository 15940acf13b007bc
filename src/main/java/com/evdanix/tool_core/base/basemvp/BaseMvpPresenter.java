package com.evdanix.tool_core.base.basemvp;

import com.evdanix.tool_core.base.model.IModel;

/**
 * Holds the view given to the constructor and the model from createModel(), created on first use.
 */
public abstract class BaseMvpPresenter {
    private final Object view;
    private IModel model;

    public BaseMvpPresenter(Object view) {
        this.view = view;
    }

    protected abstract IModel createModel();

    /**
     * The model is created on the first call and that instance is returned afterwards. If
     * createModel returns null, it is called again next time.
     */
    public IModel getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public Object getView() {
        return view;
    }
}

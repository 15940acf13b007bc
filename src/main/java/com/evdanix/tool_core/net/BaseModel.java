package com.evdanix.tool_core.net;

/**
 * The server's reply envelope: state 0 is success, stateInfo the message, resInfo the payload.
 */
public class BaseModel<T> {
    /**
     * BaseObserver treats only 0 as success; every other value goes to onException.
     */
    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }
}

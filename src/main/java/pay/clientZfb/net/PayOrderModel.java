package pay.clientZfb.net;

/**
 * Error reply of a pay order request, handed to PayOrderModelCallbacks.onException.
 */
public class PayOrderModel {

    private int state;
    private String stateInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }
}

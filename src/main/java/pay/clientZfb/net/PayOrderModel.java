package pay.clientZfb.net;

/**
 * Error reply of a pay order request, handed to PayOrderModelCallbacks.onException.
 */
public class PayOrderModel {
}

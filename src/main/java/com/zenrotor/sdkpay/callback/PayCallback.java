/*
 * Reports one payment's outcome: success, or failure with a user-cancel flag and a message.
 */
package com.zenrotor.sdkpay.callback;

/**
 * The caller's callback for the result of one payment.
 */
public interface PayCallback {

    void onPaySuccess(String orderId, float money);

    void onPayFail(String orderId, float money, boolean isUserCancel, String msg);
}

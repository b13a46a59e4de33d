/*
 * Starts a UnionPay payment from a JSON token that carries a transaction number and mode, then
 * turns the result sent back to the activity into calls on the shared PayCallback. startPay saves
 * the callback, amount, activity and order id in fields, so that onActivityResult, called later by
 * the host, can report against the same order. startPay must run before onActivityResult, because
 * payCallback is null until then.
 */
package com.zenrotor.sdkpay.plugin.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

import lombok.SneakyThrows;

public class UnionpayImpl extends IHuoPay {

    private String orderId;
    private float amount;
    private Activity activity;
    private PayCallback payCallback;

    @Override
    @SneakyThrows
    public void startPay(Activity activity, PayCallback payCallback, float amount, PayResultBean bean) {
        // The token must be JSON with both "mode" and "tn". getString throws JSONException if
        // either key is missing, and @SneakyThrows rethrows it unchecked before any field is
        // stored.
        JSONObject jsonObject = new JSONObject(bean.getToken());
        UnionPayResult payResultBean = new UnionPayResult();
        payResultBean.setMode(jsonObject.getString("mode"));
        payResultBean.setTn(jsonObject.getString("tn"));

        this.payCallback = payCallback;
        this.amount = amount;
        this.activity = activity;
        this.orderId = bean.getOrder_id();

        // The launch uses only the transaction number and mode. Its outcome arrives through
        // onActivityResult, not as a return value.
        UPPayAssistEx.startPay(activity, null, null, payResultBean.getTn(), payResultBean.getMode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null intent, or a pay_result other than success, fail or cancel (matched ignoring
        // case), produces no callback at all.
        if (data != null) {
            final String pay_result = data.getExtras().getString("pay_result");
            if (pay_result.equalsIgnoreCase("success")) {
                payCallback.onPaySuccess(orderId, amount);
            } else if (pay_result.equalsIgnoreCase("fail")) {
                // Fail and cancel both go to onPayFail with the same flag and differ only in the
                // message text.
                payCallback.onPayFail(orderId, amount, false, "支付失败！");
            } else if (pay_result.equalsIgnoreCase("cancel")) {
                payCallback.onPayFail(orderId, amount, false, "用户取消了支付！");
            }
        }
    }


    /**
     * A short-lived holder for the two parsed token fields, used between parsing and launch.
     */
    @NotProguard
    public static class UnionPayResult {

        private String tn;
        private String mode;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        @Override
        public String toString() {
            return "UnionPayResult{" +
                    "tn='" + tn + '\'' +
                    ", mode='" + mode + '\'' +
                    '}';
        }
    }
}

/*
 * Runs an Alipay payment off the main thread and reports the outcome to a PayCallback. startPay
 * builds an AlipayTask, keeps it in a static field and runs it on a new cached thread pool with
 * the order id and token. The task's background step hands the token to the SDK's PayTask. Its
 * main-thread step parses the returned string with PayResult and picks the callback from
 * resultStatus. onDestory cancels the stored task, so by AsyncTask rules onPostExecute, and with
 * it the callback, no longer runs.
 */
package com.zenrotor.sdkpay.plugin.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;
import com.zenrotor.sdkpay.plugin.IHuoPay;
import com.zenrotor.sdkpay.util.NotProguard;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * alipay
 */

public class AlipayImpl extends IHuoPay {


    //当前的支付异步任务
    private static AlipayTask mAlipayTask;


    @NotProguard
    @Override
    public void startPay(Activity mActivity, PayCallback mPayListener, float money, PayResultBean payBean) {
        // The field is static, so each new payment replaces the task shared by every instance, and
        // only the latest task can be cancelled through cancelTask.
        mAlipayTask = new AlipayTask(mActivity, money, mPayListener);
        // Argument order matters: doPay reads the order id as params[0] and the payment token as
        // params[1]; a fresh cached pool is created on every call.
        mAlipayTask.executeOnExecutor(Executors.newCachedThreadPool(), payBean.getOrder_id(), payBean.getToken());
    }


    @Override
    public void onDestory() {
        cancelTask();
    }

    private void cancelTask(){
        if (mAlipayTask != null) {
            try {
                // cancel(false) does not interrupt a PayTask.pay call already running; it marks
                // the task so AsyncTask skips onPostExecute, which keeps handleResult and the
                // callback from firing after destroy.
                mAlipayTask.cancel(false);
                mAlipayTask = null;
            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * Splits a semicolon-separated string into key={value} parts; keys that never appear stay
     * null, and a null or empty input leaves all three fields null.
     */
    static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(String rawResult) {

            if (TextUtils.isEmpty(rawResult))
                return;

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={"
                    + memo + "};result={" + result + "}";
        }

        /**
         * Takes the text after key={ up to the last closing brace in the part; for example,
         * content memo={abc} with key memo gives abc.
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * doInBackground runs the SDK call on the executor thread and onPostExecute delivers the
     * result on the main thread; an AsyncTask executes only once, so each payment needs a new
     * instance.
     */
    static class AlipayTask extends AsyncTask<String, Integer, String> {

        //使用弱引用，防止内存泄漏
        private WeakReference<Activity> mActivityRef;

        private float money;
        private PayCallback mPayListener;
        private String orderId;
        /**
         * Only the last branch of handleResult sets this, and a task runs once, so the 8000 branch
         * reports false.
         */
        private boolean isUserCancel = false;

        @Override
        protected String doInBackground(String... params) {
            return doPay(params);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }

        public AlipayTask(Activity mActivity, float money, PayCallback mPayListener) {
            mActivityRef = new WeakReference<Activity>(mActivity);
            this.money = money;
            this.mPayListener = mPayListener;
        }

        protected String doPay(String... params) {
            orderId = params[0];
            // The Activity is held weakly, so get() returns null if it has been collected by the
            // time the background step runs.
            PayTask alipay = new PayTask(mActivityRef.get());
            //调用pay()方法发起支付
            return alipay.pay(params[1], true);
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            // orderId was stored by doPay and money by the constructor, so both callbacks report
            // the order and amount given to startPay.
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus, 9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (mPayListener != null) {
                    mPayListener.onPaySuccess(orderId, money);
                }
            } else {
                // 8000 按支付失败回调
                if (TextUtils.equals(resultStatus, "8000")) {
                    if (mPayListener != null) {
                        mPayListener.onPayFail(orderId, money, isUserCancel, "支付失败");
                    }
                } else {
                    // 其他值按用户取消支付回调
                    // This branch covers every status other than 9000 and 8000, including a null
                    // status from an empty result.
                    isUserCancel = true;
                    if (mPayListener != null) {
                        mPayListener.onPayFail(orderId, money, isUserCancel, "用户取消支付");
                    }
                }
            }
        }
    }

}

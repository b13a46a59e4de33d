/*
 * Gives every plugin test the same starting point. The @Before step runs before each test in the
 * subclasses. The callback turns each result into one string, so a test can check the whole order
 * of callbacks with a single assertEquals.
 */
package com.zenrotor.sdkpay;

import android.app.Activity;

import com.zenrotor.sdkpay.callback.PayCallback;
import com.zenrotor.sdkpay.domain.PayResultBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test as the game's Activity does: a real Activity, its Application in HuoPayApi, and
 * a PayCallback that records each call it receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CallerTest {

    protected Activity activity;
    /**
     * Holds one entry per callback, in arrival order. JUnit makes a new instance for each test, so
     * the list starts empty every time.
     */
    protected final List<String> calls = new ArrayList<>();
    protected final PayCallback callback = new PayCallback() {
        @Override
        public void onPaySuccess(String orderId, float money) {
            // For example, order-1 with 6f gives "success order-1 6.0"; a float always prints with
            // its decimal part.
            calls.add("success " + orderId + " " + money);
        }

        @Override
        public void onPayFail(String orderId, float money, boolean isUserCancel, String msg) {
            // Field order is order id, money, isUserCancel, then msg, for example "fail order-1
            // 6.0 true 支付失败".
            calls.add("fail " + orderId + " " + money + " " + isUserCancel + " " + msg);
        }
    };

    @Before
    public void startCaller() {
        // setup() drives the Activity through create, start and resume, so plugins get a live host
        // that can start other Activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton is shared by every test, so each test sets it again to this test's
        // Application.
        HuoPayApi.getInstance().init(activity.getApplication());
    }

    /**
     * The order id is always "order-1"; the product name stays null.
     */
    protected static PayResultBean order(String token) {
        PayResultBean bean = new PayResultBean();
        bean.setOrder_id("order-1");
        bean.setToken(token);
        return bean;
    }
}

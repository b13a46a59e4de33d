/*
 * Tests ZwxpayImpl's web-page flow. startPay opens the token's prepay_url with "&type=android"
 * added, and the order is queried through CheckOderManager on the next onResume, once only.
 * CheckOderManager's static payState picks the answer: SUCCESS gives success, CLOSED gives 已关闭,
 * NOTPAY gives 未支付, and PAYERROR or REFUND gives 支付失败. Every fail has isUserCancel false.
 */
package com.zenrotor.sdkpay.plugin.zwxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zenrotor.sdkpay.CallerTest;
import com.zwxpay.android.h5_library.manager.CheckOderManager;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ZwxpayImplTest extends CallerTest {

    private static final String TOKEN = "{\"prepay_id\":\"p1\",\"prepay_url\":\"https://pay.test/h5?id=p1\"}";

    @After
    public void restoreUnpaidAnswer() {
        CheckOderManager.setPayState("NOTPAY");
    }

    private ZwxpayImpl startPay() {
        ZwxpayImpl plugin = new ZwxpayImpl();
        plugin.startPay(activity, callback, 6f, order(TOKEN));
        return plugin;
    }

    @Test
    public void nextResumeQueriesTheOrderOnce() {
        ZwxpayImpl plugin = startPay();
        // WebViewManager opens the page with an ACTION_VIEW intent, which Robolectric records as
        // the next started Activity.
        assertEquals("https://pay.test/h5?id=p1&type=android",
                shadowOf(activity).getNextStartedActivity().getDataString());
        plugin.onResume();
        // The second onResume adds nothing, so only the first resume after startPay queries the
        // order.
        plugin.onResume();
        assertEquals(Collections.singletonList("fail order-1 6.0 false 未支付"), calls);
    }

    @Test
    public void payStateDecidesTheCallback() {
        for (String state : new String[]{"SUCCESS", "CLOSED", "PAYERROR", "REFUND"}) {
            CheckOderManager.setPayState(state);
            // A new plugin for each state, resumed once, gives exactly one callback per state, in
            // loop order.
            startPay().onResume();
        }
        assertEquals(Arrays.asList("success order-1 6.0", "fail order-1 6.0 false 已关闭",
                "fail order-1 6.0 false 支付失败", "fail order-1 6.0 false 支付失败"), calls);
    }
}

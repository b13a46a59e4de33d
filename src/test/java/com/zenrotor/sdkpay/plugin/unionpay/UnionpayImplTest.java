/*
 * Tests UnionpayImpl, whose token is JSON with a tn and a mode. UPPayAssistEx.startPay does
 * nothing here, so the outcome comes only from the pay_result extra given to onActivityResult.
 * "success" gives success, while "fail" and "cancel" give fails with their own messages and
 * isUserCancel false. A token without tn throws JSONException from startPay.
 */
package com.zenrotor.sdkpay.plugin.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.zenrotor.sdkpay.CallerTest;

import org.json.JSONException;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class UnionpayImplTest extends CallerTest {

    private void payWithResult(String payResult) {
        UnionpayImpl plugin = new UnionpayImpl();
        plugin.startPay(activity, callback, 6f, order("{\"tn\":\"tn-1\",\"mode\":\"00\"}"));
        // Request code 10 and result code 0 go with every result; only pay_result changes between
        // cases.
        plugin.onActivityResult(10, 0, new Intent().putExtra("pay_result", payResult));
    }

    @Test
    public void payResultSuccessEndsInSuccess() {
        payWithResult("success");
        assertEquals(Collections.singletonList("success order-1 6.0"), calls);
    }

    @Test
    public void payResultFailAndCancelEndInFail() {
        payWithResult("fail");
        payWithResult("cancel");
        assertEquals(Arrays.asList("fail order-1 6.0 false 支付失败！", "fail order-1 6.0 false 用户取消了支付！"), calls);
    }

    @Test
    public void tokenWithoutTnThrowsJSONException() {
        assertThrows(JSONException.class,
                () -> new UnionpayImpl().startPay(activity, callback, 6f, order("{\"mode\":\"00\"}")));
    }
}

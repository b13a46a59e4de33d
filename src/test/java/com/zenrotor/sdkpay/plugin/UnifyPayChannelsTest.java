/*
 * Checks that the two UnifyPay channels, UnionalipayImpl and UnionwxpayImpl, turn UnifyPayPlugin's
 * result code into the right callback. It also checks that a token that is not JSON throws
 * JSONException before any callback. UnifyPayPlugin answers its listener inside sendPayRequest, so
 * each startPay has finished its callback by the time it returns. The code is static, so it is
 * reset after every test.
 */
package com.zenrotor.sdkpay.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.zenrotor.sdkpay.CallerTest;
import com.zenrotor.sdkpay.plugin.unionalipay.UnionalipayImpl;
import com.zenrotor.sdkpay.plugin.unionwxpay.UnionwxpayImpl;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class UnifyPayChannelsTest extends CallerTest {

    /**
     * This is a JSON object whose appPayRequest value is itself JSON text, {"qrCode":"q1"}; the
     * double escaping keeps the inner object as a string.
     */
    private static final String TOKEN = "{\"appPayRequest\":\"{\\\"qrCode\\\":\\\"q1\\\"}\"}";

    @After
    public void restoreUnpaidAnswer() {
        // Puts back the default "1000" so a test that set "0000" does not carry over into the next
        // test.
        UnifyPayPlugin.setResultCode("1000");
    }

    @Test
    public void unionalipayReportsSuccessCodeAsSuccessAndOthersAsFail() {
        // With the default "1000", the first call fails with isUserCancel true and "支付失败". After
        // setting "0000", the second call succeeds.
        new UnionalipayImpl().startPay(activity, callback, 6f, order(TOKEN));
        UnifyPayPlugin.setResultCode("0000");
        new UnionalipayImpl().startPay(activity, callback, 6f, order(TOKEN));
        assertEquals(Arrays.asList("fail order-1 6.0 true 支付失败", "success order-1 6.0"), calls);
    }

    @Test
    public void unionwxpayReportsSuccessCodeAsSuccessAndOthersAsFail() {
        new UnionwxpayImpl().startPay(activity, callback, 6f, order(TOKEN));
        UnifyPayPlugin.setResultCode("0000");
        new UnionwxpayImpl().startPay(activity, callback, 6f, order(TOKEN));
        assertEquals(Arrays.asList("fail order-1 6.0 true 支付失败", "success order-1 6.0"), calls);
    }

    @Test
    public void tokenThatIsNotJsonThrowsJSONException() {
        assertThrows(JSONException.class,
                () -> new UnionalipayImpl().startPay(activity, callback, 6f, order("not json")));
        assertThrows(JSONException.class,
                () -> new UnionwxpayImpl().startPay(activity, callback, 6f, order("not json")));
        // Both exceptions leave startPay before any result is reported, so nothing is recorded.
        assertEquals(Collections.emptyList(), calls);
    }
}

package com.zenrotor.sdkpay.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenrotor.sdkpay.CallerTest;
import com.zenrotor.sdkpay.plugin.unionalipay.UnionalipayImpl;
import com.zenrotor.sdkpay.plugin.unionwxpay.UnionwxpayImpl;

import org.json.JSONException;
import org.junit.Test;

import java.util.Collections;

public class UnifyPayChannelsTest extends CallerTest {

    private static final String TOKEN = "{\"appPayRequest\":\"{\\\"qrCode\\\":\\\"q1\\\"}\"}";

    @Test
    public void unionalipayReportsEveryResultAsFail() {
        new UnionalipayImpl().startPay(activity, callback, 6f, order(TOKEN));
        assertEquals(Collections.singletonList("fail order-1 6.0 true 支付失败"), calls);
    }

    @Test
    public void unionwxpayReportsEveryResultAsFail() {
        new UnionwxpayImpl().startPay(activity, callback, 6f, order(TOKEN));
        assertEquals(Collections.singletonList("fail order-1 6.0 true 支付失败"), calls);
    }

    @Test
    public void tokenThatIsNotJsonThrowsJSONException() {
        assertThrows(JSONException.class,
                () -> new UnionalipayImpl().startPay(activity, callback, 6f, order("not json")));
        assertThrows(JSONException.class,
                () -> new UnionwxpayImpl().startPay(activity, callback, 6f, order("not json")));
        assertEquals(Collections.emptyList(), calls);
    }
}

/*
 * Carries the order id, token and product name that a plugin's startPay reads. Every field starts
 * as null. The tests fill the token with JSON for some channels and with a plain string for
 * others.
 */
package com.zenrotor.sdkpay.domain;

import com.zenrotor.sdkpay.util.NotProguard;

/**
 * The order that the caller hands to a plugin's startPay.
 */
@NotProguard
public class PayResultBean {

    private String order_id;
    private String token;
    private String product_name;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}

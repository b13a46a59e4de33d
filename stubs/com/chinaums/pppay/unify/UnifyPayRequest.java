// Stand-in for the chinaums UnifyPay SDK's request: a billing service that no registry serves.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}

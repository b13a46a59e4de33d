// Stand-in for the chinaums UnifyPay SDK's listener: a billing service that no registry serves.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}

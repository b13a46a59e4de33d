/*
 * Keeps one shared HuoPayApi that holds the Application passed to init. getApplication returns
 * null until init runs, and a later init replaces the earlier value.
 */
package com.zenrotor.sdkpay;

import android.app.Application;

/**
 * Holds the Application that the caller gives it, for plugins that need one.
 */
public class HuoPayApi {

    private static final HuoPayApi instance = new HuoPayApi();

    private Application application;

    private HuoPayApi() {
    }

    public static HuoPayApi getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

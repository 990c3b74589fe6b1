/*
 * Stand-in for the WeChat sign-in service's SDK, which no registry here serves and which is not
 * rebuilt: only the callback that XSBusiSdk.wxBind reports to.
 */
package com.xstone.android.sdk.utils;

public class WxHandler {

    public interface WXLoginResultCallback {

        void onWxBindSuccess();

        void onWxBindError(String s);
    }
}

/*
 * Stand-in for the WeChat sign-in service's SDK, which no registry here serves and which is not
 * rebuilt: binding signs in the one local account that UnityNative keeps, with no WeChat call.
 */
package com.xstone.android.xsbusi;

import com.xstone.android.sdk.utils.UnityNative;
import com.xstone.android.sdk.utils.WxHandler;

public class XSBusiSdk {

    static final String LOCAL_USER_NAME = "本机用户";

    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        UnityNative.onWxBind(LOCAL_USER_NAME);
        callback.onWxBindSuccess();
    }
}

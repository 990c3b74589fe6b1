/*
 * Stand-in for the WeChat sign-in service's SDK, which no registry here serves and which is not
 * rebuilt: no WeChat account is reached. It keeps one local account in memory, signed out at first.
 */
package com.xstone.android.sdk.utils;

public class UnityNative {

    /** The signed-in account's name; null while signed out. */
    private static String userName;

    public static boolean hasRegister() {
        return userName != null;
    }

    public static String getUserWxName() {
        return userName;
    }

    /**
     * The local account has no avatar picture.
     */
    public static String getUserWxAvatar() {
        return "";
    }

    public static void onUnRegisterWx() {
        userName = null;
    }

    /**
     * Signs the local account in; called by XSBusiSdk.wxBind.
     */
    public static void onWxBind(String name) {
        userName = name;
    }
}

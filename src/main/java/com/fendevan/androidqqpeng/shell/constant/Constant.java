/*
 * Holds the three web addresses that MineFragment opens in WebViewActivity for feedback, privacy
 * and service terms.
 */
package com.fendevan.androidqqpeng.shell.constant;

public class Constant {

    public static String feedbackUrl = "http://api.example/msg/index";

    public static String privacyUrl = "http://web.example/app/privacy.html";

    public static String serviceUrl = "http://web.example/app/service.html";
}

/*
 * Drives the Mine tab through Robolectric. Its three web rows each open a WebViewActivity on a
 * fixed URL. Its login, logout and unregister controls depend on the device brand set with
 * ShadowBuild. Account state is read through UnityNative's static methods and reset before every
 * test. After each account tap the tests run the main looper a second ahead, so delayed name or
 * toast updates have run before the asserts.
 */
package com.fendevan.androidqqpeng.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.activity.WebViewActivity;
import com.fendevan.androidqqpeng.shell.constant.Constant;
import com.xstone.android.sdk.utils.UnityNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** The sign-in stand-in keeps its account across tests: each test starts signed out. */
    @Before
    public void signedOut() {
        UnityNative.onUnRegisterWx();
    }

    private static View mineTab(String brand) {
        // Set before the main activity is started, so the brand is already in place when the Mine
        // tab is shown.
        ShadowBuild.setBrand(brand);
        return Screens.showTab(Screens.startMain(), R.id.tab_mine).getView();
    }

    private static void waitASecond() {
        // Runs every main-looper task due within one simulated second; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static String userName(View tab) {
        return ((TextView) tab.findViewById(R.id.userName)).getText().toString();
    }

    @Test
    public void webRowsOpenTheirPages() {
        MainActivity main = Screens.startMain();
        View tab = Screens.showTab(main, R.id.tab_mine).getView();
        // Rows and expected URLs are paired by index. Each page's back button must finish it, so
        // main is ready for the next row's tap.
        int[] rows = {R.id.layout_private, R.id.layout_user, R.id.layout_feedback};
        String[] urls = {Constant.privacyUrl, Constant.serviceUrl, Constant.feedbackUrl};
        for (int i = 0; i < rows.length; i++) {
            Screens.tap(tab.findViewById(rows[i]));
            WebViewActivity page = Screens.follow(main, WebViewActivity.class);
            WebView webView = page.findViewById(R.id.webView);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            assertNotNull(shadowOf(webView).getWebViewClient());
            Screens.tap(page.findViewById(R.id.back));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void vivoUserLogsInThenOutThenUnregisters() {
        // With the vivo brand both account buttons are visible, and before any login the name
        // shows the signed-out label 点击登录.
        View tab = mineTab("vivo");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.logout).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.unRegister).getVisibility());
        assertEquals("点击登录", userName(tab));

        // After the wait, the name view must show the name that UnityNative.getUserWxName returns.
        Screens.tap(tab.findViewById(R.id.loginSpan));
        waitASecond();
        assertTrue(UnityNative.hasRegister());
        assertEquals(UnityNative.getUserWxName(), userName(tab));

        Screens.tap(tab.findViewById(R.id.logout));
        waitASecond();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", userName(tab));

        // Logs in again because unregister needs a signed-in user; signed out, it only raises the
        // 您还未进行登录 toast.
        Screens.tap(tab.findViewById(R.id.loginSpan));
        waitASecond();
        Screens.tap(tab.findViewById(R.id.unRegister));
        waitASecond();
        assertEquals("已注销用户", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", userName(tab));
    }

    @Test
    public void signedOutVivoUserIsToldToLogInFirst() {
        View tab = mineTab("vivo");
        Screens.tap(tab.findViewById(R.id.logout));
        assertEquals("您还未进行登录", ShadowToast.getTextOfLatestToast());
        // Clears the last toast, so the next assert proves unregister raised its own toast instead
        // of matching the logout one.
        ShadowToast.reset();
        Screens.tap(tab.findViewById(R.id.unRegister));
        assertEquals("您还未进行登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherBrandsHideTheAccountButtons() {
        // A non-vivo brand, google here, hides both buttons as GONE.
        View tab = mineTab("google");
        assertEquals(View.GONE, tab.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.unRegister).getVisibility());
    }

    @Test
    public void closingTheAppRightAfterLogoutStillSaysSo() {
        ShadowBuild.setBrand("vivo");
        // Uses its own controller so the activity can be taken through pause, stop and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = Screens.showTab(controller.get(), R.id.tab_mine).getView();
        Screens.tap(tab.findViewById(R.id.loginSpan));
        waitASecond();
        Screens.tap(tab.findViewById(R.id.logout));
        // The activity is destroyed before the wait, yet the logout toast must still appear
        // afterwards.
        controller.pause().stop().destroy();
        waitASecond();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }
}

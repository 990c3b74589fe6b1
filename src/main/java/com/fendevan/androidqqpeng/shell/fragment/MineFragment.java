/*
 * Builds the profile tab: links to privacy, service and feedback pages in WebViewActivity and, on
 * devices whose brand contains "vivo", a WeChat account section. setUserInfo reads the sign-in
 * state from UnityNative and shows either the account's name and avatar or a "点击登录" prompt whose
 * tap starts XSBusiSdk.wxBind. Sign-out and unregister both call UnityNative.onUnRegisterWx, queue
 * a toast through showLoading and refresh the section after one second through setUserInfo.
 * setUserInfo is also re-run one second after a successful bind.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.activity.WebViewActivity;
import com.fendevan.androidqqpeng.shell.constant.Constant;
import com.fendevan.androidqqpeng.shell.util.GlideRoundTransform;
import com.xstone.android.sdk.utils.UnityNative;
import com.xstone.android.sdk.utils.WxHandler;
import com.xstone.android.xsbusi.XSBusiSdk;

public class MineFragment extends Fragment {
    /**
     * These view fields are filled in initView and read later by setUserInfo and the click
     * handlers, so those run only after onCreateView.
     */
    private View loginSpan;
    private ImageView ivUserAvatar;
    TextView tvUserName;
    private View exitView;
    private View cancelView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klqq_mine_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.layout_private).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // Each link passes its address from Constant under the "webUrl" extra.
            intent.putExtra("webUrl", Constant.privacyUrl);
            startActivity(intent);
        });
        view.findViewById(R.id.layout_user).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", Constant.serviceUrl);
            startActivity(intent);
        });
        view.findViewById(R.id.layout_feedback).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", Constant.feedbackUrl);
            startActivity(intent);
        });

        loginSpan = view.findViewById(R.id.loginSpan);

        ivUserAvatar = view.findViewById(R.id.userAvatar);
        tvUserName = view.findViewById(R.id.userName);
        exitView = view.findViewById(R.id.logout);
        cancelView = view.findViewById(R.id.unRegister);

        // Account controls are only shown on vivo devices
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            exitView.setVisibility(View.VISIBLE);
            exitView.setOnClickListener(view1 -> {
                if (UnityNative.hasRegister()) {
                    UnityNative.onUnRegisterWx();
                    showLoading("退出登录");
                    exitView.postDelayed(this::setUserInfo, 1000);
                } else {
                    Toast.makeText(getContext(), "您还未进行登录", Toast.LENGTH_SHORT).show();
                }
            });

            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(view1 -> {
                if (UnityNative.hasRegister()) {
                    UnityNative.onUnRegisterWx();
                    showLoading("注销用户");
                    // This refresh is also posted on exitView, so both buttons share the same
                    // one-second delay.
                    exitView.postDelayed(this::setUserInfo, 1000);
                } else {
                    Toast.makeText(getContext(), "您还未进行登录", Toast.LENGTH_SHORT).show();
                }
            });

            tvUserName.setVisibility(View.VISIBLE);
            // setUserInfo runs only on this branch, so on other brands the name and avatar keep
            // whatever the layout sets.
            setUserInfo();
        } else {
            exitView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    final void setUserInfo() {
        // A refresh posted before the fragment left its activity has nothing left to show.
        if (!isAdded()) {
            return;
        }
        // The avatar passes 180 to GlideRoundTransform, with the same colour and width arguments
        // that the event icons on the home tab use.
        RequestOptions imgMatchOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 180, "#ffffff", 1));
        if (UnityNative.hasRegister()) {
            String name = UnityNative.getUserWxName();
            String avatar = UnityNative.getUserWxAvatar();
            // An account without a name shows no name, not the signed-out prompt.
            if (!TextUtils.isEmpty(name)) {
                tvUserName.setText("" + name);
            } else {
                tvUserName.setText("");
            }
            // An avatar string is given to Glide as it is, and without one the klqq_icon image is
            // shown with the same rounding.
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(this).load(avatar).apply(imgMatchOptions).into(ivUserAvatar);
            } else {
                Glide.with(this).load(R.mipmap.klqq_icon).apply(imgMatchOptions).into(ivUserAvatar);
            }
            // Clearing the listener stops taps on the signed-in header from starting another bind.
            loginSpan.setOnClickListener(null);
        } else {
            tvUserName.setText("点击登录");
            // Each run of this branch attaches a new bind callback that replaces the previous one.
            loginSpan.setOnClickListener(v -> XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                @Override
                public void onWxBindSuccess() {
                    // The refresh waits a second after success and passes through the isAdded
                    // check, so a fragment that has since left its activity is left alone.
                    tvUserName.postDelayed(MineFragment.this::setUserInfo, 1000);
                }

                @Override
                public void onWxBindError(String s) {
                    // post runs the toast on the UI thread, whatever thread the SDK calls back on.
                    tvUserName.post(() -> Toast.makeText(getContext(), "登录失败，请重试", Toast.LENGTH_SHORT).show());
                }
            }));
            Glide.with(this).load(R.mipmap.klqq_icon).apply(imgMatchOptions).into(ivUserAvatar);
        }
    }

    private void showLoading(String type){
        // For "退出登录" the toast reads "已退出登录" and appears after 1 s, even if the activity has
        // closed by then, so it uses the application context. The main looper lets it be posted
        // from any thread.
        Context context = getActivity().getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(context, "已" + type, Toast.LENGTH_SHORT).show(), 1000);
    }
}

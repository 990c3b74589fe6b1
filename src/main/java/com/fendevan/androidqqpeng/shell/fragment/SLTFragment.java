/*
 * Sets up a screen with four mode buttons and two counters. Each button opens an activity. The
 * counters are filled from the integer stored under "today_count", which defaults to 0. They are
 * filled when the view is built and again on every onResume, so a count changed in another
 * activity shows when the user comes back. The root field is set in onCreateView and read by the
 * findViewById helper.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.activity.SLTActivity;
import com.fendevan.androidqqpeng.shell.activity.SLTJIYIActivity;
import com.fendevan.androidqqpeng.shell.activity.SLTJSModeActivity;
import com.fendevan.androidqqpeng.shell.util.SPUtils;

public class SLTFragment extends Fragment {

    /**
     * Inflated layout kept for child lookups; it is null until onCreateView runs, so the helper
     * must not be called earlier.
     */
    private View root;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_slt_layout, container, false);
        initView();
        return root;
    }

    private void initView() {
        findViewById(R.id.xunlianMode).setOnClickListener(v->startActivity(new Intent(getContext(), SLTActivity.class)));
        findViewById(R.id.jixianMode).setOnClickListener(v->startActivity(new Intent(getContext(), SLTJSModeActivity.class)));
        findViewById(R.id.jiyiMode).setOnClickListener(v->startActivity(new Intent(getContext(), SLTJIYIActivity.class)));
        findViewById(R.id.susuanMode).setOnClickListener(v->startActivity(new Intent(getContext(), SLTJIYIActivity.class)));

        updateCountView();

    }

    /**
     * The generic return lets callers assign the result to a TextView without a cast; an id that
     * is absent from the layout gives null.
     */
    private <T extends View> T findViewById(int resId) {
        return root.findViewById(resId);
    }


    private void updateCountView() {
        TextView daysCountView = findViewById(R.id.daysCount);
        TextView todayCountView = findViewById(R.id.todayCount);

        int todayCount = getTodayCount();
        // When the count is 0 the days text is left unchanged. A stored 3 shows "1" and "3".
        if (todayCount > 0) {
            // 今天有练习记录时天数显示为1
            daysCountView.setText("1");
        }

        todayCountView.setText(""+todayCount);
    }

    private int getTodayCount() {
        return SPUtils.getInstance().getInt("today_count", 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateCountView();
    }

}

/*
 * Reads sport.json from assets and parses it into SportModel objects with fastjson. It then builds
 * a grid by hand: horizontal rows are added to the content layout, and each row holds up to three
 * cells of equal weight. Each cell shows an icon and a title. Tapping a cell opens
 * SportDetailActivity with that model serialized back to JSON under the extra "sport". If parsing
 * gives null, nothing is added.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.activity.SportDetailActivity;
import com.fendevan.androidqqpeng.shell.model.SportModel;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;
import com.fendevan.androidqqpeng.shell.util.Util;

import java.util.List;

public class SportV2Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klqq_sportv2_fragment, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        String str = AssetsJsonFileUtils.getJson("sport.json");
        List<SportModel> sportList = JSON.parseArray(str, SportModel.class);

        LinearLayout layoutRoot = view.findViewById(R.id.content);

        if (sportList != null) {
            // Stays null until index 0 creates the first row; the loop starts at 0, so a row
            // always exists before a cell is added to it.
            LinearLayout contentLayout = null;
            LinearLayout.LayoutParams contentParams;
            LinearLayout.LayoutParams cParams;
            // New rows start at indices 0, 3 and 6, so seven items make rows of 3, 3 and 1.
            for (int i = 0; i < sportList.size(); i++) {
                // 每行三个
                if (i % 3 == 0) {
                    contentLayout = new LinearLayout(getContext());
                    contentLayout.setOrientation(LinearLayout.HORIZONTAL);

                    contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The 15dp gap between rows is converted to pixels for the current screen
                    // density.
                    contentParams.topMargin = Util.dip2px(getContext(), 15.0F);

                    layoutRoot.addView(contentLayout, contentParams);
                }

                // Final so that each click lambda captures its own item.
                final SportModel sport = sportList.get(i);

                // Inflated with no parent, so the layout params passed to addView below are the
                // ones that apply.
                View child = LayoutInflater.from(getContext()).inflate(R.layout.item_sport_layout, null);
                ImageView spIcon = child.findViewById(R.id.spIcon);
                TextView tvTitle = child.findViewById(R.id.spTitle);
                // setImageResource needs an int id, so the image string from the JSON is turned
                // into a resource id first.
                spIcon.setImageResource(Util.getResource(getContext(), sport.image));
                tvTitle.setText(sport.title);

                child.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), SportDetailActivity.class);
                    intent.putExtra("sport", JSON.toJSONString(sport));
                    startActivity(intent);
                });

                // A width of 0 with weight 1 splits the row equally among its cells. A row holding
                // only one cell, such as the seventh of seven, stretches that cell across the full
                // width.
                cParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                cParams.weight = 1;

                contentLayout.addView(child, cParams);
            }
        }

    }
}

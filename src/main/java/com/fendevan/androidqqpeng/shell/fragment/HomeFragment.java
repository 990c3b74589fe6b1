/*
 * Builds the home tab: three shortcuts that open KPZLActivity, YinshiActivity and QiuduiActivity,
 * and a column of event rows built from SaishiModel.getSaiShiList. Each row is inflated by hand,
 * filled with the model's image, title, place and date, and appended to the content LinearLayout.
 * Tapping a row sends its model as a JSON string to SaishiDetailActivity.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.activity.KPZLActivity;
import com.fendevan.androidqqpeng.shell.activity.QiuduiActivity;
import com.fendevan.androidqqpeng.shell.activity.SaishiDetailActivity;
import com.fendevan.androidqqpeng.shell.activity.YinshiActivity;
import com.fendevan.androidqqpeng.shell.model.SaishiModel;
import com.fendevan.androidqqpeng.shell.util.GlideRoundTransform;
import com.fendevan.androidqqpeng.shell.util.Util;

import java.util.List;

public class HomeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klqq_home_fragment_new, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.kp).setOnClickListener(v -> startActivity(new Intent(getContext(), KPZLActivity.class)));
        view.findViewById(R.id.yinshi).setOnClickListener(v -> startActivity(new Intent(getContext(), YinshiActivity.class)));
        view.findViewById(R.id.qiudui).setOnClickListener(v -> startActivity(new Intent(getContext(), QiuduiActivity.class)));


        List<SaishiModel> saishiList = SaishiModel.getSaiShiList();
        LinearLayout layout = view.findViewById(R.id.content);
        // A null or empty list adds no rows and leaves the container as the layout defines it.
        if (saishiList != null && !saishiList.isEmpty()) {
            for (SaishiModel saishi : saishiList) {
                // Inflated with a null parent, so the row gets no layout parameters from its XML
                // root; the ones built below supply full width and wrapped height.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_saishi_layout, null);
                ImageView iconView = itemView.findViewById(R.id.shIcon);
                TextView titleView = itemView.findViewById(R.id.shTitle);
                TextView locationView = itemView.findViewById(R.id.shLocation);
                TextView dateView = itemView.findViewById(R.id.shDate);
                // The lambda captures this iteration's model, so each row opens its own event;
                // fastjson serialises the model under "saishi", so the detail screen gets a string
                // rather than a Serializable.
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), SaishiDetailActivity.class);
                    intent.putExtra("saishi", JSON.toJSONString(saishi));
                    startActivity(intent);
                });
                RequestOptions imgMatchOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 5, "#ffffff", 1));
                // The image name is turned into a resource id, and Glide loads it through
                // GlideRoundTransform with the arguments 5, "#ffffff" and 1; the request is bound
                // to itemView.
                Glide.with(itemView).load(Util.getResource(getContext(), saishi.image)).apply(imgMatchOptions).into(iconView);
                // Concatenating with "" turns a null title or place into the text "null" instead
                // of failing.
                titleView.setText(saishi.title + "");
                locationView.setText(saishi.place + "");
                dateView.setText(saishi.date);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 10 dp top margin is converted to pixels and separates each row from the one
                // above it.
                layoutParams.topMargin = Util.dip2px(getContext(), 10);
                layout.addView(itemView, layoutParams);
            }
        }
    }
}

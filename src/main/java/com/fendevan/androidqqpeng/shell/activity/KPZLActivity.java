/*
 * Parses the "kpzl.json" asset with fastjson into KPModel objects. For each one it adds an
 * inflated row with icon, title and content to the content LinearLayout, in the asset's order.
 * Each row gets full width and a 10 dp top margin.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.KPModel;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

import java.util.List;

/**
 * Lists the popular-science entries of the "kpzl.json" asset, one inflated row each.
 */
public class KPZLActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpzl_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LinearLayout content = findViewById(R.id.content);
        // getJson returns "" when the asset cannot be read. The null check below covers a parse
        // that yields no list, which leaves the layout empty.
        List<KPModel> array = JSON.parseArray(AssetsJsonFileUtils.getJson("kpzl.json"), KPModel.class);
        if (array != null) {
            for (KPModel model : array) {
                // The row is inflated with no parent, so the root's layout_ attributes are not
                // applied; the params built below supply its width and height instead.
                View view = LayoutInflater.from(this).inflate(R.layout.item_kp_layout, null);
                ImageView iv = view.findViewById(R.id.kpIcon);
                TextView title = view.findViewById(R.id.kpTitle);
                TextView text = view.findViewById(R.id.kpContent);
                // Icon names are mipmap resource names; one with no match resolves to id 0.
                iv.setImageResource(Util.getResource(this, model.image));
                title.setText(model.title);
                text.setText(model.content);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top gap in pixels, rounded: at density 2.0 it is (int)(10 * 2 + 0.5) = 20.
                params.topMargin = Util.dip2px(this, 10);
                content.addView(view, params);
            }
        }
    }
}

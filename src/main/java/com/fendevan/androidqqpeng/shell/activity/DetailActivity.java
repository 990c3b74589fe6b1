/*
 * Fills a detail screen from a serialized BaseModel. The back button finishes the activity. The
 * title text depends on the "type" extra. The picture, name, summary and history come from the
 * model's getters.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.BaseModel;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

/**
 * Shows the BaseModel sent under "detailData". A "type" of 2 marks a sport entry; without it the
 * entry is a team.
 */
public class DetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The cast needs a BaseModel (or a subclass) under "detailData". The getters below are
        // called on it unchecked, so the extra must be present.
        BaseModel model = (BaseModel) getIntent().getSerializableExtra("detailData");
        // A missing "type" extra reads as 0, so only an explicit 2 gives the sport title; every
        // other value gives the team title.
        int type = getIntent().getIntExtra("type", 0);
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(type == 2 ? "运动详情" : "球队详情");
        ImageView ivImg = findViewById(R.id.item_img);
        // The picture name is resolved to a mipmap id by name; a name with no matching resource
        // gives 0.
        ivImg.setImageResource(Util.getResource(this, model.getPicture()));
        TextView tvName = findViewById(R.id.item_name);
        tvName.setText(model.getName());
        TextView tvSummary = findViewById(R.id.item_content);
        tvSummary.setText(model.getSummary());
        TextView tvHistory = findViewById(R.id.item_history);
        tvHistory.setText(model.getHistory());
    }
}

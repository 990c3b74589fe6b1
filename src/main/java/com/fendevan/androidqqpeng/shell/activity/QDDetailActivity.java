/*
 * Rebuilds the team from JSON text with fastjson, not from a Serializable extra. It then fills the
 * title, icon, location, star, history and introduction views from the model's public fields.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.QiuduiModel;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

/**
 * Shows one team sent by QiuduiActivity as JSON text under "qiudui".
 */
public class QDDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qd_detail_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Each start parses a fresh QiuduiModel from the "qiudui" string. The fields below are
        // read from it without a null check, so the extra must hold a JSON object.
        QiuduiModel model = JSON.parseObject(getIntent().getStringExtra("qiudui"), QiuduiModel.class);
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(model.title);
        ImageView ivIcon = findViewById(R.id.qdIcon);
        ivIcon.setImageResource(Util.getResource(this, model.image));
        TextView tvLocation = findViewById(R.id.qdLocation);
        // Location and star get fixed labels in front of the value, so these views hold more than
        // the raw field.
        tvLocation.setText("所在地：" + model.place);
        TextView tvStar = findViewById(R.id.qdStar);
        tvStar.setText("代表球星：" + model.star);
        TextView tvHistory = findViewById(R.id.qdHistory);
        tvHistory.setText(model.history);
        TextView tvIntroduction = findViewById(R.id.qdIntroduction);
        tvIntroduction.setText(model.introduction);
    }
}

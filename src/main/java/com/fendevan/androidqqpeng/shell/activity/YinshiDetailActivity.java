/*
 * Shows one meal entry's title, image and step text, read from the YinshiModel that YinshiActivity
 * serializes into the "yinshi" extra.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.YinshiModel;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

public class YinshiDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinshi_detail_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String json = getIntent().getStringExtra("yinshi");
        // The extra must be present and must parse to a model, since its fields are read with no
        // check.
        YinshiModel model = JSON.parseObject(json,YinshiModel.class);
        TextView tvTitle = findViewById(R.id.title);
        ImageView ivIcon = findViewById(R.id.ysIcon);
        TextView tvContent = findViewById(R.id.ysContent);
        tvTitle.setText(model.title);
        // Util.getResource turns the image field into the id passed to setImageResource.
        ivIcon.setImageResource(Util.getResource(this,model.image));
        // The body text comes from the model's step field.
        tvContent.setText(model.step);
    }
}

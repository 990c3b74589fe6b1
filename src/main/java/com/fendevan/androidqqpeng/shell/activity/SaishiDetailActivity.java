/*
 * Fills an event's detail screen (title, place, date, image and content) from a SaishiModel passed
 * as a JSON string in the "saishi" intent extra.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.SaishiModel;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

public class SaishiDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saishi_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String json = getIntent().getStringExtra("saishi");
        // The caller must supply this extra, since the parsed model's fields are read with no null
        // check.
        SaishiModel model = JSON.parseObject(json, SaishiModel.class);
        TextView tvTitle = findViewById(R.id.shTitle);
        // Concatenating an empty string turns a null field into the text "null" instead of passing
        // null to setText.
        tvTitle.setText(model.title+"");
        TextView tvLocation = findViewById(R.id.shLocation);
        tvLocation.setText(model.place+"");
        TextView tvDate = findViewById(R.id.shDate);
        tvDate.setText(model.date+"");
        ImageView ivIcon = findViewById(R.id.shIcon);
        // Util.getResource turns the model's image field into the id that setImageResource needs.
        ivIcon.setImageResource(Util.getResource(this,model.image));
        TextView tvContent = findViewById(R.id.shContent);
        tvContent.setText(model.content);
    }
}

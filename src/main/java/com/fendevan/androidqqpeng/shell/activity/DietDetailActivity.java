/*
 * Reads a DietModel from the "dietData" extra and writes its name into the title bar, its image,
 * resolved as a mipmap by name, into the picture view, and its steps into the content text.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.DietModel;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

/**
 * Shows the DietModel sent under "dietData": picture, name and steps.
 */
public class DietDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_detail_layout);
        // This runs after setContentView because transparencyBar looks up the first child of the
        // content root.
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The extra is required: the name, image and steps are read from it unchecked.
        DietModel model = (DietModel) getIntent().getSerializableExtra("dietData");
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(model.getName());
        ImageView ivImg = findViewById(R.id.item_img);
        ivImg.setImageResource(Util.getResource(this, model.getImage()));
        TextView tvStep = findViewById(R.id.item_content);
        tvStep.setText(model.getStep());
    }
}

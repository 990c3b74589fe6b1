/*
 * Shows one sport's detail screen from a SportModel passed as a JSON string in the "sport" intent
 * extra. The title appears both as the header and on a labelled line. The other fields fill
 * labelled lines, a rounded icon and two text sections.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.SportModel;
import com.fendevan.androidqqpeng.shell.util.GlideRoundTransform;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

public class SportDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_detail_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
        String json = getIntent().getStringExtra("sport");
        // The extra must be present, since the parsed model's fields are read with no null check.
        SportModel model = JSON.parseObject(json,SportModel.class);
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(model.title);
        TextView tvZhongwenName = findViewById(R.id.spTitle);
        // Each labelled line concatenates a fixed label with a field, so a null field shows as the
        // label followed by null.
        tvZhongwenName.setText("中文名："+model.title);
        TextView tvYingwenName= findViewById(R.id.spEnglish);
        tvYingwenName.setText("英文名："+model.english);
        TextView tvGuanfang = findViewById(R.id.spOrgn);
        tvGuanfang.setText("官方组织："+model.organizationName);
        TextView tvQiyuan = findViewById(R.id.spSince);
        tvQiyuan.setText("起源时间："+model.since);
        ImageView imageIcon = findViewById(R.id.spIcon);
        // The icon is loaded through Glide so that GlideRoundTransform can be applied to it, with
        // the arguments passed as given.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(this, 5,"#ffffff",1));
        // Glide loads the resource id that Util.getResource returns for the model's image field.
        Glide.with(this).load(Util.getResource(this,model.image)).apply(requestOptions).into(imageIcon);
        TextView tvContent = findViewById(R.id.spContent);
        tvContent.setText(model.organizationContent);
        TextView tvHistory = findViewById(R.id.spHistory);
        tvHistory.setText(model.history);
    }
}

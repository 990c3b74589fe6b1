package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.adapter.LunchAdapter;
import com.fendevan.androidqqpeng.shell.model.DietModel;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;

/**
 * Lists the 午餐 diets; a row opens DietDetailActivity.
 */
public class LunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_layout);
        StatusBarUtil.transparencyBar(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText("午餐");
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LunchAdapter adapter = new LunchAdapter();
        adapter.setData(DietModel.getLunchList());
        recyclerView.setAdapter(adapter);
    }
}

package com.fendevan.androidqqpeng.shell.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;

/**
 * The screen that BreakfastActivity, LunchActivity and DinnerActivity share: a titled list of one
 * meal's diets, filled by that meal's adapter.
 */
abstract class MealListActivity extends AppCompatActivity {

    protected void showMealList(String title, RecyclerView.Adapter<?> adapter) {
        setContentView(R.layout.activity_meal_layout);
        StatusBarUtil.transparencyBar(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}

/*
 * Loads the breakfast diets from DietModel into a BreakfastAdapter and hands that adapter to the
 * shared meal-list screen.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;

import com.fendevan.androidqqpeng.shell.adapter.BreakfastAdapter;
import com.fendevan.androidqqpeng.shell.model.DietModel;

/**
 * Lists the 早餐 diets; a row opens DietDetailActivity.
 */
public class BreakfastActivity extends MealListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets its data before showMealList attaches it to the list.
        BreakfastAdapter adapter = new BreakfastAdapter();
        adapter.setData(DietModel.getBreakfastList());
        showMealList("早餐", adapter);
    }
}

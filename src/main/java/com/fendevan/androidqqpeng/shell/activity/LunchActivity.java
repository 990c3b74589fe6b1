/*
 * Loads the lunch diets from DietModel into a LunchAdapter and passes that adapter to the shared
 * meal-list screen.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;

import com.fendevan.androidqqpeng.shell.adapter.LunchAdapter;
import com.fendevan.androidqqpeng.shell.model.DietModel;

/**
 * Lists the 午餐 diets; a row opens DietDetailActivity.
 */
public class LunchActivity extends MealListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is filled first, and showMealList only attaches it.
        LunchAdapter adapter = new LunchAdapter();
        adapter.setData(DietModel.getLunchList());
        showMealList("午餐", adapter);
    }
}

/*
 * Loads the dinner diets from DietModel into a DinnerAdapter and passes that adapter to the shared
 * meal-list screen.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.os.Bundle;

import com.fendevan.androidqqpeng.shell.adapter.DinnerAdapter;
import com.fendevan.androidqqpeng.shell.model.DietModel;

/**
 * Lists the 晚餐 diets; a row opens DietDetailActivity.
 */
public class DinnerActivity extends MealListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data is set on the adapter before showMealList attaches it to the RecyclerView.
        DinnerAdapter adapter = new DinnerAdapter();
        adapter.setData(DietModel.getDinnerList());
        showMealList("晚餐", adapter);
    }
}

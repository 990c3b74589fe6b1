/*
 * Hosts the app's tab screens. A RadioGroup change listener maps the checked tab id to a new
 * fragment and swaps it into the container. onCreate then checks the home tab after the listener
 * is in place, so the first fragment arrives by that same path. It also puts the application
 * context in a static field that the asset and preference helpers read, so it has to run before
 * any of them.
 */
package com.fendevan.androidqqpeng.shell;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.fendevan.androidqqpeng.shell.fragment.DietFragment;
import com.fendevan.androidqqpeng.shell.fragment.HomeFragment;
import com.fendevan.androidqqpeng.shell.fragment.MineFragment;
import com.fendevan.androidqqpeng.shell.fragment.SLTFragment;
import com.fendevan.androidqqpeng.shell.fragment.SportFragment;
import com.fendevan.androidqqpeng.shell.fragment.SportV2Fragment;
import com.fendevan.androidqqpeng.shell.fragment.TeamFragment;

/**
 * Start screen: one fragment at a time above a bottom tab bar. Home is shown first.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The application context, for code that has no context of its own (asset and preference
     * reads). Set first thing in onCreate.
     */
    public static Context appContex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the layout and the first fragment transaction, so code reached later
        // in this method that reads assets or preferences finds the context already set.
        appContex = getApplicationContext();
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.tabs);
        // The listener is registered before the initial check, so the programmatic check below
        // goes through showTab like a user tap.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // Nothing is checked yet, so this counts as a change and fires the listener. That shows
        // the first fragment.
        tabs.check(R.id.tab_home);
    }

    /**
     * Every call builds a fresh fragment. Any id not matched below, tab_home included, falls
     * through to HomeFragment.
     */
    private void showTab(int tabId) {
        Fragment fragment;
        if (tabId == R.id.tab_sport) {
            fragment = new SportV2Fragment();
        } else if (tabId == R.id.tab_ball) {
            fragment = new SportFragment();
        } else if (tabId == R.id.tab_team) {
            fragment = new TeamFragment();
        } else if (tabId == R.id.tab_diet) {
            fragment = new DietFragment();
        } else if (tabId == R.id.tab_slt) {
            fragment = new SLTFragment();
        } else if (tabId == R.id.tab_mine) {
            fragment = new MineFragment();
        } else {
            fragment = new HomeFragment();
        }
        // replace removes whatever fragment the container held, so only one tab's fragment is
        // attached at a time; commit runs the transaction asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}

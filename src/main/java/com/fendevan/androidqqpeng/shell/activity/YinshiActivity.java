/*
 * Lists meal entries read from the yszl.json asset as a two-column grid of tappable cards,
 * filtered by the meal type chosen in a radio group. On each choice, showType clears the grid,
 * rebuilds it from the matching entries and scrolls back to the top. Each card opens
 * YinshiDetailActivity with its model as a JSON string in the "yinshi" extra. The "早餐" type is
 * shown when the screen opens.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.YinshiModel;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

import java.util.ArrayList;
import java.util.List;

public class YinshiActivity extends AppCompatActivity {
    /**
     * Every entry from the asset, parsed once. showType only filters this list and never changes
     * it.
     */
    private List<YinshiModel> yinshiModelList;
    private LinearLayout vContent;
    private ScrollView sv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinshi_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        sv = findViewById(R.id.scroll);
        vContent = findViewById(R.id.content);
        String json = AssetsJsonFileUtils.getJson("yszl.json");
        // If parsing yields null, showType does nothing and the screen stays empty.
        yinshiModelList = JSON.parseArray(json,YinshiModel.class);
        RadioGroup rg = findViewById(R.id.rg);
        // Each radio id maps to one type string, which is matched against the type field of each
        // entry.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.zaocan){
                showType("早餐");
            } else if(checkedId == R.id.wucan){
                showType("午餐");
            } else if(checkedId == R.id.wancan){
                showType("晚餐");
            }
        });
        // Fills the grid on first show, since the listener fires only when the checked button
        // changes.
        showType("早餐");
    }

    private void showType(String type) {
        if(yinshiModelList != null){
            // Old cards are removed first, so switching types never mixes them.
            vContent.removeAllViews();
            // Posted so that the scroll runs after the new views are laid out.
            sv.post(() -> sv.fullScroll(ScrollView.FOCUS_UP));
            List<YinshiModel> ysDatas = new ArrayList<>();
            for (YinshiModel ys : yinshiModelList) {
                if(type.equals(ys.type)){
                    ysDatas.add(ys);
                }
            }
            if(ysDatas.isEmpty()){
                // With no matching entries the grid is left empty.
                return;
            }
            LinearLayout myLine = null;
            for (int i = 0; i < ysDatas.size(); i++) {
                // A new horizontal row starts at every even index, so items 0 and 1 share a row, 2
                // and 3 the next, and with 5 items the last row holds one card.
                if(i % 2 == 0){
                    myLine = new LinearLayout(this);
                    myLine.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = Util.dip2px(this,10);
                    vContent.addView(myLine,lp);
                }
                YinshiModel model = ysDatas.get(i);
                // Inflated with no parent; its size comes from the weighted params set below.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_yinshi_layout,null);
                ImageView ysIcon = itemView.findViewById(R.id.ysIcon);
                TextView ysTitle = itemView.findViewById(R.id.ysTitle);
                ysIcon.setImageResource(Util.getResource(this,model.image));
                ysTitle.setText(model.title);
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(this,YinshiDetailActivity.class);
                    // Passes the whole model as JSON, which the detail screen parses back.
                    intent.putExtra("yinshi",JSON.toJSONString(model));
                    startActivity(intent);
                });
                // Width 0 with weight 1 splits the row evenly, so a lone card in the last row
                // takes the full width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                // myLine is never null here, because index 0 is even and creates the first row.
                myLine.addView(itemView,lp);
            }
        }
    }
}

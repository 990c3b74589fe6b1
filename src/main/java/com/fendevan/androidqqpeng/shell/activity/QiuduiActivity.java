/*
 * Fills the content container with one row per entry of the bundled qdzl.json asset, which
 * fastjson parses into QiuduiModel objects. Each row shows the entry's image, title, place and
 * star text. A tap on a row sends the whole model, serialized back to JSON, to QDDetailActivity.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.model.QiuduiModel;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;
import com.fendevan.androidqqpeng.shell.util.Util;

import java.util.List;

public class QiuduiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiudui_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LinearLayout content = findViewById(R.id.content);
        String json = AssetsJsonFileUtils.getJson("qdzl.json");
        List<QiuduiModel> array = JSON.parseArray(json, QiuduiModel.class);
        // A null result from parseArray adds no rows.
        if (array != null) {
            for (QiuduiModel model : array) {
                // The row is inflated without a parent, so the root's layout attributes from the
                // item XML are not applied; the LayoutParams built below supply its width, height
                // and top margin instead.
                View view = LayoutInflater.from(this).inflate(R.layout.item_qiudui_layout, null);
                ImageView iv = view.findViewById(R.id.qdIcon);
                TextView title = view.findViewById(R.id.qdTitle);
                TextView location = view.findViewById(R.id.qdLocation);
                TextView star = view.findViewById(R.id.qdStar);
                iv.setImageResource(Util.getResource(this, model.image));
                title.setText(model.title);
                location.setText(model.place);
                star.setText(model.star);
                // The model travels as a JSON string extra under the key "qiudui", not as a
                // Parcelable or Serializable object.
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(this, QDDetailActivity.class);
                    intent.putExtra("qiudui", JSON.toJSONString(model));
                    startActivity(intent);
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = Util.dip2px(this, 10);
                content.addView(view, params);
            }
        }

    }

}

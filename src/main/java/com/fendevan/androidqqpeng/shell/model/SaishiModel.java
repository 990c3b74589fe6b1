/*
 * Public-field data record. Its static loader reads saishi.json from assets and parses it into a
 * list with fastjson.
 */
package com.fendevan.androidqqpeng.shell.model;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;

import java.util.List;

public class SaishiModel {
    public String title;
    public String date;
    public String place;
    public String content;
    public String image;

    /**
     * Re-reads the asset on each call; fastjson fills fields whose names match the JSON keys.
     */
    public static List<SaishiModel> getSaiShiList() {
        String str = AssetsJsonFileUtils.getJson("saishi.json");
        return JSON.parseArray(str, SaishiModel.class);
    }
}

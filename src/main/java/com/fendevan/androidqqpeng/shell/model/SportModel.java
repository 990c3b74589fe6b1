/*
 * Public-field record parsed from sport.json by SportV2Fragment and written back to JSON as the
 * extra for the detail screen.
 */
package com.fendevan.androidqqpeng.shell.model;

public class SportModel {
    public String image;
    public String title;
    public String type;
    public String english;
    public String since; // 发源时间
    public String organizationContent;// 介绍
    public String history; // 发展
    public String star; // 代表巨星

    public String organizationName;
}

/*
 * Plain data holder with public text fields for title, star, place, history, introduction and
 * image.
 */
package com.fendevan.androidqqpeng.shell.model;

public class QiuduiModel {
    public String title;
    public String star;
    public String place;
    public String history;
    public String introduction;
    public String image;
}

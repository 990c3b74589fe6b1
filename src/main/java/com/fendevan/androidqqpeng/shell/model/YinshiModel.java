/*
 * Plain data holder with public image, title, type and step text fields.
 */
package com.fendevan.androidqqpeng.shell.model;

public class YinshiModel {

    public String image;
    public String title;
    public String type;
    public String step;
}

/*
 * Plain data holder with public title, image and content fields and no behavior.
 */
package com.fendevan.androidqqpeng.shell.model;

public class KPModel {

    public String title;
    public String image;
    public String content;

}

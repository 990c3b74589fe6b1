/*
 * Serializable bean used for two JSON assets. It has a getter and setter for each field and a
 * toString that lists every field. Two static loaders read ball_team.json or sport_ball.json
 * through AssetsJsonFileUtils and parse the text with Gson into a list. Each call re-reads and
 * re-parses the file, since nothing is cached. Gson matches JSON keys to these field names, so
 * renaming a field drops its value on load.
 */
package com.fendevan.androidqqpeng.shell.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;

import java.io.Serializable;
import java.util.List;

public class BaseModel implements Serializable {

    /**
     * Fixed value, so serialized instances still read back after fields are added; changing it
     * makes previously serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String picture;

    private String ming;

    private String jianjie;

    private String lishi;

    private String yaoqiu;

    private String guize;

    private String name;

    private String summary;

    private String history;

    private String reform;

    private String author;

    private String views;

    private String time;

    /**
     * Filled from the JSON key "isCollect" and false when that key is absent; it is read through
     * isCollect and written through setCollect.
     */
    private boolean isCollect;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMing() {
        return ming;
    }

    public void setMing(String ming) {
        this.ming = ming;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getLishi() {
        return lishi;
    }

    public void setLishi(String lishi) {
        this.lishi = lishi;
    }

    public String getYaoqiu() {
        return yaoqiu;
    }

    public void setYaoqiu(String yaoqiu) {
        this.yaoqiu = yaoqiu;
    }

    public String getGuize() {
        return guize;
    }

    public void setGuize(String guize) {
        this.guize = guize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getReform() {
        return reform;
    }

    public void setReform(String reform) {
        this.reform = reform;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "picture='" + picture + '\'' +
                ", ming='" + ming + '\'' +
                ", jianjie='" + jianjie + '\'' +
                ", lishi='" + lishi + '\'' +
                ", yaoqiu='" + yaoqiu + '\'' +
                ", guize='" + guize + '\'' +
                ", name='" + name + '\'' +
                ", summary='" + summary + '\'' +
                ", history='" + history + '\'' +
                ", reform='" + reform + '\'' +
                ", author='" + author + '\'' +
                ", views='" + views + '\'' +
                ", time='" + time + '\'' +
                ", isCollect=" + isCollect +
                '}';
    }

    /**
     * The anonymous TypeToken subclass keeps the List<BaseModel> element type, so Gson builds
     * BaseModel objects rather than maps. Null or empty text makes Gson return null, which is
     * handed on to the caller.
     */
    public static List<BaseModel> getBallTeamList() {
        Gson gson = new Gson();
        String str = AssetsJsonFileUtils.getJson("ball_team.json");
        return gson.fromJson(str, new TypeToken<List<BaseModel>>(){}.getType());
    }

    /**
     * Same loading as above, but from sport_ball.json; fields missing from the JSON stay null.
     */
    public static List<BaseModel> getSportList() {
        Gson gson = new Gson();
        String str = AssetsJsonFileUtils.getJson("sport_ball.json");
        return gson.fromJson(str, new TypeToken<List<BaseModel>>(){}.getType());
    }
}

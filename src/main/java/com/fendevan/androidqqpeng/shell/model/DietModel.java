package com.fendevan.androidqqpeng.shell.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A diet entry, filled by Gson from the diet assets; each asset holds one list. Serializable so
 * it travels as the "dietData" extra.
 */
public class DietModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image;

    private String name;

    private String step;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getStep() {
        return step;
    }

    /**
     * Every diet, from which the diet tab's banner draws.
     */
    public static List<DietModel> getDietList() {
        return getList("diet.json");
    }

    public static List<DietModel> getHotDietList() {
        return getList("hot_diet.json");
    }

    public static List<DietModel> getBreakfastList() {
        return getList("breakfast.json");
    }

    public static List<DietModel> getLunchList() {
        return getList("lunch.json");
    }

    public static List<DietModel> getDinnerList() {
        return getList("dinner.json");
    }

    private static List<DietModel> getList(String fileName) {
        String str = AssetsJsonFileUtils.getJson(fileName);
        return new Gson().fromJson(str, new TypeToken<List<DietModel>>(){}.getType());
    }
}

package com.fendevan.androidqqpeng.shell.util;

import com.fendevan.androidqqpeng.shell.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file from the app's assets through MainActivity.appContex.
 */
public class AssetsJsonFileUtils {

    /**
     * Returns the whole text of the asset, or "" when it cannot be read.
     */
    public static String getJson(String fileName) {
        try (InputStream in = MainActivity.appContex.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

/*
 * Robolectric tests of the home screen's event cards and its shortcuts to the popular-science
 * list, the team list and the meal screen. Each test starts MainActivity, taps its way through,
 * and compares the views with asset data parsed by the same reader the app uses. It then checks
 * the screen that the tap opens.
 */
package com.fendevan.androidqqpeng.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.activity.KPZLActivity;
import com.fendevan.androidqqpeng.shell.activity.QDDetailActivity;
import com.fendevan.androidqqpeng.shell.activity.QiuduiActivity;
import com.fendevan.androidqqpeng.shell.activity.SaishiDetailActivity;
import com.fendevan.androidqqpeng.shell.activity.YinshiActivity;
import com.fendevan.androidqqpeng.shell.activity.YinshiDetailActivity;
import com.fendevan.androidqqpeng.shell.model.KPModel;
import com.fendevan.androidqqpeng.shell.model.QiuduiModel;
import com.fendevan.androidqqpeng.shell.model.SaishiModel;
import com.fendevan.androidqqpeng.shell.model.YinshiModel;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Robolectric runner supplies the Android runtime these tests start activities in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * An id that is missing or not a TextView fails the test with an exception rather than an
     * assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eventCardOpensItsDetail() {
        MainActivity main = Screens.startMain();
        List<SaishiModel> events = SaishiModel.getSaiShiList();
        // The cards are the children of the first content view found from the main activity, one
        // per SaishiModel, in list order.
        LinearLayout cards = main.findViewById(R.id.content);
        assertEquals(events.size(), cards.getChildCount());

        // The last event is used, and both its card and its detail screen are compared against it.
        SaishiModel last = events.get(events.size() - 1);
        View card = cards.getChildAt(events.size() - 1);
        assertEquals(last.title, text(card, R.id.shTitle));
        assertEquals(last.date, text(card, R.id.shDate));
        Screens.tap(card);

        // The detail views are found from the decor view, so the whole window is searched.
        SaishiDetailActivity detail = Screens.follow(main, SaishiDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals(last.title, text(root, R.id.shTitle));
        assertEquals(last.place, text(root, R.id.shLocation));
        assertEquals(last.date, text(root, R.id.shDate));
        assertEquals(last.content, text(root, R.id.shContent));
        assertNotNull(((ImageView) detail.findViewById(R.id.shIcon)).getDrawable());
    }

    @Test
    public void kpShortcutListsEveryEntry() {
        MainActivity main = Screens.startMain();
        // The kp shortcut is tapped on the main screen, and the started activity must be
        // KPZLActivity.
        Screens.tap(main.findViewById(R.id.kp));
        KPZLActivity kp = Screens.follow(main, KPZLActivity.class);

        // The expected entries come from the same asset and parser that KPZLActivity uses, so rows
        // must match one to one in order.
        List<KPModel> entries = JSON.parseArray(AssetsJsonFileUtils.getJson("kpzl.json"), KPModel.class);
        LinearLayout rows = kp.findViewById(R.id.content);
        assertEquals(entries.size(), rows.getChildCount());
        for (int i = 0; i < entries.size(); i++) {
            assertEquals(entries.get(i).title, text(rows.getChildAt(i), R.id.kpTitle));
            assertEquals(entries.get(i).content, text(rows.getChildAt(i), R.id.kpContent));
            // Every icon must resolve to a drawable, so each image name in the asset needs a
            // matching mipmap.
            assertNotNull(((ImageView) rows.getChildAt(i).findViewById(R.id.kpIcon)).getDrawable());
        }
    }

    @Test
    public void teamShortcutOpensTeamDetail() {
        MainActivity main = Screens.startMain();
        Screens.tap(main.findViewById(R.id.qiudui));
        QiuduiActivity list = Screens.follow(main, QiuduiActivity.class);

        List<QiuduiModel> teams = JSON.parseArray(AssetsJsonFileUtils.getJson("qdzl.json"), QiuduiModel.class);
        LinearLayout rows = list.findViewById(R.id.content);
        assertEquals(teams.size(), rows.getChildCount());
        // Index 1 is used, so qdzl.json must hold at least two teams.
        QiuduiModel team = teams.get(1);
        assertEquals(team.title, text(rows.getChildAt(1), R.id.qdTitle));
        Screens.tap(rows.getChildAt(1));

        QDDetailActivity detail = Screens.follow(list, QDDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals(team.title, text(root, R.id.title));
        // contains is used instead of equals because the detail screen puts labels in front of the
        // location and the star.
        assertTrue(text(root, R.id.qdLocation).contains(team.place));
        assertTrue(text(root, R.id.qdStar).contains(team.star));
        assertEquals(team.history, text(root, R.id.qdHistory));
        assertEquals(team.introduction, text(root, R.id.qdIntroduction));
        assertNotNull(((ImageView) detail.findViewById(R.id.qdIcon)).getDrawable());
    }

    @Test
    public void mealShortcutFiltersByMealTwoARowAndOpensDetail() {
        MainActivity main = Screens.startMain();
        Screens.tap(main.findViewById(R.id.yinshi));
        YinshiActivity meals = Screens.follow(main, YinshiActivity.class);
        List<YinshiModel> all = JSON.parseArray(AssetsJsonFileUtils.getJson("yszl.json"), YinshiModel.class);
        LinearLayout rows = meals.findViewById(R.id.content);

        // The meal screen opens on breakfast. Tapping wucan and then wancan switches to lunch and
        // to dinner, and the same rows layout must reflect each switch.
        assertShows(rows, of(all, "早餐"));
        Screens.tap(meals.findViewById(R.id.wucan));
        assertShows(rows, of(all, "午餐"));
        Screens.tap(meals.findViewById(R.id.wancan));
        List<YinshiModel> dinners = of(all, "晚餐");
        assertShows(rows, dinners);

        // The first cell of the first row must be the first dinner in asset order.
        Screens.tap(((LinearLayout) rows.getChildAt(0)).getChildAt(0));
        YinshiDetailActivity detail = Screens.follow(meals, YinshiDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals(dinners.get(0).title, text(root, R.id.title));
        assertEquals(dinners.get(0).step, text(root, R.id.ysContent));
        assertNotNull(((ImageView) detail.findViewById(R.id.ysIcon)).getDrawable());
    }

    /**
     * Keeps the asset order and fails if a meal type has no entries, since assertShows would pass
     * on an empty layout.
     */
    private static List<YinshiModel> of(List<YinshiModel> all, String type) {
        List<YinshiModel> result = new ArrayList<>();
        for (YinshiModel model : all) {
            if (type.equals(model.type)) {
                result.add(model);
            }
        }
        assertTrue(type, !result.isEmpty());
        return result;
    }

    /** Rows of two, the last one holding a single entry when the count is odd, in the asset's order. */
    private static void assertShows(LinearLayout rows, List<YinshiModel> expected) {
        // The row count rounds up: 5 entries give (5 + 1) / 2 = 3 rows.
        assertEquals((expected.size() + 1) / 2, rows.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            // Entry i sits in row i / 2, column i % 2; entry 4 is in row 2, column 0.
            LinearLayout row = (LinearLayout) rows.getChildAt(i / 2);
            // Each row holds two entries, except the last row of an odd count, which holds one:
            // with 5 entries, entry 4 gives min(2, 5 - 4) = 1.
            assertEquals(Math.min(2, expected.size() - 2 * (i / 2)), row.getChildCount());
            // The titles must appear in asset order, left to right and row by row.
            assertEquals(expected.get(i).title, text(row.getChildAt(i % 2), R.id.ysTitle));
        }
    }
}

/*
 * Checks the sport, ball and team tabs and HomeListAdapter against the data they are built from:
 * sport.json read through AssetsJsonFileUtils, and BaseModel's sport and ball-team lists.
 * Screens.laidOut lays lists out on a 480x4000 area so findViewByPosition has views for the
 * checked positions. Each test ends by tapping an entry and checking the detail activity started
 * from main.
 */
package com.fendevan.androidqqpeng.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fendevan.androidqqpeng.shell.activity.DetailActivity;
import com.fendevan.androidqqpeng.shell.activity.SportDetailActivity;
import com.fendevan.androidqqpeng.shell.adapter.HomeListAdapter;
import com.fendevan.androidqqpeng.shell.model.BaseModel;
import com.fendevan.androidqqpeng.shell.model.SportModel;
import com.fendevan.androidqqpeng.shell.util.AssetsJsonFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SportTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checks that a DetailActivity shows the model's name, summary, history and an image under the
     * given title, and that its back button finishes it.
     */
    private static void assertDetail(Activity detail, BaseModel model, String title) {
        View root = detail.getWindow().getDecorView();
        assertEquals(title, text(root, R.id.title));
        assertEquals(model.getName(), text(root, R.id.item_name));
        assertEquals(model.getSummary(), text(root, R.id.item_content));
        assertEquals(model.getHistory(), text(root, R.id.item_history));
        assertNotNull(((ImageView) detail.findViewById(R.id.item_img)).getDrawable());
        Screens.tap(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sportTabShowsThreeARowAndOpensDetail() {
        MainActivity main = Screens.startMain();
        Fragment tab = Screens.showTab(main, R.id.tab_sport);
        // Parsing sport.json here gives the expected titles in order.
        List<SportModel> sports = JSON.parseArray(AssetsJsonFileUtils.getJson("sport.json"), SportModel.class);
        LinearLayout rows = tab.getView().findViewById(R.id.content);

        // Entries are packed three to a row, so rows = ceil(size/3): 10 entries make (10+2)/3 = 4
        // rows.
        assertEquals((sports.size() + 2) / 3, rows.getChildCount());
        for (int i = 0; i < sports.size(); i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(i / 3);
            // Each row holds 3 entries except possibly the last. With 10 entries, entry 9 is in
            // row 3, which has min(3, 10-9) = 1 child, at index 9 % 3 = 0.
            assertEquals(Math.min(3, sports.size() - 3 * (i / 3)), row.getChildCount());
            assertEquals(sports.get(i).title, text(row.getChildAt(i % 3), R.id.spTitle));
        }

        // The first cell of the second row is entry 3, so tapping it must open that sport's
        // detail; this needs at least four entries.
        SportModel sport = sports.get(3);
        Screens.tap(((LinearLayout) rows.getChildAt(1)).getChildAt(0));
        SportDetailActivity detail = Screens.follow(main, SportDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals(sport.title, text(root, R.id.title));
        // Every field but the organization content and history carries a label before the raw
        // value.
        assertEquals("中文名：" + sport.title, text(root, R.id.spTitle));
        assertEquals("英文名：" + sport.english, text(root, R.id.spEnglish));
        assertEquals("官方组织：" + sport.organizationName, text(root, R.id.spOrgn));
        assertEquals("起源时间：" + sport.since, text(root, R.id.spSince));
        assertEquals(sport.organizationContent, text(root, R.id.spContent));
        assertEquals(sport.history, text(root, R.id.spHistory));
    }

    @Test
    public void ballTabShowsTwoColumnsAndOpensSportDetail() {
        MainActivity main = Screens.startMain();
        RecyclerView recycler = Screens.laidOut(Screens.showTab(main, R.id.tab_ball).getView().findViewById(R.id.recycler));
        List<BaseModel> sports = BaseModel.getSportList();
        // A two-column grid with one card per BaseModel sport entry.
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(sports.size(), recycler.getAdapter().getItemCount());

        // The first three cards are enough to cover both summary-line counts.
        for (int i = 0; i < 3; i++) {
            View card = recycler.getLayoutManager().findViewByPosition(i);
            assertEquals(sports.get(i).getName(), text(card, R.id.item_name));
            assertNotNull(card.findViewById(R.id.item_img).getBackground());
            // Rows alternate between two and three summary lines.
            assertEquals(i % 2 == 0 ? 2 : 3, ((TextView) card.findViewById(R.id.item_content)).getMaxLines());
        }

        // Card 1 must open DetailActivity for sports.get(1) under 运动详情.
        Screens.tap(recycler.getLayoutManager().findViewByPosition(1));
        assertDetail(Screens.follow(main, DetailActivity.class), sports.get(1), "运动详情");
    }

    @Test
    public void teamTabAlternatesPictureSidesAndOpensTeamDetail() {
        MainActivity main = Screens.startMain();
        RecyclerView recycler = Screens.laidOut(Screens.showTab(main, R.id.tab_team).getView().findViewById(R.id.recycler));
        List<BaseModel> teams = BaseModel.getBallTeamList();
        assertEquals(teams.size(), recycler.getAdapter().getItemCount());

        for (int i = 0; i < teams.size(); i++) {
            View row = recycler.getLayoutManager().findViewByPosition(i);
            assertEquals(teams.get(i).getName(), text(row, R.id.item_name));
            assertEquals(teams.get(i).getSummary(), text(row, R.id.item_content));
            // Even rows show the left image and hide the right one, odd rows the reverse, so row 3
            // shows item_right_img.
            View shown = row.findViewById(i % 2 == 0 ? R.id.item_img : R.id.item_right_img);
            View hidden = row.findViewById(i % 2 == 0 ? R.id.item_right_img : R.id.item_img);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(View.GONE, hidden.getVisibility());
            assertNotNull(shown.getBackground());
        }

        // Team rows open the same DetailActivity as the ball tab, titled 球队详情 instead.
        Screens.tap(recycler.getLayoutManager().findViewByPosition(2));
        assertDetail(Screens.follow(main, DetailActivity.class), teams.get(2), "球队详情");
    }

    @Test
    public void homeListAdapterShowsMixedRowsAndOpensSportDetail() {
        MainActivity main = Screens.startMain();
        // One ball team and one sport are mixed, to check the adapter binds both kinds of entry.
        List<BaseModel> rows = new ArrayList<>();
        rows.add(BaseModel.getBallTeamList().get(0));
        rows.add(BaseModel.getSportList().get(0));
        RecyclerView recycler = new RecyclerView(main);
        recycler.setLayoutManager(new LinearLayoutManager(main));
        HomeListAdapter adapter = new HomeListAdapter();
        adapter.setData(rows);
        recycler.setAdapter(adapter);
        // This RecyclerView has no parent, so laidOut is what measures it and creates its rows.
        Screens.laidOut(recycler);

        for (int i = 0; i < rows.size(); i++) {
            View row = recycler.getLayoutManager().findViewByPosition(i);
            assertEquals(rows.get(i).getName(), text(row, R.id.item_name));
            assertEquals(rows.get(i).getSummary(), text(row, R.id.item_content));
            assertNotNull(row.findViewById(R.id.item_img).getBackground());
        }
        Screens.tap(recycler.getLayoutManager().findViewByPosition(0));
        // Even the ball-team row opens DetailActivity titled 运动详情, not 球队详情 as on the team tab.
        assertDetail(Screens.follow(main, DetailActivity.class), rows.get(0), "运动详情");
    }
}

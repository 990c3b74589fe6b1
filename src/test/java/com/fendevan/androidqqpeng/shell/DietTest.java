/*
 * Robolectric tests of the diet tab: the banner, the hot list and the three meal screens. Each
 * path is traced through a tap to DietDetailActivity and back. Expected values come from the same
 * DietModel asset readers the app uses, so the tests check that the screens show the asset data in
 * order. assertOpensDetail works from the last activity started from the given screen, so it must
 * follow right after the tap whose target it checks.
 */
package com.fendevan.androidqqpeng.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.activity.BreakfastActivity;
import com.fendevan.androidqqpeng.shell.activity.DietDetailActivity;
import com.fendevan.androidqqpeng.shell.activity.DinnerActivity;
import com.fendevan.androidqqpeng.shell.activity.LunchActivity;
import com.fendevan.androidqqpeng.shell.model.DietModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Robolectric gives the tests a simulated Android runtime, so activities, the main looper and
 * started intents can be driven and read directly.
 */
@RunWith(RobolectricTestRunner.class)
public class DietTest {

    /**
     * Names let a set of shown diets be matched against the full diet list.
     */
    private static List<String> names(List<DietModel> diets) {
        List<String> names = new ArrayList<>();
        for (DietModel diet : diets) {
            names.add(diet.getName());
        }
        return names;
    }

    /** Follows the last tap to DietDetailActivity and checks that it shows {@code diet}. */
    private static void assertOpensDetail(Activity from, DietModel diet) {
        // The detail screen is reached from the screen that was tapped and checked against the
        // diet it was expected to show.
        DietDetailActivity detail = Screens.follow(from, DietDetailActivity.class);
        assertEquals(diet.getName(), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(diet.getStep(), ((TextView) detail.findViewById(R.id.item_content)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.item_img)).getDrawable());
        // The back button must finish the detail screen.
        Screens.tap(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bannerShowsThreeDistinctDietsAndHotListOpensDetail() {
        MainActivity main = Screens.startMain();
        View tab = Screens.showTab(main, R.id.tab_diet).getView();
        // The pager is taken as the first child of the diet_banner view.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.diet_banner)).getChildAt(0);
        // The banner must hold exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());

        List<DietModel> pages = new ArrayList<>();
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // instantiateItem builds each page directly, so all three can be tapped without
            // scrolling the pager.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            assertNotNull(page.findViewById(R.id.banner_img).getBackground());
            Screens.tap(page);
            // getNextStartedActivity removes the recorded intent, so each page's diet is read
            // right after its own tap.
            pages.add((DietModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("dietData"));
            shown.add(pages.get(i).getName());
        }
        // Page 0 is tapped again because the loop consumed every started intent, and
        // assertOpensDetail needs a new one.
        Screens.tap((View) pager.getAdapter().instantiateItem(pager, 0));
        assertOpensDetail(main, pages.get(0));
        // Three distinct names mean no diet appears on two banner pages.
        assertEquals(3, shown.size());
        assertTrue(names(DietModel.getDietList()).containsAll(shown));

        // Three seconds on the main looper must move the banner from page 0 to page 1, so it
        // advances on its own within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());

        // The hot list is laid out through Screens.laidOut before any row is looked up by
        // position.
        RecyclerView hot = Screens.laidOut(tab.findViewById(R.id.recycler));
        List<DietModel> hotDiets = DietModel.getHotDietList();
        // The hot list must show every entry of hot_diet.json.
        assertEquals(hotDiets.size(), hot.getAdapter().getItemCount());
        // Row 1 is checked against entry 1, which ties row order to the asset order.
        View row = hot.getLayoutManager().findViewByPosition(1);
        assertEquals(hotDiets.get(1).getName(), ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(hotDiets.get(1).getStep(), ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        Screens.tap(row);
        assertOpensDetail(main, hotDiets.get(1));
    }

    /** Taps a meal shortcut on the diet tab, checks the listed diets and opens the last one. */
    private static void assertMealScreen(int shortcut, Class<? extends Activity> screen, Supplier<List<DietModel>> mealList, int nameId) {
        MainActivity main = Screens.startMain();
        // The expected diets are read from the asset before the shortcut is tapped.
        List<DietModel> diets = mealList.get();
        Screens.tap(Screens.showTab(main, R.id.tab_diet).getView().findViewById(shortcut));
        Activity meal = Screens.follow(main, screen);
        RecyclerView list = Screens.laidOut(meal.findViewById(R.id.recycler));
        assertEquals(diets.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < diets.size(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(diets.get(i).getName(), ((TextView) row.findViewById(nameId)).getText().toString());
            // Row images are checked through getBackground, not getDrawable.
            assertNotNull(row.findViewById(R.id.item_img).getBackground());
        }
        // The last row is opened, so every position from first to last has to be laid out.
        Screens.tap(list.getLayoutManager().findViewByPosition(diets.size() - 1));
        assertOpensDetail(meal, diets.get(diets.size() - 1));
    }

    @Test
    public void breakfastScreenListsBreakfasts() {
        assertMealScreen(R.id.tv_breakfast, BreakfastActivity.class, DietModel::getBreakfastList, R.id.item_name);
    }

    @Test
    public void lunchScreenListsLunches() {
        assertMealScreen(R.id.tv_lunch, LunchActivity.class, DietModel::getLunchList, R.id.item_name);
    }

    @Test
    public void dinnerScreenListsDinners() {
        // Dinner rows show their name under item_title, while breakfast and lunch rows use
        // item_name.
        assertMealScreen(R.id.tv_dinner, DinnerActivity.class, DietModel::getDinnerList, R.id.item_title);
    }
}

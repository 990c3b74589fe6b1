/*
 * Checks under Robolectric that the main screen opens on the home fragment, and that each bottom
 * tab puts its own fragment into the shared container.
 */
package com.fendevan.androidqqpeng.shell;

import static org.junit.Assert.assertEquals;

import com.fendevan.androidqqpeng.shell.fragment.DietFragment;
import com.fendevan.androidqqpeng.shell.fragment.HomeFragment;
import com.fendevan.androidqqpeng.shell.fragment.MineFragment;
import com.fendevan.androidqqpeng.shell.fragment.SLTFragment;
import com.fendevan.androidqqpeng.shell.fragment.SportFragment;
import com.fendevan.androidqqpeng.shell.fragment.SportV2Fragment;
import com.fendevan.androidqqpeng.shell.fragment.TeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        MainActivity main = Screens.startMain();
        assertEquals(HomeFragment.class,
                main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        // The two arrays are paired by index, so tab i must show fragments[i]. The home tab comes
        // last to prove that coming back from another tab shows the home fragment again, not only
        // that the app starts on it.
        int[] tabs = {R.id.tab_sport, R.id.tab_ball, R.id.tab_team, R.id.tab_diet, R.id.tab_slt,
                R.id.tab_mine, R.id.tab_home};
        Class<?>[] fragments = {SportV2Fragment.class, SportFragment.class, TeamFragment.class,
                DietFragment.class, SLTFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(fragments[i], Screens.showTab(main, tabs[i]).getClass());
        }
    }
}

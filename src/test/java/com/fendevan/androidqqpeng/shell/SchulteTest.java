/*
 * Plays the training, memory and limit Schulte grids opened from the SLT tab. Each game must be
 * started and wait out a 3-2-1 countdown before taps count. playThrough then taps 1 to 25 in
 * order. The finish time is compared with a best time kept per mode in the SLE_TIME_RECORD
 * preferences. The helpers pause the choreographer and move the main looper in 10 ms steps, so the
 * countdown and timer can be watched.
 */
package com.fendevan.androidqqpeng.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.activity.SLTActivity;
import com.fendevan.androidqqpeng.shell.activity.SLTJIYIActivity;
import com.fendevan.androidqqpeng.shell.activity.SLTJSModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SchulteTest {

    /**
     * The 25 cells of the grid; cell() scans them to find which one holds a given number.
     */
    private static final int[] CELLS = {R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4,
            R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9, R.id.item10, R.id.item11,
            R.id.item12, R.id.item13, R.id.item14, R.id.item15, R.id.item16, R.id.item17, R.id.item18,
            R.id.item19, R.id.item20, R.id.item21, R.id.item22, R.id.item23, R.id.item24};

    /**
     * Taps a mode button on the SLT tab and starts the activity it asked for. main stays the
     * launcher, so several games can be opened from one main.
     */
    private static <T extends Activity> T openGame(MainActivity main, int modeId, Class<T> game) {
        Screens.tap(Screens.showTab(main, R.id.tab_slt).getView().findViewById(modeId));
        return Screens.follow(main, game);
    }

    /** The cell holding {@code number}; the memory game keeps it in the tag while the text is masked. */
    private static TextView cell(Activity game, int number) {
        for (int id : CELLS) {
            TextView cell = game.findViewById(id);
            // The tag is read first because the memory game shows ** as text; a cell without a tag
            // falls back to its text.
            Object value = cell.getTag() != null ? cell.getTag() : cell.getText();
            if (String.valueOf(number).equals(value.toString())) {
                return cell;
            }
        }
        throw new AssertionError("no cell holds " + number);
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Moves the clock a frame at a time. */
    private static void idle(long millis) {
        // Each 10 ms step lets pending frame callbacks run while the choreographer is paused. 1100
        // ms makes 110 steps, and a value that isn't a multiple of 10 rounds up, so 1005 runs 101
        // steps.
        for (long passed = 0; passed < millis; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static int startIcon(Activity game) {
        // The resource the start drawable was made from tells the pause icon (running) apart from
        // the start icon (stopped).
        return shadowOf(((ImageView) game.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    /** Taps start and lets the 3-2-1 countdown run out. */
    private static void startGame(Activity game) {
        // Frames come only as the clock moves, so that the countdown can be watched.
        ShadowChoreographer.setPaused(true);
        Screens.tap(game.findViewById(R.id.start));
        assertEquals(View.VISIBLE, game.findViewById(R.id.countDownSpan).getVisibility());
        assertEquals("3", text(game, R.id.countDownNum));
        // The first step is 1100 rather than 1000 to leave a margin for the first tick. Two more
        // steps of 1000 reach 1 and then end the countdown, 3100 ms in all.
        idle(1100);
        assertEquals("2", text(game, R.id.countDownNum));
        idle(1000);
        assertEquals("1", text(game, R.id.countDownNum));
        idle(1000);
        assertEquals(View.GONE, game.findViewById(R.id.countDownSpan).getVisibility());
        assertEquals(R.mipmap.klqq_slt_pause, startIcon(game));
    }

    /** Taps 1..25 in order, each right cell turning disabled, and checks the result panel. */
    private static void playThrough(Activity game) {
        for (int number = 1; number <= 25; number++) {
            TextView cell = cell(game, number);
            Screens.tap(cell);
            // A right tap disables its cell and shows its number; in the memory game this reveals
            // the masked cell.
            assertFalse(cell.isEnabled());
            assertEquals(String.valueOf(number), cell.getText().toString());
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.result).getVisibility());
        // Seconds with exactly two decimals, for example 12.34秒.
        assertTrue(text(game, R.id.useTime).matches("\\d+\\.\\d\\d秒"));
    }

    private static SharedPreferences records(Activity game) {
        return game.getSharedPreferences("SLE_TIME_RECORD", Context.MODE_PRIVATE);
    }

    private static void assertNewRecordKept(Activity game, String key) {
        assertEquals("新纪录", text(game, R.id.resultStr));
        int kept = records(game).getInt(key, -1);
        assertTrue(kept >= 0);
        // The kept value is in hundredths of a second: 1234 must show as 12.34秒, and 5 as 0.05秒
        // through the %02d padding.
        assertEquals(kept / 100 + "." + String.format("%02d", kept % 100) + "秒", text(game, R.id.useTime));
    }

    @Test
    public void trainingGamePlaysThroughAndRaisesTodayCount() {
        // Built with its own controller so main can later be paused and resumed before its
        // counters are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SLTActivity game = openGame(main, R.id.xunlianMode, SLTActivity.class);
        assertEquals("0", text(main, R.id.todayCount));

        Screens.tap(game.findViewById(R.id.item0));
        assertEquals("请点击开始按钮后开始训练", ShadowToast.getTextOfLatestToast());
        startGame(game);
        playThrough(game);
        assertNewRecordKept(game, "timecount");
        Screens.tap(game.findViewById(R.id.backHome));
        assertTrue(game.isFinishing());

        // After the pause and resume, with one game finished, both today's count (0 before) and
        // the days count must read 1.
        controller.pause().resume();
        assertEquals("1", text(main, R.id.todayCount));
        assertEquals("1", text(main, R.id.daysCount));
    }

    @Test
    public void memoryGameMasksNumbersAndRevealsRightTaps() {
        MainActivity main = Screens.startMain();
        // The susuan button must also start SLTJIYIActivity. getNextStartedActivity consumes that
        // intent, so the next openGame reads the jiyi button's intent.
        Screens.tap(Screens.showTab(main, R.id.tab_slt).getView().findViewById(R.id.susuanMode));
        assertEquals(SLTJIYIActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SLTJIYIActivity game = openGame(main, R.id.jiyiMode, SLTJIYIActivity.class);

        startGame(game);
        for (int id : CELLS) {
            assertEquals("**", text(game, id));
        }
        playThrough(game);
        assertNewRecordKept(game, "timecount_jiyi");
    }

    @Test
    public void limitGamePlaysThrough() {
        MainActivity main = Screens.startMain();
        SLTJSModeActivity game = openGame(main, R.id.jixianMode, SLTJSModeActivity.class);
        startGame(game);
        playThrough(game);
        assertNewRecordKept(game, "timecount_jixian");
    }

    @Test
    public void wrongTapVibratesInTrainingAndMemoryAndFailsTheLimitGame() {
        MainActivity main = Screens.startMain();
        Activity training = openGame(main, R.id.xunlianMode, SLTActivity.class);
        Activity memory = openGame(main, R.id.jiyiMode, SLTJIYIActivity.class);
        Activity limit = openGame(main, R.id.jixianMode, SLTJSModeActivity.class);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

        startGame(training);
        Screens.tap(cell(training, 2));
        // A wrong tap in training vibrates for 100 ms and leaves the cell enabled. The memory game
        // vibrates for 200 ms and keeps the ** mask.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertTrue(cell(training, 2).isEnabled());

        startGame(memory);
        Screens.tap(cell(memory, 2));
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertEquals("**", cell(memory, 2).getText().toString());

        startGame(limit);
        // In the limit game, tapping 3 after 1 fails the challenge: a toast, the start icon back,
        // the timer at 0.00s and cell 1 enabled again.
        Screens.tap(cell(limit, 1));
        Screens.tap(cell(limit, 3));
        assertEquals("挑战失败", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.klqq_slt_start, startIcon(limit));
        assertEquals("0.00s", text(limit, R.id.jishi));
        assertTrue(cell(limit, 1).isEnabled());
    }

    @Test
    public void recordIsKeptOnlyWhenLower() throws InterruptedException {
        MainActivity main = Screens.startMain();
        SLTActivity game = openGame(main, R.id.xunlianMode, SLTActivity.class);
        // Seeds a best of 1 hundredth, which a real game can't beat, so the finish must report it
        // and leave it as is.
        records(game).edit().putInt("timecount", 1).commit();

        startGame(game);
        // The timer is real time: wait for its first hundredth so that this game is not faster than 1.
        while ("0.00s".equals(text(game, R.id.jishi))) {
            // The sleep lets real time pass for the timer, and the idle runs what it posted, until
            // the display moves off 0.00s.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        playThrough(game);
        // A slower game shows the kept best, 0.01秒 from the seeded 1, instead of 新纪录.
        assertEquals("最高记录:0.01秒", text(game, R.id.resultStr));
        assertEquals(1, records(game).getInt("timecount", -1));
    }

    @Test
    public void startDuringAGameResetsItAndCountsDownFromThreeAgain() {
        MainActivity main = Screens.startMain();
        SLTActivity game = openGame(main, R.id.xunlianMode, SLTActivity.class);
        startGame(game);
        Screens.tap(cell(game, 1));

        // Start while running resets everything. Cell 1 can be tapped again, but taps are refused
        // until a new start.
        Screens.tap(game.findViewById(R.id.start));
        assertEquals(R.mipmap.klqq_slt_start, startIcon(game));
        assertEquals("0.00s", text(game, R.id.jishi));
        for (int id : CELLS) {
            assertTrue(game.findViewById(id).isEnabled());
        }
        Screens.tap(cell(game, 1));
        assertEquals("请点击开始按钮后开始训练", ShadowToast.getTextOfLatestToast());
        startGame(game);
    }

    @Test
    public void countdownAcceptsNoTapAndEndsWithAResetOrTheScreen() {
        MainActivity main = Screens.startMain();
        ShadowChoreographer.setPaused(true);
        // The choreographer is paused and no time passes, so in memory and limit mode a tap during
        // the countdown leaves cell 1 enabled.
        for (Activity game : new Activity[]{openGame(main, R.id.jiyiMode, SLTJIYIActivity.class),
                openGame(main, R.id.jixianMode, SLTJSModeActivity.class)}) {
            Screens.tap(game.findViewById(R.id.start));
            Screens.tap(cell(game, 1));
            assertTrue(cell(game, 1).isEnabled());
        }

        SLTJIYIActivity memory = openGame(main, R.id.jiyiMode, SLTJIYIActivity.class);
        Screens.tap(memory.findViewById(R.id.start));
        idle(500);
        Screens.tap(memory.findViewById(R.id.start));
        assertEquals(View.GONE, memory.findViewById(R.id.countDownSpan).getVisibility());
        // A second start tap 500 ms into the countdown cancels it. The remaining 3000 ms must not
        // start the game: the start icon stays and no cell is masked.
        idle(3000);
        assertEquals(R.mipmap.klqq_slt_start, startIcon(memory));
        for (int id : CELLS) {
            assertFalse("**".equals(text(memory, id)));
        }
        startGame(memory);

        // For training and limit, the activity is destroyed during the countdown. After 3100 ms,
        // the whole countdown, it must still show the start icon.
        for (Class<? extends Activity> mode : new Class[]{SLTActivity.class, SLTJSModeActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(mode).setup();
            Screens.tap(controller.get().findViewById(R.id.start));
            controller.pause().stop().destroy();
            idle(3100);
            assertEquals(R.mipmap.klqq_slt_start, startIcon(controller.get()));
        }
    }
}

/*
 * Runs a timed number-order game on 25 tiles. A tap on the start image starts a three-second
 * countdown, and only then does a Timer count hundredths of a second, until the numbers 1 to 25
 * have all been tapped in ascending order. The click handlers, the animation listener and the
 * Timer thread share isRunning, and reset() or onDestroy() clear it to stop both the countdown and
 * the clock. On the 25th correct tap, onGameOver() shows the time, compares it with the best time
 * in SharedPreferences and raises a daily game count.
 */
package com.fendevan.androidqqpeng.shell.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.util.SPUtils;
import com.fendevan.androidqqpeng.shell.util.StatusBarUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SLTActivity extends Activity {

    /**
     * Background timer that drives the clock. startGame() replaces it each time, and reset(),
     * onGameOver() and onDestroy() cancel it.
     */
    private Timer jsTimer;
    private TextView tvJish;
    TextView[] sltItems;
    private Vibrator vibrator;
    private ImageView ivStart;
    private TextView countDownNum;
    private View countDownSpan;
    /**
     * Kept so that reset() and onDestroy() can cancel a countdown in progress, and so that tile
     * taps are ignored while it runs.
     */
    private AnimatorSet countDownAnimator;

    /**
     * Written on the UI thread and read on the Timer thread, hence volatile. It stays true from
     * the start tap, through the countdown and the game and past game over, until reset() or
     * onDestroy() clears it.
     */
    private volatile boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slt_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    private void initView(){
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Exactly 25 tiles, matching the pool of 25 numbers in initRandomNum(). Any more tiles
        // would empty the pool and make Random.nextInt throw.
        sltItems = new TextView[]{findViewById(R.id.item0),
                findViewById(R.id.item1), findViewById(R.id.item2),
                findViewById(R.id.item3), findViewById(R.id.item4),
                findViewById(R.id.item5), findViewById(R.id.item6),
                findViewById(R.id.item7), findViewById(R.id.item8),
                findViewById(R.id.item9), findViewById(R.id.item10),
                findViewById(R.id.item11), findViewById(R.id.item12),
                findViewById(R.id.item13), findViewById(R.id.item14),
                findViewById(R.id.item15), findViewById(R.id.item16),
                findViewById(R.id.item17), findViewById(R.id.item18),
                findViewById(R.id.item19), findViewById(R.id.item20),
                findViewById(R.id.item21), findViewById(R.id.item22),
                findViewById(R.id.item23), findViewById(R.id.item24)};

        initRandomNum();

        ivStart = findViewById(R.id.start);
        // The same image toggles: while a countdown or game is active, a tap resets the board;
        // otherwise it begins a new countdown.
        ivStart.setOnClickListener(v -> {
            if (isRunning) {
                reset();
            } else {
                start();
            }
        });

        countDownSpan = findViewById(R.id.countDownSpan);
        countDownNum = findViewById(R.id.countDownNum);
        tvJish = findViewById(R.id.jishi);
    }

    private void start() {
        isRunning = true;
        showNumCountDown();
    }

    private void showNumCountDown() {
        countDownSpan.setVisibility(View.VISIBLE);
        // A game started again after a reset shows "3" first too, not the "1" left from the last countdown.
        countDownNum.setText("3");
        // Counts onAnimationRepeat calls. The first repeat shows 3 - 1 = "2" and the second shows
        // 3 - 2 = "1". The set ends with the third one-second cycle, three seconds after the
        // start.
        repeatCount = 1;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(countDownNum, "scaleX", 0.2f, 1f).setDuration(1000);
        scaleXAnimator.setRepeatCount(2);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Only the scaleX animator changes the digit, so the text changes once per repeat even
        // though three animators repeat together.
        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                countDownNum.setText("" + (3 - repeatCount));
                repeatCount++;
            }

        });
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(countDownNum, "scaleY", 0.2f, 1f).setDuration(1000);
        scaleYAnimator.setRepeatCount(2);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(countDownNum, "alpha", 0.5f, 0.9f).setDuration(1000);
        alphaAnimator.setRepeatCount(2);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // The three animators share a duration and a repeat count, so the set ends once, after the
        // third cycle of each.
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                countDownSpan.setVisibility(View.GONE);
                // The clock starts only after the countdown ends, so the countdown is not part of
                // the measured time.
                // A countdown cancelled by reset() or onDestroy() starts no game.
                if (isRunning) {
                    startGame();
                }
            }
        });
        countDownAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Switches the start image to the pause icon and starts a fresh clock from zero.
     */
    private void startGame() {
        ivStart.setImageResource(R.mipmap.klqq_slt_pause);

        // Cancelling any earlier timer keeps a single thread ticking. Two live timers would each
        // increment timerCount and run the clock at double speed.
        if (jsTimer != null) {
            jsTimer.cancel();
        }

        jsTimer = new Timer();
        timerCount = 0;
        // Ticks every 10 ms after a 10 ms delay, so each increment of timerCount is one hundredth
        // of a second.
        jsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isRunning) {
                    timerCount++;
                    // The text is posted because the view may only be changed on the UI thread.
                    // isRunning is checked again there because reset() may write "0.00s" between
                    // the tick and the posted run.
                    tvJish.post(() -> {
                        if (isRunning) {
                            tvJish.setText(getFormatTime(timerCount) + "s");
                        }
                    });
                }
            }
        }, 10, 10);
    }

    /**
     * Elapsed hundredths of a second. The Timer thread writes it, and onGameOver() reads it as the
     * final time.
     */
    private int timerCount;

    /**
     * Splits hundredths into seconds and a two-digit fraction. For example, 1234 gives "12.34",
     * and 1205 gives "12.05" because hundredths below 10 get a leading zero.
     */
    private String getFormatTime(int timerCount) {
        int second = timerCount / 100;
        int hundredth = timerCount % 100;
        return second + "." + (hundredth < 10 ? "0" + hundredth : hundredth);
    }

    /**
     * isRunning is cleared before the countdown is cancelled, because a cancelled AnimatorSet
     * still calls onAnimationEnd. The board is reshuffled and the expected number goes back to 1.
     * timerCount itself is zeroed only by the next startGame().
     */
    private void reset() {
        isRunning = false;
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        index = 0;

        ivStart.setImageResource(R.mipmap.klqq_slt_start);
        initRandomNum();
        if (jsTimer != null) {
            jsTimer.cancel();
        }

        tvJish.setText("0.00s");
    }

    /**
     * Set to 1 at the start of each countdown and advanced by the scaleX repeat listener.
     */
    int repeatCount = 0;

    /**
     * Deals the numbers 1 to 25 to the tiles without repetition: each tile takes a random position
     * in the pool, and that entry is then removed, so the pool shrinks from 25 to 1. It also
     * re-enables every tile and replaces its click listener, which lets reset() reuse it.
     */
    private void initRandomNum() {
        List<Integer> list = new LinkedList<>();
        for (int i = 0; i < 25; i++) {
            list.add(i + 1);
        }
        for (TextView item : sltItems) {
            Random random = new Random();
            final int index = random.nextInt(list.size());
            item.setText("" + list.get(index));
            item.setEnabled(true);
            // index is a primitive int here, so this calls List.remove(int), which removes by
            // position, not the number equal to index.
            list.remove(index);
            item.setOnClickListener(v -> {
                if (!isRunning) {
                    Toast.makeText(SLTActivity.this, "请点击开始按钮后开始训练", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The clock starts when the countdown ends, so taps before that are not counted.
                if (countDownAnimator != null && countDownAnimator.isRunning()) {
                    return;
                }
                if (onItemClick(item.getText().toString())) {
                    // A disabled tile no longer delivers clicks, so a correct tile cannot count
                    // twice. A wrong tap only vibrates and leaves the expected number unchanged.
                    item.setEnabled(false);
                } else {
                    //震动一下
                    vibrator.vibrate(100);
                }
            });
        }
    }

    /**
     * Numbers tapped in order so far; the next correct tile holds index + 1.
     */
    private int index = 0;

    /**
     * Returns true only when value is the next number. For example, with index 4 only "5" matches,
     * and index becomes 5. Reaching 25 ends the game.
     */
    private boolean onItemClick(String value) {
        if (index + 1 == Integer.valueOf(value)) {
            index++;
            if (index == 25) {
                onGameOver();
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the clock and nulls it, so onDestroy() has nothing left to cancel, then shows the
     * result panel with the final timerCount.
     */
    private void onGameOver() {
        if (jsTimer != null) {
            jsTimer.cancel();
            jsTimer = null;
        }
        findViewById(R.id.result).setVisibility(View.VISIBLE);
        TextView tvUseTime = findViewById(R.id.useTime);
        tvUseTime.setText(getFormatTime(timerCount) + "秒");

        SharedPreferences sharedPreferences = getSharedPreferences("SLE_TIME_RECORD", Context.MODE_PRIVATE);
        // With no saved record, the default Integer.MAX_VALUE makes any finished time a new
        // record. Lower counts are better, an equal time is not a new record, and commit() writes
        // the new best synchronously.
        int preRecord = sharedPreferences.getInt("timecount", Integer.MAX_VALUE);
        boolean recordNew = false;
        if (timerCount < preRecord) {
            recordNew = true;
            preRecord = timerCount;
            sharedPreferences.edit().putInt("timecount", preRecord).commit();
        }
        TextView resultStr = findViewById(R.id.resultStr);
        if (recordNew) {
            resultStr.setText("新纪录");
        } else {
            // Otherwise the stored best is shown in the accent colour through Html.fromHtml, in
            // the same format as the clock.
            resultStr.setText(Html.fromHtml("最高记录:<font color=" + "#14C2BE" + ">" + getFormatTime(preRecord) + "秒</font>"));
        }

        findViewById(R.id.backHome).setOnClickListener(v -> finish());

        SPUtils instance = SPUtils.getInstance();
        // Counts finished games under the "today_count" key of SPUtils; SLTJIYIActivity increments
        // the same key.
        instance.save("today_count", instance.getInt("today_count", 0) + 1);
    }

    /**
     * Cancelling the timer here stops its thread from posting to the views of a destroyed
     * activity. Clearing isRunning first turns any already-posted update, and the cancelled
     * countdown's end callback, into no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            isRunning = false;
            if (countDownAnimator != null) {
                countDownAnimator.cancel();
            }
            if (jsTimer != null) {
                jsTimer.cancel();
                jsTimer = null;
            }

        } catch (Exception e) {
        }
    }
}

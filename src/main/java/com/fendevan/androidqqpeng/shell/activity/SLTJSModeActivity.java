/*
 * Runs a timed number-tapping drill. A 5x5 grid of text views gets the numbers 1 to 25 in shuffled
 * order, and the player must tap them in ascending order. The start button toggles between start()
 * and reset(). start() plays a three-second animated countdown and then starts a 10 ms Timer;
 * reset() stops everything and reshuffles. Each tap is checked by onItemClick against the shared
 * index counter: a wrong tap resets the game, and the 25th correct tap calls onGameOver, which
 * shows the time and saves it if it beats the stored best. The isRunning flag is shared by the UI
 * thread and the Timer thread and gates every step.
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

public class SLTJSModeActivity extends Activity {
    private ImageView ivStart;
    private View countDownSpan;
    private TextView countDownNum;
    private TextView tvJish;
    /**
     * One view per number, item0 to item24. Its length must match the 25 numbers that
     * initRandomNum deals out, because that method takes one number from the pool for each cell.
     */
    TextView[] sltItems;
    private Vibrator vibrator;
    /**
     * Volatile because the Timer thread reads it while the UI thread writes it in start(),
     * reset() and onDestroy().
     */
    private volatile boolean isRunning = false;
    /**
     * Ticks every 10 ms while a game is live. startGame replaces it, and reset, onGameOver and
     * onDestroy cancel it.
     */
    private Timer jsTimer;
    /**
     * Kept so reset() and onDestroy() can cancel a countdown in progress, and so cell taps made
     * during it can be ignored.
     */
    private AnimatorSet countDownAnimator;
    /**
     * Counts countdown repeats. onAnimationRepeat shows 3 minus this value, so the first repeat
     * shows 2 and the second shows 1.
     */
    int repeatCount = 0;
    /**
     * Number of correct taps so far. The next expected number is index + 1, and 25 means the grid
     * is done.
     */
    private int index = 0;
    /**
     * Elapsed time in hundredths of a second, since the Timer adds one per 10 ms tick.
     */
    private int timerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slt_jixian_layout);
        StatusBarUtil.transparencyBar(this);
        initView();
    }

    /**
     * Binds the views, deals the first shuffled grid and wires the start button as a toggle on
     * isRunning.
     */
    private void initView() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        sltItems = new TextView[]{findViewById(R.id.item0), findViewById(R.id.item1), findViewById(R.id.item2), findViewById(R.id.item3), findViewById(R.id.item4), findViewById(R.id.item5), findViewById(R.id.item6), findViewById(R.id.item7),
                findViewById(R.id.item8), findViewById(R.id.item9), findViewById(R.id.item10), findViewById(R.id.item11), findViewById(R.id.item12), findViewById(R.id.item13), findViewById(R.id.item14), findViewById(R.id.item15),
                findViewById(R.id.item16), findViewById(R.id.item17), findViewById(R.id.item18), findViewById(R.id.item19), findViewById(R.id.item20), findViewById(R.id.item21), findViewById(R.id.item22), findViewById(R.id.item23),
                findViewById(R.id.item24)};
        // Must come after sltItems is filled, because initRandomNum iterates that array.
        initRandomNum();
        ivStart = findViewById(R.id.start);
        // While a countdown or game is live, the button acts as reset; otherwise it starts a new
        // round.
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
        // Set before the countdown so that its end listener sees a live game and calls startGame.
        isRunning = true;
        showNumCountDown();
    }

    /**
     * 显示数字倒计时
     */
    private void showNumCountDown() {
        countDownSpan.setVisibility(View.VISIBLE);
        // A game started again after a reset shows "3" first too, not the "1" left from the last countdown.
        countDownNum.setText("3");
        // Starts at 1 so the first onAnimationRepeat shows 3 - 1 = 2.
        repeatCount = 1;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(countDownNum, "scaleX", 0.2f, 1.0f);
        // Two repeats give three one-second passes, one each for 3, 2 and 1, so the countdown
        // lasts about 3 s.
        animatorX.setRepeatCount(2);//重复2次
        animatorX.setRepeatMode(ObjectAnimator.RESTART);
        animatorX.setDuration(1000);
        // Only the X animator has a repeat listener. The Y and alpha animators share its duration
        // and repeat count, so they stay in step and one listener is enough.
        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                countDownNum.setText((3 - repeatCount) + "");
                repeatCount++;
            }
        });

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(countDownNum, "scaleY", 0.2f, 1.0f);
        animatorY.setRepeatCount(2);//重复2次
        animatorY.setRepeatMode(ObjectAnimator.RESTART);
        animatorY.setDuration(1000);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(countDownNum, "alpha", 0.5f, 0.9f);
        animatorAlpha.setRepeatCount(2);//重复2次
        animatorAlpha.setRepeatMode(ObjectAnimator.RESTART);
        animatorAlpha.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The span is hidden whether the countdown finished or was cancelled.
                countDownSpan.setVisibility(View.GONE);
                // A countdown cancelled by reset() or onDestroy() starts no game.
                if (isRunning) {
                    startGame();
                }
            }
        });
        countDownAnimator = animatorSet;
        animatorSet.start();
    }

    private void startGame() {
        // The button shows the pause icon while the clock runs; reset() puts the start icon back.
        ivStart.setImageResource(R.mipmap.klqq_slt_pause);
        // Cancelling any earlier Timer keeps two of them from incrementing timerCount at once.
        if (jsTimer != null) {
            jsTimer.cancel();
        }
        jsTimer = new Timer();
        timerCount = 0;
        // First tick after 10 ms, then every 10 ms, so each tick adds one hundredth of a second.
        jsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isRunning) {
                    timerCount++;
                    // The text must be set on the UI thread, so each tick posts it. The second
                    // isRunning check drops updates queued before a reset, which would otherwise
                    // overwrite the 0.00s that reset writes.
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
     * Formats hundredths as seconds with two decimals. For example, 1234 gives 12.34 and 507 gives
     * 5.07, because hundredths below 10 are zero-padded.
     */
    private String getFormatTime(int timerCount) {
        int second = timerCount / 100;
        int hundredth = timerCount % 100;
        String hundredthStr = hundredth < 10 ? ("0" + hundredth) : hundredth + "";
        return second + "." + hundredthStr;
    }

    /**
     * Clearing isRunning first makes both the countdown end listener and any pending Timer ticks
     * do nothing. The method then restores the idle button and deals a fresh grid with every cell
     * enabled again.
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
     * Deals 1 to 25 without repeats. Each cell takes a random entry from the remaining pool, and
     * that entry is removed, so the pool shrinks from 25 to 0. Each call also replaces every
     * cell's click listener.
     */
    private void initRandomNum() {
        List<Integer> nums = new LinkedList<>();
        for (int i = 0; i < 25; i++) {
            nums.add(i + 1);
        }
        for (TextView tv : sltItems) {
            Random random = new Random();
            int randomIndex = random.nextInt(nums.size());
            tv.setText(nums.get(randomIndex) + "");
            // Re-enables cells disabled by correct taps in the previous round.
            tv.setEnabled(true);
            // remove(int) drops the entry by position, which is the one just shown.
            nums.remove(randomIndex);
            tv.setOnClickListener(v -> {
                if (!isRunning) {
                    Toast.makeText(SLTJSModeActivity.this, "请点击开始按钮后开始训练", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The clock starts when the countdown ends, so taps before that are not counted.
                if (countDownAnimator != null && countDownAnimator.isRunning()) {
                    return;
                }
                // The cell's text is the number it holds; onItemClick parses it back.
                boolean correct = onItemClick(tv.getText().toString());
                if (correct) {
                    // A disabled view fires no clicks, so a cell already counted cannot be tapped
                    // again.
                    tv.setEnabled(false);
                } else {
                    // Any wrong number ends the attempt and deals a new grid.
                    reset();
                    Toast.makeText(SLTJSModeActivity.this, "挑战失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 判断点击的数字是否为下一个应点击的数字，点完25个后结束游戏
     */
    private boolean onItemClick(String num) {
        // For example, with index 4 only the cell showing 5 is correct, and tapping it raises
        // index to 5.
        if (index + 1 == Integer.valueOf(num)) {
            index ++;
            if(index == 25){
                onGameOver();
            }
            return true;
        }
        return false;
    }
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

    /**
     * Stops the clock, shows the result panel with the final time, compares that time to the
     * stored best, and adds one to the shared finished-games count.
     */
    private void onGameOver() {
        if (jsTimer != null) {
            jsTimer.cancel();
            jsTimer = null;
        }
        findViewById(R.id.result).setVisibility(View.VISIBLE);
        TextView useTime = findViewById(R.id.useTime);
        useTime.setText(getFormatTime(timerCount)+"秒");
        SharedPreferences sp = getSharedPreferences("SLE_TIME_RECORD",MODE_PRIVATE);
        // With no saved record the default is Integer.MAX_VALUE, so the first finished game always
        // counts as a new record.
        int record = sp.getInt("timecount_jixian",Integer.MAX_VALUE);
        boolean isNewRecord = false;
        if(timerCount < record){
            isNewRecord = true;
            // A lower count is better, since the value is in hundredths of a second.
            sp.edit().putInt("timecount_jixian",timerCount).commit();
        }
        TextView tvResult = findViewById(R.id.resultStr);
        if(isNewRecord){
            tvResult.setText("新纪录");
        }else{
            // Shows the stored best, formatted the same way as the clock.
            tvResult.setText(Html.fromHtml("最高记录:<font color="+"#14C2BE"+">"+getFormatTime(record)+"秒</font>"));
        }
        findViewById(R.id.backHome).setOnClickListener(v -> {
            finish();
        });
        // Read from and saved through SPUtils, separate from the record preferences above.
        int todayCount = SPUtils.getInstance().getInt("today_count",0);
        todayCount ++;
        SPUtils.getInstance().save("today_count",todayCount);
    }
}

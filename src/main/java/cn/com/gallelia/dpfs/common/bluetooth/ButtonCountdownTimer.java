/*
 * Counts down on a TextView used as a button, keeping it unclickable on every tick and showing the
 * whole seconds passed. Mode 0, 1 or 2 picks the label; it becomes clickable again at the end.
 */
package cn.com.gallelia.dpfs.common.bluetooth;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ButtonCountdownTimer extends CountDownTimer{
    //定义一个TextView,要让他显示已经过的时间
    private TextView textView;
    // 开门/关门/寻车总的时间
    private long totalTime;
    // 开门/关门/寻车 标志
    private int mode;

    public ButtonCountdownTimer(long totalTime, long countDownInterval, TextView textView, int mode) {
        super(totalTime, countDownInterval);
        this.textView = textView;
        this.totalTime = totalTime;
        this.mode = mode;
    }


    @Override
    public void onFinish() {
        //当倒计时结束做的事情，
        //设置按钮为可用
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //每个倒计时间隔做的事情
        textView.setClickable(false);//设置不能点击
        // Elapsed time is total minus remaining, in whole seconds: 30000 total and 27500 left
        // shows 2 seconds. Any other mode leaves the text unchanged.
        if (mode == 0) {
            textView.setText("正在开门"+" (" + (int) (totalTime - millisUntilFinished)/1000 + "秒)");//设置已用时间
        } else if (mode == 1) {
            textView.setText("正在关门"+" (" + (int) (totalTime - millisUntilFinished)/1000 + "秒)");//设置已用时间
        } else if (mode == 2) {
            textView.setText("正在寻车"+" (" + (int) (totalTime - millisUntilFinished)/1000 + "秒)");//设置已用时间
        }
    }
}

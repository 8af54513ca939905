/*
 * Shows a discount offer that cannot be dismissed by touch or back key. The constructor shows the
 * original price and discount, wires the leave and buy buttons to the listener, and starts a
 * ten-minute countdown. After the first layout pass it animates the price down to price minus
 * discount. The listener is set after construction; every callback checks for null, so without one
 * the buttons do nothing. Both the leave button and countdown expiry report notBuy, and no shown
 * code dismisses the dialog.
 */
package com.calbevik.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.util.ArithmeticUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 优惠折扣
 */
public class DisaccountDialog extends Dialog {
    public DisAccountListener getListener() {
        return listener;
    }

    public void setListener(DisAccountListener listener) {
        this.listener = listener;
    }

    private DisAccountListener listener;
    private FrameLayout banner;
    private TextView tv_leave, tv_m, tv_s, tv_ms, iv_view_1, tv_price;
    /**
     * Kept so the price animation can write the exact final value when it ends.
     */
    private double price = 0;
    private double discount = 0;

    public DisaccountDialog(Context context, double price, double discount) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_disaccount);
        // With both flags off, the dialog only closes when the caller reacts to a listener
        // callback.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.price = price;
        this.discount = discount;
        banner = findViewById(R.id.banner);
        iv_view_1 = findViewById(R.id.iv_view_1);
        tv_m = findViewById(R.id.tv_m);
        tv_s = findViewById(R.id.tv_s);
        tv_ms = findViewById(R.id.tv_ms);
        tv_leave = findViewById(R.id.tv_leave);
        tv_price = findViewById(R.id.tv_price);
        // Shows Double.toString output, for example 99.0 becomes "99.0"; priceCountDown parses
        // this text back, so it must stay a plain number.
        tv_price.setText(price + "");
        iv_view_1.setText(discount + "");
        initClick();
        initCountDown();
        // Defers the price animation until the views are laid out; removing the listener first
        // keeps it to a single run.
        iv_view_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 布局完成后只触发一次价格递减动画
                iv_view_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                priceCountDown();
            }
        });
    }

    private void initClick() {
        tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.notBuy();
                }
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.buy();
                }
            }
        });


    }

    private void initCountDown() {
        // Runs for 600000 ms, ticking every 100 ms.
        new CountDownTimer(10 * 60 * 1000, 100) {
            @Override
            public void onTick(long l) {
                //分钟
                String m = String.format("%02d", l / 60000);
                // 秒
                String sec = String.format("%02d", (l % 60000) / 1000);
                // 毫秒
                String ms = String.format("%d", (l % 1000) / 10);
                // For 125430 ms left: minutes 125430/60000 is "02", seconds (125430 % 60000)/1000
                // is "05", and (125430 % 1000)/10 is "43"; this last field is not zero-padded, so
                // 125050 shows "5".
                tv_m.setText(m);
                tv_s.setText(sec);
                tv_ms.setText(ms);
            }

            @Override
            public void onFinish() {
                // Expiry zeroes the display and reports notBuy, the same as the leave button.
                tv_m.setText("00");
                tv_s.setText("00");
                tv_ms.setText("00");
                if (listener != null) {
                    listener.notBuy();
                }
            }
        }.start();
    }

    private void priceCountDown() {
        // Each tick re-reads the shown price and subtracts discount/20, assuming 20 ticks in 1000
        // ms. For price 100 and discount 30 each step is 1.5, giving 98.5, 97.0 and so on.
        new CountDownTimer(1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 将 TextView 中的文本转换为双精度浮点数
                double currentPrice = Double.parseDouble((String) tv_price.getText());

                // 每次减少的金额（1000ms 内每 50ms 一次，共 20 次）
                double decrementPerTick = discount / (20);

                // 更新金额，保留一位小数
                currentPrice -= decrementPerTick;
                // new BigDecimal(double) takes the exact binary value, then HALF_UP rounding to
                // one decimal gives the shown text.
                BigDecimal bigDecimal = new BigDecimal(currentPrice);
                BigDecimal result = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                tv_price.setText(result.toString());
            }

            // The tick count varies with timing and each step is rounded, so the end writes price
            // minus discount from ArithmeticUtils.sub.
            @Override
            public void onFinish() {
                // 最终显示折后价格
                tv_price.setText(ArithmeticUtils.sub(price, discount) + "");
            }
        }.start();
    }

    /**
     * Moves the view so its screen position meets the target's while scaling it from full size to
     * 30% over 1000 ms with acceleration, then sets it GONE.
     */
    private void moveAndShrinkView(View view, View targetView) {
        // 获取 View 的初始位置
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int startX = viewLocation[0];
        int startY = viewLocation[1];

        // 获取目标 View 的位置
        int[] targetLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);
        int endX = targetLocation[0];
        int endY = targetLocation[1];

        // 计算平移的偏移量
        float translationX = endX - startX;
        float translationY = endY - startY;

        // 创建位移动画
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", translationX);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", translationY);

        // 创建缩小动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f);

        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveX, moveY, scaleX, scaleY);
        animatorSet.setDuration(1000); // 动画时长
        animatorSet.setInterpolator(new AccelerateInterpolator());

        // 监听动画结束后将 View 隐藏
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE); // 动画结束后隐藏 View
            }
        });

        // 启动动画
        animatorSet.start();
    }

    /**
     * notBuy is reported both for the leave button and for countdown expiry, so callers cannot
     * tell the two apart.
     */
    public interface DisAccountListener {
        void buy();

        void notBuy();
    }

}

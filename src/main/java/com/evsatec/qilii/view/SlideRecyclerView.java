package com.evsatec.qilii.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide sideways to show what the row layout puts behind them: a row
 * that is a ViewGroup with a second child (the menu, laid out past the right edge) follows a
 * horizontal drag by up to that child's width. Rows without such a child do not slide.
 */
public class SlideRecyclerView extends RecyclerView {
    private float downX;
    private ViewGroup slidingRow;

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            View row = findChildViewUnder(e.getX(), e.getY());
            slidingRow = row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1 ? (ViewGroup) row : null;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && slidingRow != null && Math.abs(e.getX() - downX) > 10) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (slidingRow != null && e.getAction() == MotionEvent.ACTION_MOVE) {
            int menuWidth = slidingRow.getChildAt(1).getWidth();
            int scroll = (int) Math.max(0, Math.min(menuWidth, downX - e.getX()));
            slidingRow.scrollTo(scroll, 0);
            return true;
        }
        return super.onTouchEvent(e);
    }
}

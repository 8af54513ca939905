/*
 * Replacement for EasyNavigationBar (com.next.easynavigation, not served): a bottom bar of text
 * tabs over a fragment container. build() adds every fragment of fragmentList to the container
 * through fragmentManager and shows the selected one, which alone is resumed (the others are held
 * at STARTED, as a pager's are), so selecting a tab runs its fragment's onResume; a tap (or
 * selectTab) asks OnTabClickListener.onTabSelectEvent first, and true from it blocks the switch.
 * Written from the builder calls of this app's MainActivity only.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.next.easynavigation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder calls only store values, so titleItems, fragmentList and fragmentManager must be set
 * before build. build makes one equal-width tab per title and commits every fragment
 * synchronously, then shows page 0 without asking the listener. After that, selectTab asks
 * onTabReSelectEvent when the position equals current and onTabSelectEvent otherwise. show then
 * recolours every tab and records current, which decides the next re-select check.
 */
public class EasyNavigationBar extends FrameLayout {

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private final FrameLayout content;
    private final LinearLayout tabBar;
    private final List<TextView> tabs = new ArrayList<>();
    private String[] titleItems = new String[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int tabTextSize = 14;
    private int selectTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private OnTabClickListener onTabClickListener;
    private int current = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setId(R.id.rl_container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        container.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.parseColor("#999999"));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        container.addView(tabBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Pages switch by tab only; there is no swiping pager here. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    public EasyNavigationBar lineHeight(int lineHeight) {
        return this;
    }

    /** Message dots are not drawn by this stand-in. */
    public EasyNavigationBar msgPointLeft(int left) {
        return this;
    }

    public EasyNavigationBar msgPointTop(int top) {
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int size) {
        return this;
    }

    public EasyNavigationBar msgPointSize(int size) {
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int color) {
        return this;
    }

    /** Only the normal mode (0) exists here. */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
        return this;
    }

    public EasyNavigationBar build() {
        tabBar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titleItems.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titleItems[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position, true));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentList) {
            transaction.add(content.getId(), fragment).hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        transaction.commitNow();
        show(0);
        return this;
    }

    public void selectTab(int position, boolean smooth) {
        View tab = tabs.get(position);
        if (onTabClickListener != null) {
            boolean blocked = position == current
                    ? onTabClickListener.onTabReSelectEvent(tab, position)
                    : onTabClickListener.onTabSelectEvent(tab, position);
            if (blocked) {
                return;
            }
        }
        show(position);
    }

    private void show(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == position) transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            else transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? selectTextColor : normalTextColor);
        }
        current = position;
    }
}

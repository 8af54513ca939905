package com.evsatec.qilii.jy.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Press feedback for a clickable view: it dims while pressed. Clicks still reach the view.
 */
@SuppressLint("ClickableViewAccessibility")
@BindingAdapter("clickDefault")
fun clickDefault(view: View, enable: Boolean) {
    if (!enable) {
        view.setOnTouchListener(null)
        return
    }
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/*
 * Draws 17 rounded bars, centred vertically, whose heights change at random to look like a voice
 * level meter; no audio is read. Current heights live in levels, and each one eases toward a
 * random value held in targets. resetLevels sets a resting shape that is taller in the middle.
 * start runs updateLevels and a redraw on every animator frame. stop cancels the animator,
 * restores the resting shape and redraws, and detaching from the window calls stop so the endless
 * animator does not outlive the view.
 */
package com.evsatec.qilii.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.abs

class FakeVoiceWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val barCount = 17

    /**
     * A bar's height is its level times this share of the view height, so the highest play level
     * of 0.8 gives bars at most 0.52 of the height.
     */
    private var maxHeightRatio = 0.65f

    /**
     * resetLevels uses this resting range: the middle bar gets close to the max and the end bars
     * close to the min.
     */
    private var baseMinLevel = 0.25f
    private var baseMaxLevel = 0.60f
    /**
     * New targets are drawn from this range while the animator runs.
     */
    private var playMinLevel = 0.25f
    private var playMaxLevel = 0.8f

    /**
     * Each bar slot is this many bar widths wide, so a value of 2 makes the gap equal to the bar
     * width.
     */
    private var barGapRatio = 2f

    /**
     * Opacity falls from alphaMax at the centre bar to alphaMin at the two end bars.
     */
    private var alphaMin = 0.5f
    private var alphaMax = 1.0f

    /**
     * The animated value is never read, so this only sets the repeat cycle and not how often the
     * levels move.
     */
    private var animDuration: Long = 700

    // ----------------- 部件 -----------------
    private var animator: ValueAnimator? = null
    private val levels = FloatArray(barCount)   // 当前高度
    private val targets = FloatArray(barCount)  // 目标高度

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    init {
        resetLevels()
    }

    /* --------------------------------------------------------------------- */
    /*                             对外方法                                   */
    /* --------------------------------------------------------------------- */
    fun start() {
        // This guard stops a second call from stacking another endless animator.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animDuration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // Each frame moves the smoothing one step, so the wave speed depends on the frame
            // rate.
            addUpdateListener {
                updateLevels()
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        resetLevels()
        invalidate()
    }

    /* --------------------------------------------------------------------- */
    /*                             内部逻辑                                   */
    /* --------------------------------------------------------------------- */
    private fun resetLevels() {
        // With 17 bars the center is 8, so dist runs from 1 at either end to 0 at index 8.
        val center = (barCount - 1) / 2f
        for (i in 0 until barCount) {
            val dist = abs(i - center) / center
            // For example, bar 4 has dist 0.5, which gives 0.25 + 0.35 * 0.5 = 0.425 before a
            // random jitter of up to ±0.075.
            val base = baseMinLevel + (baseMaxLevel - baseMinLevel) * (1 - dist)
            levels[i] = (base + (Math.random().toFloat() - 0.5f) * 0.15f).coerceIn(
                baseMinLevel,
                baseMaxLevel
            )
            // Targets are set equal to levels, so the first update picks a fresh target for every
            // bar.
            targets[i] = levels[i]
        }
    }

    private fun updateLevels() {
        for (i in 0 until barCount) {
            // A bar picks a new target only once it is within 0.05 of its current one, so it
            // chases each target over several frames.
            if (abs(levels[i] - targets[i]) < 0.05f) {
                targets[i] = playMinLevel + Math.random().toFloat() * (playMaxLevel - playMinLevel)
            }
            // Each frame closes 30% of the gap to the target; for example, going from 0.3 toward
            // 0.8 gives 0.45 and then 0.555.
            levels[i] = levels[i] * 0.7f + targets[i] * 0.3f
        }
    }

    /* --------------------------------------------------------------------- */
    /*                                 绘制                                    */
    /* --------------------------------------------------------------------- */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        val maxBarHeight = height * maxHeightRatio
        // The width is split into 17 slots, each two bar widths wide. For example, 340 px gives 10
        // px bars on a 20 px pitch, with a 10 px gap left after the last bar.
        val barWidth = width / (barCount * barGapRatio)
        val fullWidth = barWidth * barGapRatio
        val centerIndex = (barCount - 1) / 2f

        for (i in 0 until barCount) {
            val barH = levels[i] * maxBarHeight
            val left = i * fullWidth
            val dist = abs(i - centerIndex) / centerIndex
            val alphaFactor = alphaMax - dist * (alphaMax - alphaMin)
            // The end bars get (255 * 0.5).toInt() = 127 and the centre bar gets 255.
            paint.alpha = (255 * alphaFactor).toInt()

            // A corner radius of half the bar width rounds both ends of each bar into semicircles.
            canvas.drawRoundRect(
                left,
                centerY - barH / 2f,
                left + barWidth,
                centerY + barH / 2f,
                barWidth / 2f,
                barWidth / 2f,
                paint
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}

package com.client.ytkorean.netschool.widget.indicatorseekbar;

/**
 * Told when an IndicatorSeekBar's value changes (by a drag or in code), and when a drag starts and
 * ends.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onSeekStart(IndicatorSeekBar seekBar);

    void onSeekStop(IndicatorSeekBar seekBar);
}

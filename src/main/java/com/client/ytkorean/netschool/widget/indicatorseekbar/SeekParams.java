package com.client.ytkorean.netschool.widget.indicatorseekbar;

/**
 * One change of an IndicatorSeekBar: its new value and whether the user's drag made it.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}

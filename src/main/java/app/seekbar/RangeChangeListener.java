/*
 * Two callbacks for a RangeSeekBar; isFromUser lets a receiver tell touch changes from values set
 * in code.
 */
package app.seekbar;

import com.zalberia.particle.ly.lyrical.status.maker.utils.seekbar.RangeSeekBar;

/**
 * Told when a RangeSeekBar's thumbs move, and when a drag ends.
 */
public interface RangeChangeListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onRangeStop(RangeSeekBar view, boolean isFromUser);
}

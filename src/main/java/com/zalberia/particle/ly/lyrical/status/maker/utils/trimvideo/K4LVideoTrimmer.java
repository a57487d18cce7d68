/*
 * Ties a VideoView, the crop overlay, a frame strip and a RangeSeekBar together; the bar works in
 * seconds and the player in milliseconds. Callers set the limit with setMaxDuration and then the
 * video with setVideoURI. Once the player is prepared, onVideoPrepared sizes the preview and sets
 * the bar's bounds and first selection, and setTrim writes the chosen part to the shared statics
 * and the label. Taps on the preview or the crop box toggle playback, and a posted Runnable polls
 * the position to stop at the end of the part.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils.trimvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.utils.cropper.CropImageView;
import com.zalberia.particle.ly.lyrical.status.maker.utils.seekbar.RangeSeekBar;
import com.zalberia.particle.ly.lyrical.status.maker.utils.trimvideo.view.TimeLineView;

import java.util.Locale;

import app.ads.AppUtils;
import app.seekbar.RangeChangeListener;

/**
 * Video trimmer: plays the video fitted into its preview area, with the crop box over it, and
 * below a strip of frame thumbnails under a range bar that picks the part to keep (at most
 * maxDuration seconds). The chosen part, in seconds, is kept in AppUtils.trimStart, trimEnd and
 * trimDuration; the preview's size in pixels in previewWidth and previewHeight.
 */
public class K4LVideoTrimmer extends FrameLayout {

    /**
     * Static, so readers see the last prepared trimmer's preview size; the values stay unchanged
     * if the sizes were unknown at prepare time.
     */
    public static int previewWidth, previewHeight;

    public CropImageView cropImageView;
    private final VideoView videoView;
    private final ImageView playIcon;
    private final View surfaceLayout;
    private final TimeLineView timeLineView;
    private final RangeSeekBar rangeSeekBar;
    private final TextView timeText;
    /**
     * Seconds, and it only affects selections made after it is set, so it must be set before the
     * video is prepared to limit the first selection.
     */
    private float maxDuration = 30;
    private float duration;
    private float start, end;

    // Stops playback at the end of the chosen part.
    private final Runnable progressCheck = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                // Positions are in milliseconds, so end is scaled by 1000; an end of 12.5 stops
                // playback at 12500.
                if (videoView.getCurrentPosition() >= end * 1000) {
                    videoView.pause();
                    videoView.seekTo((int) (start * 1000));
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    // Polls every 100 ms only while playing; once paused the loop ends, and
                    // togglePlay starts it again.
                    postDelayed(this, 100);
                }
            }
        }
    };

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        videoView = findViewById(R.id.video_loader);
        playIcon = findViewById(R.id.icon_video_play);
        cropImageView = findViewById(R.id.CropImage);
        surfaceLayout = findViewById(R.id.layout_surface_view);
        timeLineView = findViewById(R.id.timeLineView);
        rangeSeekBar = findViewById(R.id.handlerTop);
        timeText = findViewById(R.id.textTimeSelection);

        surfaceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        cropImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp.getVideoWidth(), mp.getVideoHeight(), mp.getDuration());
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playing to the video's own end rewinds to the start of the part.
                videoView.seekTo((int) (start * 1000));
                playIcon.setVisibility(View.VISIBLE);
            }
        });
        rangeSeekBar.setOnRangeChangedListener(new RangeChangeListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // g reports with isFromUser false, so the g call below does not come back into
                // this branch.
                if (!isFromUser) {
                    return;
                }
                // Too long a part follows the thumb being dragged: the other one keeps the distance.
                if (rightValue - leftValue > maxDuration) {
                    // leftValue differs from the stored start only when the left thumb moved.
                    // Example: with max 30, start 10 and end 40, dragging the left thumb to 5
                    // gives right 35.
                    if (leftValue != start) {
                        rightValue = leftValue + maxDuration;
                    } else {
                        leftValue = rightValue - maxDuration;
                    }
                    rangeSeekBar.g(leftValue, rightValue);
                }
                // Reads the thumbs back instead of the arguments, since g may have clamped them to
                // the bounds.
                setTrim(rangeSeekBar.R.e(), rangeSeekBar.S.e());
            }

            @Override
            public void onRangeStop(RangeSeekBar view, boolean isFromUser) {
                // Releasing a thumb pauses and rewinds, so the next play shows the new part from
                // its beginning.
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE);
                videoView.seekTo((int) (start * 1000));
            }
        });
    }

    public void setMaxDuration(float maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setVideoURI(Uri videoUri) {
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        timeLineView.setVideo(videoUri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        timeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCropImageVisibility(boolean visible) {
        cropImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fits the video into the preview area (keeping its shape), lays the crop box exactly over it,
     * and selects the first maxDuration seconds.
     */
    private void onVideoPrepared(int videoWidth, int videoHeight, int durationMillis) {
        int areaWidth = surfaceLayout.getWidth();
        int areaHeight = surfaceLayout.getHeight();
        // Sizes are 0 before layout or for media with no video track; the preview then keeps its
        // layout size.
        if (videoWidth > 0 && videoHeight > 0 && areaWidth > 0 && areaHeight > 0) {
            // A video whose shape is wider than the area fills its width. Example: 1920x1080 in a
            // 1080x1200 area gives 1.78 > 0.9, so the preview is 1080 wide and 1080 * 1080 / 1920
            // = 607 high.
            if ((float) videoWidth / videoHeight > (float) areaWidth / areaHeight) {
                previewWidth = areaWidth;
                previewHeight = (int) ((float) areaWidth * videoHeight / videoWidth);
            } else {
                previewHeight = areaHeight;
                previewWidth = (int) ((float) areaHeight * videoWidth / videoHeight);
            }
            setSize(videoView, previewWidth, previewHeight);
            setSize(cropImageView, previewWidth, previewHeight);
        }
        duration = durationMillis / 1000f;
        // These calls report with isFromUser false, which the listener ignores, so setTrim is
        // called directly afterwards.
        rangeSeekBar.h(0, duration, 0);
        rangeSeekBar.g(0, Math.min(duration, maxDuration));
        setTrim(rangeSeekBar.R.e(), rangeSeekBar.S.e());
        videoView.seekTo(0);
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    private void setTrim(float start, float end) {
        this.start = start;
        this.end = end;
        AppUtils.trimStart = start;
        AppUtils.trimEnd = end;
        // Derived from the two ends, so 5.0 to 17.5 gives 12.5.
        AppUtils.trimDuration = end - start;
        timeText.setText(String.format(Locale.US, "%s - %s (%s)", formatTime(start), formatTime(end), formatTime(end - start)));
    }

    private static String formatTime(float seconds) {
        // Rounds to whole seconds, so 59.6 s shows 01:00; minutes are never split into hours.
        int total = Math.round(seconds);
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playIcon.setVisibility(View.VISIBLE);
        } else {
            // Playback resumes where it paused if that point lies inside the part, and otherwise
            // starts again at the part's beginning.
            if (videoView.getCurrentPosition() < start * 1000 || videoView.getCurrentPosition() >= end * 1000) {
                videoView.seekTo((int) (start * 1000));
            }
            videoView.start();
            playIcon.setVisibility(View.GONE);
            // Removing first keeps a single polling loop even after repeated taps.
            removeCallbacks(progressCheck);
            post(progressCheck);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the polling so it doesn't keep running after the view is gone.
        removeCallbacks(progressCheck);
        super.onDetachedFromWindow();
    }
}

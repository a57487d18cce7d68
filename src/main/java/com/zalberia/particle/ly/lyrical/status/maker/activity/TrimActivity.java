/*
 * Lets the user trim a video, and optionally crop it, then renders the result with FFmpeg into the
 * template's export folder. onCreate reads the Template from the "video" extra and the source path
 * from "videoPath", and saves a blank background bitmap sized to the template's video_width by
 * video_height. After 500 ms it locks the trimmer's crop frame to the template resolution and
 * records the source video's pixel size. The done button converts the on-screen crop into video
 * pixels through the static CropRect fields. It then runs CropTrimTask if the crop view is
 * visible, or TrimTask otherwise. Each task finishes the activity with the output path in the
 * "temp" extra when FFmpeg returns 0.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ui.listeners.TemplateFilePaths;
import app.ui.listeners.TemplateFolders;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import com.arthenica.mobileffmpeg.Config;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;
import com.zalberia.particle.ly.lyrical.status.maker.utils.cropper.CropImageView;
import com.zalberia.particle.ly.lyrical.status.maker.utils.trimvideo.K4LVideoTrimmer;

import crop.CropRect;

import java.io.File;
import java.util.HashMap;

public class TrimActivity extends AppCompatActivity  implements View.OnClickListener {
    public CropImageView cropView;
    /**
     * Source height in pixels, taken from metadata or, as a fallback, the VideoView's height. It
     * may be swapped with videoWidth to match the preview's orientation, and onClick divides it by
     * the preview height.
     */
    public float videoHeight;
    public float videoWidth;
    public Uri videoUri;
    public K4LVideoTrimmer trimmer;
    public String videoPath;
    public TextView doneButton;
    /**
     * Where FFmpeg writes video.mp4 inside the template's export folder. Its absolute path goes
     * back to the caller in the "temp" extra.
     */
    public File outputFile;
    public VideoView videoView;
    /**
     * Path of the blank bitmap saved in onCreate. Both tasks loop it as the second input, forming
     * the canvas the video is overlaid on.
     */
    public String cropImagePath;
    /**
     * Replaced in onCreate by the "video" extra. Its size and position strings feed the crop frame
     * and the FFmpeg filters.
     */
    public Template template = new Template();

    /**
     * Renders the trimmed, cropped clip. onPreExecute shows the shared progress dialog and builds
     * the arguments on the UI thread. doInBackground blocks in FFmpeg.execute, and onPostExecute
     * turns the exit code into the activity result.
     */
    public class CropTrimTask extends AsyncTask {
        public String ffmpegArgs[];

        @Override
        public void onPostExecute(Object obj) {
            Integer num = (Integer) obj;
            super.onPostExecute(num);
            try {
                // The shared dialog opened in onPreExecute is dismissed and cleared. Exceptions
                // here are swallowed so the result below is still delivered.
                ProgressDialog progressDialog = AppUtils.progressDialog;
                if (progressDialog != null || progressDialog.isShowing()) {
                    AppUtils.progressDialog.dismiss();
                }
                AppUtils.progressDialog = null;
            } catch (Exception e) {
            }
            // 0 means success: RESULT_OK (-1) with the output path. 255 finishes with
            // RESULT_CANCELED and no message. Any other code shows a toast and also finishes with
            // RESULT_CANCELED.
            if (num.intValue() == 0) {
                Intent intent = new Intent();
                intent.putExtra("temp", TrimActivity.this.outputFile.getAbsolutePath());
                TrimActivity.this.setResult(-1, intent);
                TrimActivity.this.finish();
            } else if (num.intValue() == 255) {
                TrimActivity.this.setResult(0, new Intent());
                TrimActivity.this.finish();
            } else {
                Toast.makeText(TrimActivity.this.getApplicationContext(), "This video aspect ration is not properly please select another video...", Toast.LENGTH_SHORT).show();
                TrimActivity.this.setResult(0, new Intent());
                TrimActivity.this.finish();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            AppUtils.showProgress(TrimActivity.this);

            // The source is seeked to trimStart and cut to trimDuration, and the blank image is
            // looped for the same time. The filter crops by CropRect, then scales the clip so its
            // width reaches resolution_size_x and its height reaches resolution_size_y, keeping
            // the aspect ratio. For example, a 540x960 crop with a 720x1280 template gives
            // max(720.1/540, 1280.1/960) ≈ 1.3335. Empty sizes or positions become 0. The escaped
            // comma keeps max() inside one filter. The result is overlaid at position_left/top,
            // and audio is dropped.
            this.ffmpegArgs = new String[]{
                    "-ss", "" + AppUtils.trimStart,
                    "-t", "" + AppUtils.trimDuration,
                    "-i", TrimActivity.this.videoPath,
                    "-loop", "1",
                    "-t", "" + AppUtils.trimDuration,
                    "-i", cropImagePath,
                    "-filter_complex", "[0:v]crop=" + CropRect.width + ":" + CropRect.height + ":" + CropRect.x + ":" + CropRect.y + ",scale=(iw*sar)*max(" + (TrimActivity.this.template.getResolution_size_x().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getResolution_size_x()) + ".1/(iw*sar)\\," + (TrimActivity.this.template.getResolution_size_y().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getResolution_size_y()) + ".1/ih):ih*max(" + (TrimActivity.this.template.getResolution_size_x().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getResolution_size_x()) + ".1/(iw*sar)\\," + (TrimActivity.this.template.getResolution_size_y().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getResolution_size_y()) + ".1/ih)[cropped];[1:v][cropped]overlay=enable='between=(t,0," + AppUtils.trimDuration + ")':x=" + (TrimActivity.this.template.getPosition_left().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getPosition_left()) + ":y=" + (TrimActivity.this.template.getPosition_top().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getPosition_top()) + "[base_video]",
                    "-map", "[base_video]",
                    "-an",
                    "-crf", "18",
                    "-preset", "ultrafast",
                    "-strict", "experimental",
                    TrimActivity.this.outputFile.getAbsolutePath()
            };
        }

        /**
         * Runs on a worker thread. FFmpeg.execute returns only when the command ends, and its
         * integer exit code becomes this task's result.
         */
        @Override
        public Object doInBackground(Object[] params) {

            return FFmpeg.execute(ffmpegArgs);
        }
    }

    /**
     * Same flow as CropTrimTask but with no crop: the whole frame is scaled to exactly
     * resolution_size_x by resolution_size_y, which stretches it when the aspect ratios differ.
     */
    public class TrimTask extends AsyncTask {
        public String ffmpegArgs[];

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Object obj) {
            Integer num = (Integer) obj;
            super.onPostExecute(num);
            try {
                ProgressDialog progressDialog = AppUtils.progressDialog;
                if (progressDialog != null || progressDialog.isShowing()) {
                    AppUtils.progressDialog.dismiss();
                }
                AppUtils.progressDialog = null;
            } catch (Exception e) {
            }
            // Unlike CropTrimTask, every non-zero exit code here finishes with RESULT_CANCELED and
            // shows no toast.
            if (num.intValue() == 0) {
                Intent intent = new Intent();
                intent.putExtra("temp", TrimActivity.this.outputFile.getAbsolutePath());
                TrimActivity.this.setResult(-1, intent);
                TrimActivity.this.finish();
            } else if (num.intValue() == 255) {
                TrimActivity.this.setResult(0, new Intent());
                TrimActivity.this.finish();
            } else {
                TrimActivity.this.setResult(0, new Intent());
                TrimActivity.this.finish();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            AppUtils.showProgress(TrimActivity.this);

            // The inputs and output options match CropTrimTask's. For example, a 720x1280 template
            // positioned at 0,0 gives scale=720:1280, then an overlay at x=0:y=0 for the trimmed
            // duration.
            this.ffmpegArgs = new String[]{
                    "-ss", "" + AppUtils.trimStart,
                    "-t", "" + AppUtils.trimDuration,
                    "-i", TrimActivity.this.videoPath,
                    "-loop", "1",
                    "-t", "" + AppUtils.trimDuration,
                    "-i", cropImagePath,
                    "-filter_complex", "[0:v]scale=" + (TrimActivity.this.template.getResolution_size_x().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getResolution_size_x()) + ":" + (TrimActivity.this.template.getResolution_size_y().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getResolution_size_y()) + "[cropped];[1:v][cropped]overlay=enable='between=(t,0," + AppUtils.trimDuration + ")':x=" + (TrimActivity.this.template.getPosition_left().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getPosition_left()) + ":y=" + (TrimActivity.this.template.getPosition_top().equalsIgnoreCase("") ? 0 : TrimActivity.this.template.getPosition_top()) + "[base_video]",
                    "-map", "[base_video]",
                    "-an",
                    "-crf", "18",
                    "-preset", "ultrafast",
                    "-strict", "experimental",
                    TrimActivity.this.outputFile.getAbsolutePath()
            };
        }

        @Override
        public Object doInBackground(Object[] params) {

            return FFmpeg.execute(ffmpegArgs);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and display on non-secure screens. The screen also stays
        // on while the user trims.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_trim);
        AppUtils.logScreen("TrimActivity", this);

        findViewById(R.id.iv_back).setOnClickListener(this);

        // With no template there are no paths or sizes to work from, so the activity backs out and
        // setup stops.
        this.template = (Template) getIntent().getSerializableExtra("video");
        if (this.template == null) {
            onBackPressed();
            return;
        }

        // The output is video.mp4 in the template's folder under AppPaths.exportDir. The folder is
        // created if absent, and any video.mp4 left from an earlier run is deleted.
        outputFile = new File(TemplateFilePaths.buildPath(this.template, (new StringBuilder()).append(AppPaths.exportDir).append("/"), "/video.mp4"));

        if (!new File(TemplateFolders.buildFolder(this.template, (new StringBuilder()).append(AppPaths.exportDir).append("/"))).exists()) {
            new File(TemplateFolders.buildFolder(this.template, (new StringBuilder()).append(AppPaths.exportDir).append("/"))).mkdirs();
        }

        if (outputFile.exists()) {
            outputFile.delete();
        }

        videoPath = getIntent().getStringExtra("videoPath");
        // The trimmer receives this Uri, while FFmpeg and the retriever use the plain path string.
        videoUri = Uri.parse(videoPath);

        videoView = findViewById(R.id.video_loader);

        ImageView thumbPlayButton = findViewById(R.id.icon_video_play);
        thumbPlayButton.setVisibility(View.GONE);
        trimmer = findViewById(R.id.timeLine);
        doneButton = findViewById(R.id.btnDone);

        cropView = findViewById(R.id.CropImage);
        // video_width and video_height must be integer strings; otherwise parseInt throws
        // NumberFormatException, which is not caught here. They size the blank ARGB_8888 bitmap
        // that is saved as crop.jpg in AppPaths.tempDir.
        int resolutionSizeX = Integer.parseInt(this.template.getVideo_width());
        int resolutionSizeY = Integer.parseInt(this.template.getVideo_height());

        Bitmap tempBitmap = Bitmap.createBitmap(resolutionSizeX, resolutionSizeY, Bitmap.Config.ARGB_8888);
        if (!AppPaths.tempDir.exists()) {
            AppPaths.tempDir.mkdirs();
        }

        cropImagePath = AppUtils.saveBitmap(tempBitmap, AppPaths.tempDir.getAbsolutePath(), "/crop.jpg");

        // The retriever is final so the delayed runnable can read its metadata.
        // NumberFormatException must be caught before RuntimeException because it is a subclass of
        // it; it is ignored. Any other RuntimeException leads to a retry with an empty header map.
        // If the retry fails too, the retriever is released and the activity backs out.
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(String.valueOf(videoPath));
        } catch (NumberFormatException nfe) {
        } catch (RuntimeException re) {
            try {
                retriever.setDataSource(String.valueOf(videoPath), new HashMap<String, String>());
            } catch (Exception ex) {
                try { retriever.release(); } catch (java.io.IOException ignored) { }
                onBackPressed();
            }
        }

        doneButton.setOnClickListener(this);
        // The trimmer is configured only when the layout provides it: a maximum duration of 30,
        // with video info and the crop image shown.
        if (trimmer != null) {
            trimmer.setMaxDuration(30.0f);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);
            trimmer.setCropImageVisibility(true);
        }

        // Runs on the main thread after 500 ms and reads the trimmer's cropImageView and
        // K4LVideoTrimmer's preview size at that point. resolution_size_x and resolution_size_y
        // must parse as integers here, even though the FFmpeg filters also accept empty strings.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                K4LVideoTrimmer videoTrimmer = TrimActivity.this.trimmer;
                int aspectRatioX = Integer.parseInt(TrimActivity.this.template.getResolution_size_x());
                int aspectRatioY = Integer.parseInt(TrimActivity.this.template.getResolution_size_y());
                // Lock the crop frame to the template's resolution.
                CropImageView cropImageView = videoTrimmer.cropImageView;
                cropImageView.aspectRatioX = aspectRatioX;
                cropImageView.cropOverlayView.setAspectRatioX(aspectRatioX);
                cropImageView.aspectRatioY = aspectRatioY;
                cropImageView.cropOverlayView.setAspectRatioY(aspectRatioY);
                cropImageView.setFixedAspectRatio(true);
                try {
                    // Keys 19 and 18 are MediaMetadataRetriever's video height and width. If the
                    // retriever throws IllegalStateException or a value is missing, the
                    // VideoView's size is used instead.
                    TrimActivity.this.videoHeight = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    TrimActivity.this.videoWidth = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                } catch (IllegalStateException | NullPointerException e) {
                    TrimActivity.this.videoHeight = (float) TrimActivity.this.videoView.getHeight();
                    TrimActivity.this.videoWidth = (float) TrimActivity.this.videoView.getWidth();
                }
                // Swap the video dimensions when their orientation differs from the preview's.
                if (K4LVideoTrimmer.previewWidth < K4LVideoTrimmer.previewHeight && TrimActivity.this.videoHeight < TrimActivity.this.videoWidth) {
                    float height = TrimActivity.this.videoHeight;
                    TrimActivity.this.videoHeight = TrimActivity.this.videoWidth;
                    TrimActivity.this.videoWidth = height;
                } else if (K4LVideoTrimmer.previewWidth > K4LVideoTrimmer.previewHeight && TrimActivity.this.videoHeight > TrimActivity.this.videoWidth) {
                    float height = TrimActivity.this.videoHeight;
                    TrimActivity.this.videoHeight = TrimActivity.this.videoWidth;
                    TrimActivity.this.videoWidth = height;
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Scale from preview coordinates to video pixels.
        float xRatio = TrimActivity.this.videoWidth / K4LVideoTrimmer.previewWidth;
        float yRatio = TrimActivity.this.videoHeight / K4LVideoTrimmer.previewHeight;
        // The larger of the two ratios becomes one uniform scale. For example, video 1080x1920
        // with a 360x600 preview gives xRatio 3.0 and yRatio 3.2, so zoomRatio is 3.2 and cropLeft
        // 10 maps to x 32.
        float zoomRatio = 0.0f;

        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btnDone) {
            // Only a visible crop view updates the static CropRect that CropTrimTask reads in its
            // filter. TrimTask ignores it.
            if (cropView.getVisibility() == View.VISIBLE) {
                if (yRatio > xRatio) {
                    zoomRatio = yRatio;
                } else if (yRatio <= xRatio) {
                    zoomRatio = xRatio;
                }
                int CropX = (int) (CropImageView.cropLeft * zoomRatio);
                float CropRight = CropImageView.cropRight * zoomRatio;
                int CropY = (int) (CropImageView.cropTop * zoomRatio);
                float CropBottom = CropImageView.cropBottom * zoomRatio;
                CropRect.x = CropX;
                CropRect.y = CropY;
                // Width and height subtract the truncated origin from the unrounded edge:
                // cropRight 100 × 3.2 = 320, minus 32, gives 288.
                CropRect.width = (int) (CropRight - CropX);
                CropRect.height = (int) (CropBottom - CropY);
            }
            // When both trim bounds are zero, trimDuration is set to 0 as well. These AppUtils
            // floats go into the -ss and -t arguments as text, such as "0.0".
            if (AppUtils.trimStart == 0.0f && AppUtils.trimEnd == 0.0f) {
                AppUtils.trimStart = 0.0f;
                AppUtils.trimEnd = 0.0f;
                AppUtils.trimDuration = 0.0f;
            }

            // Discard FFmpeg log output.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage message) {
                }
            });
            // The crop view's visibility picks the render: CropTrimTask crops, then scales, while
            // TrimTask only scales.
            if (cropView.getVisibility() == View.VISIBLE) {
                new CropTrimTask().execute(new String[0]);
            } else {
                new TrimTask().execute(new String[0]);
            }
        }
    }

}

/*
 * Lets the user fill a downloaded video template with their own photos or a trimmed clip, an
 * optional song and texts, then renders the result with a chain of mobile-ffmpeg runs and either
 * previews it in ExoPlayer or exports a copy. Pictures come from the camera or the gallery, pass
 * through UCrop and land in selectedList, and for versions 2 and 3 also in the imageInputs slots
 * parsed from the template's JSON. Play, preview and export go through proceedToRender, a storage
 * check and the text dialog to showProgressDialog, which starts RenderTask for a clip,
 * SlideshowTask then AlphaMergeTask for versions 1 and 3, or FinalRenderTask for versions 2 and 4;
 * TextOverlayTask and AudioMergeTask may follow. The tasks share the activity's working files, the
 * render dialog and the progress fields, which the ffmpeg log callback turns into bar positions.
 * Ads are preloaded through the AdManager callbacks and shown by showAdThenExit before leaving or
 * opening the share screen.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DoneClickListener;
import support.ExportDoneListener;
import app.ui.listeners.ExportSeekBarListener;
import app.ui.listeners.TemplateFilePaths;
import app.ui.listeners.TemplateFolders;

import app.gallery.SelectedImageAdapter;
import app.gallery.TextPickerAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Image;
import com.zalberia.particle.ly.lyrical.status.maker.model.Response;
import com.zalberia.particle.ly.lyrical.status.maker.model.Selected;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;
import com.zalberia.particle.ly.lyrical.status.maker.model.Text;
import com.yalantis.ucrop.UCrop;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import common.DismissClickListener;
import app.ads.PrefsHelper;


import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicSelectionActivity extends AppCompatActivity implements
        AdManager.AppOpenCallback, View.OnClickListener,
        SelectedImageAdapter.SelectedImageListener, AdManager.InterstitialCallback {
    /**
     * Either "export" or "preview", set by onClick just before proceedToRender or the template
     * download; the render dialog's done button and exportIfRequested branch on it. Being static,
     * it is shared by every instance of this activity.
     */
    public static String exportMode;
    /**
     * The "texts" array of python.json, filled by ParseTemplateImagesTask; replaceTokensWithFolder
     * swaps each entry's replace_key for its replaced_value, and its length sizes the text
     * picker's view cache.
     */
    public static JSONArray textsJson;
    /**
     * The parsed template JSON: python.json for versions 2 and 4, image.json for version 3.
     * RenderTask and FinalRenderTask read their ffmpeg argument arrays ("static_inputs", "e", "m",
     * "v", "r", "i", "n", "g", "c", "o", "d", "s") from it.
     */
    public static JSONObject templateJson;
    /**
     * Holds whichever dialog was built last: the text picker of versions 2 and 4, the render
     * dialog or the download dialog. The tasks show and dismiss it, and onResume resumes playback
     * only when it is null.
     */
    public AlertDialog dialog;
    public TextView titleText;
    /**
     * The template download started by the export button while needsRender is still true.
     */
    public VideoDownloadTask downloadTask;
    /**
     * The two parts of the render dialog: step1Layout shows progress, step2Layout the finished
     * state; showSavedVideoLayout swaps them.
     */
    public LinearLayout step1Layout, step2Layout;
    public ImageView cancelButton;
    public ImageView doneButton;
    /**
     * Shows selectedList in the horizontal image strip; its selected list is reassigned to
     * selectedList after each change, before notifyDataSetChanged.
     */
    public SelectedImageAdapter selectedAdapter;
    public ImageView addImageButton;
    /**
     * Both render tasks are kept in fields so the render dialog's cancel button can cancel them.
     */
    public FinalRenderTask finalRenderTask;
    public SlideshowTask slideshowTask;
    /**
     * The media chosen so far: one Selected per picked image, or a single entry for a trimmed
     * clip. For versions 2 and 3 its order follows the imageInputs slots, because crop results are
     * inserted at imageIndex.
     */
    public List<Selected> selectedList = new ArrayList<>();
    public ImageView backgroundImage;
    public LinearLayout transitionPanel;
    public View transitionView;
    public View transitionBackgroundView;
    public View photoView;
    /**
     * The item being added: created by the add_image click with its slot position and the
     * template's top/left offset, then given a path once the crop or trim result arrives.
     */
    public Selected currentSelected = null;
    public RadioGroup mediaTypeGroup;
    /**
     * Frame size of the template, read by loadVideoMetadata; the zoom transitions scale every
     * picture to it and centered texts are placed against videoWidth.
     */
    public int videoHeight, videoWidth;
    public ExoPlayer player;
    public PlayerView playerView;
    public TextView previewButton;
    public RelativeLayout addPhotoLayout;
    public RelativeLayout transitionLayout;
    public AppCompatSeekBar progressBar;
    public RelativeLayout addMusicLayout;
    public CardView playerCard;
    public ImageView playButton;
    public RecyclerView imageList;
    public Dialog textDialog;
    public Intent galleryIntent;
    public MediaPlayer audioPlayer;
    /**
     * The template's colour video and its matching mask video, merged with alphamerge on top of
     * the user's footage. onCreate prefers the .mp4 file and falls back to .webm when it is
     * absent.
     */
    public File rgbFile, alphaFile;
    /**
     * finalvideo.mp4 in the template folder: the output of the first full pass (RenderTask,
     * AlphaMergeTask or FinalRenderTask) and the input of the text and song passes.
     */
    public File finalFile;
    /**
     * lastVideo.mp4: the output of TextOverlayTask or AudioMergeTask, whichever ran last.
     */
    public File lastFile;
    /**
     * video.mp4 for the image slideshow, or the trimmed clip in video mode; RenderTask and
     * AlphaMergeTask use it as the background input.
     */
    public File videoFile;
    public ImageView simpleButton;
    public ImageView zoomButton;
    public ImageView fadeButton;
    public ImageView crossfadeButton;
    public ImageView transitionButton;
    public ImageView thumbImage;
    /**
     * Local copy of the template's own video, which export saves unchanged while needsRender is
     * true.
     */
    public File previewFile;
    public TextView addSoundText;
    /**
     * Folder where the camera writes temp.jpg; kept so the camera result handler can find that
     * file again.
     */
    public File tempDir;
    /**
     * Counts camera and gallery picks within this activity and names their files img_N.jpg, so a
     * new pick never shares a name with an earlier one.
     */
    public int captureCount = 0;
    /**
     * The imageInputs slot that the next crop result fills; set in showImageSourceDialog.
     */
    public int imageIndex;
    /**
     * Number of texts the template asks for, from number_of_text ("" counts as 0); above zero, the
     * text dialog runs before rendering and the progress split plans a text pass.
     */
    public int textCount;
    public Template template = new Template();
    public File textListFile = null;
    public List<String> textList = new ArrayList<>();
    /**
     * Template length in whole seconds, set by VideoInfoTask; proceedToRender splits it evenly
     * among the pictures of free-count templates.
     */
    public float videoDuration = 0.0F;
    /**
     * videoDuration × 25; the divisor of the progress formula.
     */
    public int totalFrames = 0;
    /**
     * Frame number last parsed from ffmpeg's log.
     */
    public int currentFrame = 0;
    /**
     * Share of the progress bar given to the running ffmpeg pass; each task sets it before or
     * during its run.
     */
    public int progressStep = 20;
    /**
     * Part of the bar covered by finished passes. The log callback shows currentFrame ×
     * progressStep / totalFrames + progressOffset, e.g. frame 300 of 750 with step 50 and offset
     * 25 gives 300 × 50 / 750 + 25 = 45.
     */
    public int progressOffset = 0;
    public List<Text> textItems = new ArrayList<>();
    /**
     * Chosen picture change for version 1 slideshows; any value other than "simple" makes
     * SlideshowTask build a filter graph instead of a concat list.
     */
    public String transitionType = "simple";
    /**
     * Seconds per image from the template's comma-separated cmd. For fixed-count templates outside
     * versions 2 and 3, its length caps the number of pictures and each entry sets that picture's
     * duration.
     */
    public String[] imageDurations = null;
    /**
     * 1-based number of the text being typed in the step-by-step dialog; the hint for the
     * following text is read at this same index, which is 0-based for that text.
     */
    public int textInputIndex = 1;
    /**
     * Path of the chosen song, "" meaning none. Render tasks add it as audio only when the
     * template's audio_fix is "0".
     */
    public String audioPath = "";
    public String audioName = "";
    /**
     * Template format from template.getVersion(); picks the crop size source, the text dialog and
     * the render chain.
     */
    public int templateVersion = 1;
    /**
     * True when something changed since the last finished render (a transition choice or any
     * activity result); play, preview and export then run a new render, otherwise they replay or
     * export the existing output. The done button clears it.
     */
    public boolean rendered = false;
    /**
     * Music input for versions 2 and 4. When non-empty, FinalRenderTask adds it as an input (after
     * -ss musicStartTime if that is set) and uses the "i" and "o" arrays instead of "r" and "-c:a
     * copy"; an empty song name clears both.
     */
    public String musicInputPath = "";
    public String musicStartTime = "";
    /**
     * Template folder name under AppPaths.templateDir, set to the template id by
     * ParseTemplateImagesTask; static input paths and {folder_path} are built from it.
     */
    public String templateFolder = "";
    /**
     * The static_inputs of python.json as Response objects, appended by FinalRenderTask while it
     * builds its arguments.
     */
    public ArrayList<Response> staticInputs = new ArrayList<>();
    /**
     * Image slots from the template JSON in input order, each with its size and path, plus a
     * trailing "text" entry when python.json has texts. Crop results write the user's picture path
     * into a slot.
     */
    public ArrayList<Image> imageInputs = new ArrayList<>();
    /**
     * Version 3 only: one Image per group of image.json; SlideshowTask composites each group into
     * one picture of the concat list.
     */
    public ArrayList<Image> imageGroups = new ArrayList<>();
    /**
     * True until the user adds media or opens the song picker; while true, export downloads and
     * saves the template's own video rather than rendering. exportIfRequested sets it back.
     */
    public boolean needsRender = true;
    public AppOpenAd appOpenAd = null;
    /**
     * Set by onBackPressed so the ad flow skips the app-open ad and the pending share screen and
     * just leaves; cleared after leaving.
     */
    public boolean skipAds = false;
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;
    /**
     * Created with the activity, so it posts to the main thread; ProgressRunnable uses it to move
     * the bar from ffmpeg's log thread and from the download task.
     */
    public Handler uiHandler = new Handler();

    /**
     * Reads the whole file as text, ending every line with "\n", so a last line without a newline
     * still gets one; throws IOException when the file can't be opened. Both parse tasks load
     * their JSON through it.
     */
    public static String readTextFile(String path) throws IOException {
        File file = new File(path);
        FileInputStream inputStream = new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            builder.append(line);
            builder.append("\n");
        }
        reader.close();
        String text = builder.toString();
        inputStream.close();
        return text;
    }

    // Expands the template's placeholder tokens into ffmpeg option and filter names.
    public static String replaceTemplateTokens(PicSelectionActivity activity, String value) {
        // For example "[0][1]{pythonmerge}[a]" becomes "[0][1]alphamerge[a]" and
        // "-{pythoncomplex}" becomes "-filter_complex"; "{pythonscriptcomplex}" has its own entry,
        // since "{pythoncomplex}" is not a substring of it.
        return value.replace("{pythoncomplex}", "filter_complex")
                    .replace("{pythonscriptcomplex}", "filter_complex_script")
                    .replace("{pythonmerge}", "alphamerge")
                    .replace("{pythono}", "overlay")
                    .replace("{pythonz}", "zoom")
                    .replace("{pythonf}", "fade");
    }

    // Like replaceTemplateTokens, but also fills in the user's texts and the template folder.
    public static String replaceTokensWithFolder(PicSelectionActivity activity, String value) {
        // Used for the template arrays that carry user text or file references ("v", "r" and "i");
        // the other arrays go through replaceTemplateTokens.
        String text = value.replace("{pythoncomplex}", "filter_complex")
                              .replace("{pythonscriptcomplex}", "filter_complex_script")
                              .replace("{pythonmerge}", "alphamerge")
                              .replace("{pythono}", "overlay")
                              .replace("{pythonz}", "zoom");

        // textsJson is null until ParseTemplateImagesTask has read a "texts" array. In that case
        // only the fixed tokens and {folder_path} are replaced.
        if (textsJson != null) {
            // Each entry's replace_key is replaced everywhere by its replaced_value; e.g. key
            // "{t1}" with value "Hello" turns "text='{t1}'" into "text='Hello'". An entry that is
            // not a JSON object is passed over by the catch.
            for (int i = 0; i < textsJson.length(); i++) {
                try {
                    JSONObject item = textsJson.getJSONObject(i);
                    String placeholder = item.optString("replace_key");
                    String replacement = item.optString("replaced_value");
                    text = text.replace(placeholder, replacement);
                } catch (JSONException ignored) {
                }
            }
        }
        // "{folder_path}" is resolved after the texts, whether or not textsJson has entries.
        text = text.replace("{folder_path}", AppPaths.templateDir + File.separator + activity.templateFolder + File.separator);
        return text.replace("{pythonf}", "fade");
    }

    // Prefixes every character of value that appears in specials with a backslash.
    private static String escapeFilterValue(String value, String specials) {
        // Builds the result in one pass; e.g. value "a:b" with specials ":" gives "a\:b".
        // Characters not in specials, including a backslash when it is not listed, are copied
        // unchanged.
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (specials.indexOf(c) >= 0) {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }

    // Escapes text for drawtext, then for the filter's option string, then for the filtergraph.
    private static String escapeDrawText(String value) {
        // Each layer also escapes the backslashes added by the one before. For "12:30" the first
        // pass changes nothing, the second gives 12\:30 and the third doubles that backslash to
        // 12\\:30; a % gets its backslash in the first pass so drawtext does not read it as an
        // expansion.
        String text = escapeFilterValue(value, "\\%");
        String option = escapeFilterValue(text, "\\':");
        return escapeFilterValue(option, "\\'[],;");
    }

    /**
     * Runs from VideoInfoTask off the main thread. Size and length come from the local mask video;
     * toSeconds drops the fraction, so 29 900 ms gives 29. If that file can't be read, the
     * template's remote video is opened and a frame from it gives the size; if that fails too, the
     * result is 540 × 960 and 30 s.
     */
    public float loadVideoMetadata() {
        float duration;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, Uri.fromFile(alphaFile));
            videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            duration = TimeUnit.MILLISECONDS.toSeconds(durationMs);
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(AppUtils.getFullUrl(template.getVideo_url()), new HashMap<>());
                Bitmap thumb = retriever.getFrameAtTime();
                videoHeight = thumb.getHeight();
                videoWidth = thumb.getWidth();
                long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                duration = TimeUnit.MILLISECONDS.toSeconds(durationMs);
                retriever.release();
            } catch (Exception ex) {
                videoHeight = 960;
                videoWidth = 540;
                duration = 30F;
            }
        }
        return duration;
    }

    /**
     * Reports a render or crop failure for this template as a form POST of auth_key, appversion
     * and video_id to baseUrl + "crash_report". When the reply's code is "1", the template's
     * folder and its zip under zipDir are deleted and the screen is left; errors and other replies
     * are ignored.
     */
    public final void sendCrashReport(Activity activity, String videoId) {
        RequestQueue queue = AppUtils.sharedQueue(activity);
        StringRequest request = new StringRequest(Request.Method.POST, AppPaths.baseUrl + "crash_report", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).optString("code").equalsIgnoreCase("1")) {
                        AppUtils.deleteRecursive(PicSelectionActivity.this, new File(PicSelectionActivity.this.getOutputFolder()));
                        AppUtils.deleteRecursive(PicSelectionActivity.this, new File(AppPaths.zipDir, PicSelectionActivity.this.template.getId() + ".zip"));
                        PicSelectionActivity.this.onBackPressed();
                    }
                } catch (JSONException ignored) {
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.getString(activity, "appversion", "1"));
                params.put("video_id", videoId);
                return params;
            }
        };
        // 9 s timeout and one retry; with backoff multiplier 1, Volley doubles the timeout to 18 s
        // for that retry.
        request.setRetryPolicy(new DefaultRetryPolicy(9000, 1, 1F));
        queue.add(request);
    }

    /**
     * The template's folder under templateDir, with the rest of the path completed by
     * TemplateFolders.buildFolder; the JSON files are read from it and sendCrashReport deletes it.
     */
    public String getOutputFolder() {
        StringBuilder builder = new StringBuilder();
        builder.append(AppPaths.templateDir).append(File.separator);
        return TemplateFolders.buildFolder(template, builder);
    }

    /**
     * Asks the media scanner, through the legacy scan broadcast, to index the file; called after
     * each successful ffmpeg pass.
     */
    public void scanMediaFile(String path) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Offers camera or gallery for the next image. The camera needs camera and both storage
     * permissions on API 23+, the gallery both storage permissions; when one is missing they are
     * requested under 103 or 101 and the user has to choose again. Results come back to
     * onActivityResult as 105 or 106, then as 69 from UCrop.
     */
    public final void showImageSourceDialog() {
        CharSequence[] items = new CharSequence[]{
                getResources().getString(R.string.camera),
                getResources().getString(R.string.gallery)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // imageIndex records the slot the next picked image will fill. The crop result
                // handler reads it to pick the image's size, and for versions 2 and 3 to know
                // which imageInputs entry receives the path: the first slot a remove emptied, else
                // the next one.
                imageIndex = 0;
                while (imageIndex < selectedList.size() && (imageIndex >= imageInputs.size() || selectedList.get(imageIndex).getPath().equals(imageInputs.get(imageIndex).getpath()))) imageIndex++;
                if (which == 0) {
                    // Below API 23 permissions are granted at install, so the camera opens at
                    // once.
                    if (android.os.Build.VERSION.SDK_INT < 23) {
                        openCamera(getApplicationContext());
                    } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                openCamera(getApplicationContext());
                            } else {
                                ActivityCompat.requestPermissions(PicSelectionActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                            }
                        } else {
                            ActivityCompat.requestPermissions(PicSelectionActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                        }
                    } else {
                        ActivityCompat.requestPermissions(PicSelectionActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                    }
                } else if (which == 1) {
                    galleryIntent = new Intent(getApplicationContext(), GalleryViewActivity.class);
                    galleryIntent.putExtra("type", "image");
                    if (android.os.Build.VERSION.SDK_INT < 23) {
                        startActivityForResult(galleryIntent, 106);
                    } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(galleryIntent, 106);
                    } else {
                        ActivityCompat.requestPermissions(PicSelectionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Starts the camera app with a content URI for tempDir/temp.jpg and returns true, or returns
     * false without doing anything when the device has no camera. The file goes to app-private
     * storage when external storage is not mounted, otherwise to storageDir/temp.
     */
    public final boolean openCamera(Context context) {
        boolean result = false;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            result = true;
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                tempDir = new ContextWrapper(getApplicationContext()).getDir("temp", Context.MODE_PRIVATE);
                if (!tempDir.exists()) tempDir.mkdirs();
            } else {
                tempDir = new File(AppPaths.storageDir + "/temp");
                if (!tempDir.exists()) tempDir.mkdirs();
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File tempFile = new File(tempDir, "temp.jpg");
            // getUriForFile needs the authority of a FileProvider declared by the app, here the
            // package name plus ".FileProvider"; the camera writes the photo through this URI.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".FileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The result arrives as request code 105, and the photo is read back from the same
            // fixed file name.
            startActivityForResult(cameraIntent, 105);
        }
        return result;
    }

    /**
     * Collects the user's texts. Versions 1 and 3 use a step-by-step dialog that fills textList
     * and then builds textItems from the template's comma-separated lists. Versions 2 and 4 use a
     * list of editable fields driven by textsJson. Other versions show nothing.
     */
    public void showTextInputDialog(int textCount) {
        if (templateVersion == 1 || templateVersion == 3) {
            textInputIndex = 1;
            textList.clear();
            textDialog = new Dialog(this);
            textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            textDialog.setContentView(R.layout.enter_text);
            final EditText editText = (EditText) textDialog.findViewById(R.id.editText);
            final TextView counterText = (TextView) textDialog.findViewById(R.id.nooftext);
            final TextView nextButton = (TextView) textDialog.findViewById(R.id.btn_next);
            TextView cancelButton = (TextView) textDialog.findViewById(R.id.btn_cancel);
            // The counter reads e.g. "1/3"; with a single text the first button already says
            // Finish.
            counterText.setText(textInputIndex + "/" + textCount);
            nextButton.setText(getResources().getString(R.string.next));
            if (textCount == textInputIndex) {
                nextButton.setText(getResources().getString(R.string.finish));
            }
            // Hints come from text_name, one comma-separated name per text.
            editText.setHint(template.getText_name().split(",")[0]);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textDialog.cancel();
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editText.getText().toString().trim().equals("")) {
                        // Not yet the last text: store it, show the next hint and advance. For
                        // three texts, the first Next shows hint 1 and "2/3"; at "2/3" the button
                        // turns to Finish because textCount − 1 equals the index.
                        if (textCount > textInputIndex) {
                            textList.add(editText.getText().toString().trim());
                            if (textCount - 1 == textInputIndex) {
                                nextButton.setText(getResources().getString(R.string.finish));
                            }
                            editText.setText("");
                            editText.setHint(template.getText_name().split(",")[textInputIndex]);
                            textInputIndex++;
                            counterText.setText(textInputIndex + "/" + textCount);
                        } else if (textCount == textInputIndex) {
                            textList.add(editText.getText().toString().trim());
                            if (textList.size() != textCount) {
                                editText.setError("Enter correct no of text");
                                editText.requestFocus();
                            } else {
                                textDialog.cancel();
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                PicSelectionActivity activity = PicSelectionActivity.this;
                                // positions and timers hold two numbers per text, read with one
                                // running index: text i uses entries 2i and 2i+1. E.g. positions
                                // "10,20,30,40" and timers "0,3,3,6" put text 0 at (10, 20) from 0
                                // to 3 s and text 1 at (30, 40) from 3 to 6 s. Colours, sizes,
                                // fonts and alignments have one entry per text.
                                String[] positions = activity.template.getText_position().split(",");
                                String[] sizes = activity.template.getText_size().split(",");
                                String[] timers = activity.template.getText_timer().split(",");
                                String[] colors = activity.template.getText_color().split(",");
                                String[] fonts = activity.template.getText_font().split(",");
                                // Without text_align every alignment stays null, which
                                // TextOverlayTask treats as not centered.
                                String[] alignments = new String[activity.textCount];
                                if (activity.template.getText_align() != null) {
                                    alignments = activity.template.getText_align().split(",");
                                }
                                activity.textItems.clear();
                                int index = 0;
                                for (int i = 0; i < activity.textCount; i++) {
                                    Text textItem = new Text();
                                    textItem.setName(activity.textList.get(i));
                                    textItem.setColor(colors[i]);
                                    textItem.setSize(Float.parseFloat(sizes[i]));
                                    textItem.setFontStyle(fonts[i]);
                                    textItem.setTextAlign(alignments[i]);
                                    Text.Position position = new Text.Position();
                                    position.setX(Float.parseFloat(positions[index]));
                                    index++;
                                    position.setY(Float.parseFloat(positions[index]));
                                    textItem.setPosition(position);
                                    Text.Timer timer = new Text.Timer();
                                    timer.setStart(Float.parseFloat(timers[index - 1]));
                                    timer.setEnd(Float.parseFloat(timers[index]));
                                    textItem.setTimer(timer);
                                    index++;
                                    activity.textItems.add(textItem);
                                }
                                // All texts are in textItems, so the render starts.
                                activity.showProgressDialog(activity.template.getTitle());
                            }
                        }
                    } else {
                        editText.setError("Please Enter Text");
                        editText.requestFocus();
                    }
                }
            });
            textDialog.setCancelable(false);
            textDialog.show();
        } else if (templateVersion == 2 || templateVersion == 4) {
            // Versions 2 and 4: the fields come from textsJson through TextPickerAdapter and
            // DoneClickListener handles the finish, so textsJson must be set by then.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_text_picker, null);
            builder.setCancelable(false);
            builder.setView(view);
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            // Clearing these flags lets the EditTexts inside the dialog take focus and raise the
            // keyboard; the soft-input mode shows it at once.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rvPicker);
            CardView doneCard = (CardView) view.findViewById(R.id.cvDone);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            TextPickerAdapter adapter = new TextPickerAdapter(this);
            recyclerView.setAdapter(adapter);
            // One cached view per text, so rows scrolled out of sight are not recycled and keep
            // what was typed.
            recyclerView.setItemViewCacheSize(textsJson.length());
            doneCard.setOnClickListener(new DoneClickListener(this, recyclerView));
        }
    }

    /**
     * Checks that the needed media are in place, then goes on, through the storage check on API
     * 23+ where that applies, to the text dialog or straight to the render. Three cases: a trimmed
     * clip in video mode, a free image count (image_fix "0") or an exact count (total_image).
     */
    public void proceedToRender() {
        if (mediaTypeGroup.getCheckedRadioButtonId() == R.id.rb_video) {
            if (videoFile != null) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    proceedWithStoragePermission();
                } else if (textCount > 0) {
                    showTextInputDialog(textCount);
                } else {
                    showProgressDialog(template.getTitle());
                }
            }
        } else if (template.getImage_fix().equalsIgnoreCase("0")) {
            if (selectedList.size() > 0) {
                // Free-count templates share the template's length evenly: 30 s and 4 images give
                // 7.5 s per image.
                float durationPerImage = videoDuration / selectedList.size();
                for (Selected item : selectedList) {
                    if (item == null) {
                        AppUtils.showToast(this, 1, "Please select Image");
                        return;
                    }
                    item.setDuration(durationPerImage);
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    proceedWithStoragePermission();
                } else if (textCount > 0) {
                    showTextInputDialog(textCount);
                } else {
                    showProgressDialog(template.getTitle());
                }
            } else {
                AppUtils.showToast(this, 1, "Please select Image");
            }
        } else if (selectedList.size() == Integer.parseInt(template.getTotal_image())) {
            if (textCount > 0) {
                showTextInputDialog(textCount);
            } else {
                showProgressDialog(template.getTitle());
            }
        } else {
            AppUtils.showToast(this, 1, "Please select " + (Integer.parseInt(template.getTotal_image()) - selectedList.size()) + " more Image");
        }
    }

    /**
     * Hides the add button once the limit is reached: 6 pictures for free-count templates,
     * total_image for versions 2 and 3, and the number of cmd durations otherwise. It only hides;
     * the add_image click shows the button again while below the limit.
     */
    public final void updateAddButtonVisibility() {
        if (template.getImage_fix().equalsIgnoreCase("0")) {
            if (selectedList.size() == 6) addPhotoLayout.setVisibility(View.GONE);
        } else if (templateVersion == 1) {
            if (imageDurations.length == selectedList.size()) {
                addPhotoLayout.setVisibility(View.GONE);
            }
        } else if (templateVersion == 2) {
            if (Integer.parseInt(template.getTotal_image()) == selectedList.size()) {
                addPhotoLayout.setVisibility(View.GONE);
            }
        } else if (templateVersion == 3) {
            if (Integer.parseInt(template.getTotal_image()) == selectedList.size()) {
                addPhotoLayout.setVisibility(View.GONE);
            }
        } else if (imageDurations.length == selectedList.size()) {
            addPhotoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a MediaStore video row with title, MIME type and file path, then has the scanner index
     * the file; the callback only logs the new row's URI.
     */
    public void saveVideoToGallery(File videoFile, String displayName) {
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Video.Media.TITLE, displayName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        MediaScannerConnection.scanFile(this, new String[]{videoFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.d("TAG", "Finished scanning " + path + " New row: " + uri);
            }
        });
    }

    /**
     * Decides what happens after export or back. The order is: an app-open ad (unless skipAds),
     * then a GreedyGame ad, then an AdMob interstitial, then a Facebook one, then the pending
     * galleryIntent, and finally a plain back. Each shown ad but GreedyGame ends in onAdDismissed2
     * or onAdDismissed, which continue the flow.
     */
    public void showAdThenExit() {
        if (!skipAds && appOpenAd != null) {
            // The ad is shown only when a full-screen content callback is attached, since that
            // callback reports its dismissal; the method returns in either case.
            if (appOpenAd.getFullScreenContentCallback() != null) {
                appOpenAd.show(this);
            }
            return;
        }
        // A shown GreedyGame ad skips the others; it reports no close, so the flow goes on at once.
        if (greedyInterstitial != null && greedyInterstitial.a()) {
            greedyInterstitial.e.m();
        } else if (interstitialAd != null) {
            interstitialAd.show(this);
            return;
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
            return;
        }
        // Here galleryIntent is the share-screen intent set by copyAndShareVideo; request code 786
        // makes onActivityResult replay the exported output when that screen returns.
        if (!skipAds && galleryIntent != null) {
            startActivityForResult(galleryIntent, 786);
            return;
        }
        super.onBackPressed();
        skipAds = false;
    }

    /**
     * Storage permission must be granted before the render writes output. If it is missing, the
     * request is made under code 102, and onRequestPermissionsResult asks for the texts, or starts
     * the render, when the first permission is granted.
     */
    public void proceedWithStoragePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (textCount > 0) {
                showTextInputDialog(textCount);
            } else {
                showProgressDialog(template.getTitle());
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }

    // Copies the rendered video into the output folder, registers it with the gallery and moves on to the share screen.
    public void copyAndShareVideo(File source, File destination) {
        // Copies with FileChannel.transferFrom from position 0 for the source's full size.
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(destination).getChannel();
            if (dst != null && src != null) {
                dst.transferFrom(src, 0, src.size());
            }
        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            // The finally block records the destination as AppPaths.outputPath, prepares the share
            // screen with the videoPath, title and picSelection extras, registers the copy with
            // the gallery under the title without "%20", and hands over to showAdThenExit.
            try {
                if (dst != null) dst.close();
                if (src != null) src.close();
                AppPaths.outputPath = destination.getAbsolutePath();
                galleryIntent = new Intent(this, FinalVideoShareScreen.class)
                        .putExtra("videoPath", destination.getAbsolutePath())
                        .putExtra("title", template.getTitle())
                        .putExtra("picSelection", "true");
                saveVideoToGallery(new File(destination.getAbsolutePath()), template.getTitle().replace("%20", ""));
                showAdThenExit();
            } catch (IOException ind) {
                ind.printStackTrace();
            }
        }
    }

    /**
     * Rewrites AppPaths.tempImageDir/data.txt so that it holds only the argument, then returns its
     * absolute path, or null on an I/O error.
     */
    public String createTextDataFile(String fileName) {
        try {
            File directory = AppPaths.tempImageDir;
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, "data.txt");
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(file, true);
            writer.write(fileName);
            writer.flush();
            writer.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Output name: title without "%20", an underscore and the current time in milliseconds, e.g.
     * "My%20Song" gives MySong_1700000000000.mp4, so exports do not share names. An IOException
     * from createNewFile skips the copy.
     */
    public void exportVideo(String outputPath) {
        if (!AppPaths.outputDir.exists()) {
            AppPaths.outputDir.mkdirs();
        }
        File destination = new File(AppPaths.outputDir + "/" + template.getTitle().replace("%20", "") + "_" + System.currentTimeMillis() + ".mp4");
        try {
            destination.createNewFile();
            copyAndShareVideo(new File(outputPath), destination);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases both players; audioPlayer is set to null so later null checks skip it,
     * and playPreview builds a new ExoPlayer the next time something plays.
     */
    public final void releasePlayers() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player.setRepeatMode(0);
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Export of the template's own downloaded video, only in "export" mode. Playback stops, the
     * song player is released and the flags go back to their start state (needsRender true,
     * rendered false) before the file is copied out.
     */
    public final void exportIfRequested(File outputFile) {
        if (exportMode.equalsIgnoreCase("export")) {
            pausePlayers();
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer.release();
                audioPlayer = null;
            }
            needsRender = true;
            rendered = false;
            exportVideo(outputFile.getAbsolutePath());
        }
    }

    /**
     * Builds a new ExoPlayer for the given file, or for the template's remote video when the path
     * is null or empty (as onCreate calls it), and plays it in a loop without controls; the
     * loading indicator stays until the player reports it will play.
     */
    public final void playPreview(String videoPath) {
        playerView.setVisibility(View.VISIBLE);
        AppUtils.showLoading(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getResources().getString(R.string.app_name)), null);
        Uri videoUri = (videoPath == null || videoPath.equals(""))
                ? Uri.parse(AppUtils.getFullUrl(template.getVideo_url()))
                : Uri.parse(videoPath);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUri));
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
        // 2 is Player.REPEAT_MODE_ALL, so the single item loops.
        player.setRepeatMode(2);
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch toggles playback: pausing shows the play and preview buttons; resuming
                // restarts the song player too and hides them.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (player.isPlaying()) {
                        pausePlayers();
                        playButton.setVisibility(View.VISIBLE);
                        previewButton.setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.showLoading(PicSelectionActivity.this);
                        player.setPlayWhenReady(true);
                        if (audioPlayer != null) {
                            audioPlayer.seekTo(audioPlayer.getCurrentPosition());
                            if (!audioPlayer.isPlaying()) {
                                audioPlayer.start();
                            }
                        }
                        playButton.setVisibility(View.GONE);
                        previewButton.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only a true playWhenReady matters here: the loading indicator, the thumbnail and
                // the overlay buttons go away and the player card appears.
                if (playWhenReady) {
                    AppUtils.hideLoading();
                    playerCard.setVisibility(View.VISIBLE);
                    thumbImage.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    previewButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pauses both players but keeps them and their positions, unlike releasePlayers.
     */
    public final void pausePlayers() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * Shows the render dialog and starts the render chain that matches the media mode and template
     * version. Video mode uses RenderTask. Image mode uses SlideshowTask for versions 1 and 3 and
     * FinalRenderTask for versions 2 and 4. The tasks themselves call dialog.show().
     */
    public void showProgressDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PicSelectionActivity.this, R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.item_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        // This local titleText shadows the field, so the screen's own title keeps its text.
        TextView titleText = (TextView) view.findViewById(R.id.title);
        final ImageView cancelButton = (ImageView) view.findViewById(R.id.cancel);
        step1Layout = (LinearLayout) view.findViewById(R.id.ll_layout1);
        step2Layout = (LinearLayout) view.findViewById(R.id.ll_layout2);
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
        doneButton = (ImageView) view.findViewById(R.id.done);
        ImageView dialogBg = (ImageView) view.findViewById(R.id.iv_dailogbg);
        Glide.with(PicSelectionActivity.this).load(R.drawable.bg_dialog).into(dialogBg);
        // A 0–100 bar moved by ProgressRunnable; the tasks set progressStep and progressOffset
        // before each pass.
        progressBar = (AppCompatSeekBar) view.findViewById(R.id.progressBar);
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        // Keeps the user from dragging the progress bar.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) seekBar.setProgress(lastProgress);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { lastProgress = seekBar.getProgress(); }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        titleText.setText(title);
        FrameLayout adContainer = (FrameLayout) view.findViewById(R.id.ad_frame);
        // When MyApplication.b allows it, a native ad goes into the dialog: the "native3" unit
        // from MY_PREFS, else "fbnative3", passed with type 0 or 1.
        if (MyApplication.b(PicSelectionActivity.this)) {
            if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("native3", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAd(PicSelectionActivity.this, adContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("native3", ""), 0);
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbnative3", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAd(PicSelectionActivity.this, adContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbnative3", ""), 1);
            }
        }
        // Maps ffmpeg's frame counter onto the progress bar.
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                if (message.getText().contains("frame=")) {
                    // ffmpeg's stats line reads like "frame=  120 fps= 30 ..."; the text between
                    // the first space and "fps=" trims to 120.
                    currentFrame = Integer.parseInt(message.getText().substring(message.getText().indexOf(" "), message.getText().indexOf("fps=")).trim());
                    // Integer maths with the current shares, e.g. frame 375 of 750 at step 100 and
                    // offset 0 gives 50; the value travels through ProgressRunnable to reach the
                    // main thread.
                    PicSelectionActivity.ProgressRunnable updateRunnable = new ProgressRunnable(currentFrame * progressStep / totalFrames + progressOffset);
                    new Thread(updateRunnable).start();
                }
            }
        });
        if (mediaTypeGroup.getCheckedRadioButtonId() == R.id.rb_video) {
            if (videoFile != null) {
                new RenderTask().execute();
            }
        } else {
            if (templateVersion == 1 || templateVersion == 3) {
                slideshowTask = (SlideshowTask) new SlideshowTask().execute();
            } else if (templateVersion == 2 || templateVersion == 4) {
                finalRenderTask = (FinalRenderTask) new FinalRenderTask().execute();
            }
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels whichever tasks were started from here and stops the running ffmpeg
                // command; FFmpeg.cancel makes that run return 255, which the tasks treat as a
                // plain cancel.
                if (slideshowTask != null) slideshowTask.cancel(true);
                if (finalRenderTask != null) finalRenderTask.cancel(true);
                try { dialog.dismiss(); } catch (Exception ignored) { }
                FFmpeg.cancel();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the output as current, so play and export reuse it until something
                // changes.
                rendered = false;
                try { dialog.dismiss(); } catch (Exception ignored) { }
                // Picks the last output of the chain. lastFile is used when version 1 or 3 drew texts.
                // finalFile is used when no song was merged, or the template is not version 2 or 4.
                // Otherwise lastFile, the song merge's output, is used.
                if (template.getText_post_status().equalsIgnoreCase("yes") && textCount > 0 && (templateVersion == 1 || templateVersion == 3)) {
                    AppPaths.outputPath = lastFile.getAbsolutePath();
                } else if (!template.getAudio_fix().equalsIgnoreCase("0") || (templateVersion != 2 && templateVersion != 4) || audioPath.equalsIgnoreCase("")) {
                    AppPaths.outputPath = finalFile.getAbsolutePath();
                } else {
                    AppPaths.outputPath = lastFile.getAbsolutePath();
                }
                // Preview rebuilds the player on the new output; export pauses, frees the song
                // player and copies the output out.
                if (exportMode.equalsIgnoreCase("preview")) {
                    releasePlayers();
                    playPreview(AppPaths.outputPath);
                } else if (exportMode.equalsIgnoreCase("export")) {
                    pausePlayers();
                    if (audioPlayer != null) {
                        audioPlayer.stop();
                        audioPlayer.release();
                        audioPlayer = null;
                    }
                    exportVideo(AppPaths.outputPath);
                }
            }
        });
        // Back can't close the dialog; only its own buttons do.
        dialog.setCancelable(false);
    }

    /**
     * Called from onCreate when the template lets the user add a song; the animation always runs
     * on addMusicLayout.
     */
    public void blink(View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        addMusicLayout.startAnimation(animation);
    }

    /**
     * Switches the render dialog from progress to its finished part; every chain that succeeds
     * ends here or in the reset and refresh runnables.
     */
    public void showSavedVideoLayout() {
        step2Layout.setVisibility(View.VISIBLE);
        step1Layout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded2(AppOpenAd ad) {
        // The AdManager callbacks store each loaded ad; showAdThenExit checks them in turn.
        this.appOpenAd = ad;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        interstitialAd = ad;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        facebookInterstitial = ad;
    }

    @Override
    public void onGgAdLoaded(GGInterstitialAd ad) {
        greedyInterstitial = ad;
    }

    @Override
    public void onAdDismissed2() {
        // After an ad closes, every held ad is dropped and the players are released. A back press
        // or no pending intent ends the activity; otherwise the share screen opens with code 786
        // and, when inAppLevel is above 0, the next app-open ad ("appopen2", else "appopen3") and
        // interstitial ("interstitial3" as type 0, else "fbinterstitial3" as type 1) are loaded
        // for later.
        interstitialAd = null;
        greedyInterstitial = null;
        facebookInterstitial = null;
        appOpenAd = null;
        releasePlayers();
        if (skipAds || galleryIntent == null) {
            super.onBackPressed();
        } else {
            startActivityForResult(galleryIntent, 786);
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(this, "appopen2", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadAppOpenAd(PicSelectionActivity.this, PrefsHelper.getString(PicSelectionActivity.this, "appopen2", ""), PicSelectionActivity.this);
                } else if (!PrefsHelper.getString(this, "appopen3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadAppOpenAd(PicSelectionActivity.this, PrefsHelper.getString(PicSelectionActivity.this, "appopen3", ""), PicSelectionActivity.this);
                }
            }
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadInterstitial(PicSelectionActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, PicSelectionActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadInterstitial(PicSelectionActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, PicSelectionActivity.this);
                }
            }
        }
    }

    /**
     * Same flow as onAdDismissed2, but any loaded app-open ad is kept, and skipAds is reset
     * after leaving.
     */
    @Override
    public void onAdDismissed() {
        interstitialAd = null;
        greedyInterstitial = null;
        facebookInterstitial = null;
        releasePlayers();
        if (skipAds || galleryIntent == null) {
            super.onBackPressed();
            skipAds = false;
        } else {
            startActivityForResult(galleryIntent, 786);
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(this, "appopen2", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadAppOpenAd(PicSelectionActivity.this, PrefsHelper.getString(PicSelectionActivity.this, "appopen2", ""), PicSelectionActivity.this);
                } else if (!PrefsHelper.getString(this, "appopen3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadAppOpenAd(PicSelectionActivity.this, PrefsHelper.getString(PicSelectionActivity.this, "appopen3", ""), PicSelectionActivity.this);
                }
            }
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadInterstitial(PicSelectionActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, PicSelectionActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadInterstitial(PicSelectionActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, PicSelectionActivity.this);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, even a cancelled one, marks the output as outdated, so the next
        // play or export renders again.
        rendered = true;
        // 786 is the share screen opened after export; coming back replays the exported output.
        if (requestCode == 786) {
            playPreview(AppPaths.outputPath);
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 104 && data != null) {
            audioPath = data.getStringExtra("audio_path");
            audioName = data.getStringExtra("audio_name");
            // Drops the extension, e.g. "track.mp3" becomes "track".
            audioName = audioName.substring(0, audioName.lastIndexOf("."));
            addSoundText.setText(audioName);
            if (audioName.equals("")) {
                musicInputPath = "";
                musicStartTime = "";
                addSoundText.setText("Change Music");
            } else {
                addSoundText.setText(audioName);
            }
            // A new looping MediaPlayer plays the song during preview; player must already exist,
            // which the playPreview call in onCreate provides.
            audioPlayer = new MediaPlayer();
            audioPlayer.setLooping(true);
            try {
                audioPlayer.setDataSource(audioPath);
                audioPlayer.prepare();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
            audioPlayer.start();
            // Mutes the template video while the chosen song plays.
            float volume = Util.constrainValue(0.0F, 0.0F, 1.0F);
            player.setVolume(volume);
        } else if (resultCode == RESULT_CANCELED && requestCode == 104) {
            // A cancelled song picker drops the song and resets the label.
            audioPath = "";
            audioName = "";
            addSoundText.setText("Add Sound");
        } else if (resultCode == RESULT_OK && requestCode == 105) {
            // Camera result: compressImage returns the path to crop, the plain files left in
            // tempDir are deleted, and UCrop writes the crop to tempImageDir/img_N.jpg.
            if (tempDir != null) {
                captureCount++;
                String tempImagePath = tempDir.getAbsolutePath() + "/temp.jpg";
                try {
                    tempImagePath = AppUtils.compressImage(getApplicationContext(), new File(tempImagePath));
                    File[] tempFiles = tempDir.listFiles();
                    for (int i = 0; i < tempFiles.length; i++) {
                        if (!tempFiles[i].isDirectory()) tempFiles[i].delete();
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                final File tempOutput = new File(AppPaths.tempImageDir + "/img_" + captureCount + ".jpg");
                if (!AppPaths.tempImageDir.exists()) AppPaths.tempImageDir.mkdirs();
                try {
                    // Maximum size and shape come from the template's resolution for version 1 and
                    // from the current slot otherwise. The ratio 1 : h/w is the same shape as w :
                    // h; e.g. a 540 × 960 slot gives 1 : 1.78. UCrop answers with request code 69.
                    UCrop cropTo = UCrop.of(Uri.fromFile(new File(tempImagePath)), Uri.fromFile(tempOutput)).withMaxResultSize(
                            templateVersion == 1 ? Integer.parseInt(template.getResolution_size_x()) : imageInputs.get(imageIndex).getwidth(),
                            templateVersion == 1 ? Integer.parseInt(template.getResolution_size_y()) : imageInputs.get(imageIndex).getheight());
                    float aspectY = templateVersion == 1 ? Float.parseFloat(template.getResolution_size_y()) : Float.parseFloat(String.valueOf(imageInputs.get(imageIndex).getheight()));
                    String aspectXString = templateVersion == 1 ? template.getResolution_size_x() : String.valueOf(imageInputs.get(imageIndex).getwidth());
                    float aspectX = Float.parseFloat(aspectXString);
                    cropTo.withAspectRatio(1.0F, aspectY / aspectX).start(PicSelectionActivity.this, 69);
                } catch (Exception e) {
                    sendCrashReport(PicSelectionActivity.this, template.getId());
                    FirebaseCrashlytics.getInstance().setCustomKey(TemplateFolders.buildFolder(template, new StringBuilder("CAMERA_REQUESTS video_id => ")), e.getMessage());
                }
            }
        } else if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            captureCount++;
            String imagePath = data.getStringExtra("imagePath");
            if (imagePath != null) {
                final File galleryOutput = new File(AppPaths.tempImageDir + "/img_" + captureCount + ".jpg");
                if (!AppPaths.tempImageDir.exists()) AppPaths.tempImageDir.mkdirs();
                try {
                    UCrop cropTo = UCrop.of(Uri.fromFile(new File(imagePath)), Uri.fromFile(new File(galleryOutput.getAbsolutePath()))).withMaxResultSize(
                            templateVersion == 1 ? Integer.parseInt(template.getResolution_size_x()) : imageInputs.get(imageIndex).getwidth(),
                            templateVersion == 1 ? Integer.parseInt(template.getResolution_size_y()) : imageInputs.get(imageIndex).getheight());
                    float aspectY = templateVersion == 1 ? Float.parseFloat(template.getResolution_size_y()) : Float.parseFloat(String.valueOf(imageInputs.get(imageIndex).getheight()));
                    String aspectXString = templateVersion == 1 ? template.getResolution_size_x() : String.valueOf(imageInputs.get(imageIndex).getwidth());
                    float aspectX = Float.parseFloat(aspectXString);
                    cropTo.withAspectRatio(1.0F, aspectY / aspectX).start(PicSelectionActivity.this, 69);
                } catch (Exception e) {
                    sendCrashReport(PicSelectionActivity.this, template.getId());
                    FirebaseCrashlytics.getInstance().setCustomKey(TemplateFolders.buildFolder(template, new StringBuilder("GALLERY_IMAGE video_id => ")), e.getMessage());
                }
            } else {
                ProgressDialog progressDialog = AppUtils.progressDialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(PicSelectionActivity.this);
                builder.setMessage(Html.fromHtml("Please select another image"));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DismissClickListener());
                builder.create().show();
            }
        } else if (requestCode == 107 && resultCode == RESULT_OK && data != null) {
            String videoPath = data.getStringExtra("imagePath");
            Intent trimIntent = new Intent(getApplicationContext(), TrimActivity.class);
            trimIntent.putExtra("videoPath", videoPath);
            trimIntent.putExtra("video", template);
            startActivityForResult(trimIntent, 108);
        } else if (requestCode == 108 && resultCode == RESULT_OK && data != null) {
            // The trimmed clip, from the "temp" extra, becomes videoFile and the only entry of
            // selectedList.
            videoFile = new File(data.getStringExtra("temp"));
            currentSelected = new Selected();
            currentSelected.setPath(videoFile.getAbsolutePath());
            selectedList.clear();
            selectedList.add(currentSelected);
            selectedAdapter.selected = selectedList;
            selectedAdapter.notifyDataSetChanged();
        } else if (requestCode == 108 && resultCode == RESULT_CANCELED && data != null) {
            // A cancelled trim clears the clip, so proceedToRender in video mode does nothing
            // until a new one is chosen.
            videoFile = null;
            selectedList.clear();
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            if (templateVersion == 1) {
                try {
                    Uri resultUri = UCrop.getOutput(data);
                    System.gc();
                    // Version 1: the crop is scaled to the template's image size and drawn at the
                    // template's left/top on a transparent canvas the size of the whole video,
                    // e.g. a 600 × 600 crop at left 60, top 340 on 720 × 1280, so each slideshow
                    // picture already has the final layout.
                    Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(resultUri.getPath()), Integer.parseInt(template.getResolution_size_x()), Integer.parseInt(template.getResolution_size_y()), false);
                    Bitmap resultBitmap = null;
                    try {
                        resultBitmap = Bitmap.createBitmap(Integer.parseInt(template.getVideo_width()), Integer.parseInt(template.getVideo_height()), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(resultBitmap);
                        canvas.drawBitmap(resultBitmap, 0.0F, 0.0F, null);
                        canvas.drawBitmap(cropped, currentSelected.getLeft(), currentSelected.getTop(), null);
                    } catch (Exception e) {
                        resultBitmap = Bitmap.createBitmap(Integer.parseInt(template.getVideo_width()), Integer.parseInt(template.getVideo_height()), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(resultBitmap);
                        canvas.drawBitmap(resultBitmap, 0.0F, 0.0F, null);
                        canvas.drawBitmap(cropped, currentSelected.getLeft(), currentSelected.getTop(), null);
                    }
                    if (!AppPaths.imageDir.exists()) AppPaths.imageDir.mkdirs();
                    // The file is named by captureCount, so a pick after a remove does not write
                    // over a kept image.
                    String savedPath = AppUtils.saveBitmap(resultBitmap, AppPaths.imageDir.getAbsolutePath(), "/img_" + captureCount + ".jpg");
                    currentSelected.setPath(savedPath);
                    imageList.setVisibility(View.VISIBLE);
                    selectedList.add(currentSelected);
                    selectedAdapter.selected = selectedList;
                    cropped.recycle();
                    resultBitmap.recycle();
                    selectedAdapter.notifyDataSetChanged();
                    // Transitions need at least two pictures, so their controls appear only then.
                    if (selectedList.size() > 1) {
                        transitionLayout.setVisibility(View.VISIBLE);
                    } else {
                        transitionLayout.setVisibility(View.GONE);
                    }
                    updateAddButtonVisibility();
                } catch (Exception e) {
                }
            } else if ((templateVersion == 2 || templateVersion == 3) && currentSelected != null) {
                // Versions 2 and 3 use the crop file as it is: its path goes into slot imageIndex
                // and the item is inserted at that index, so [A, C] with imageIndex 1 becomes [A,
                // B, C].
                imageInputs.get(imageIndex).setPath(UCrop.getOutput(data).getPath());
                currentSelected.setPath(UCrop.getOutput(data).getPath());
                selectedList.add(imageIndex, currentSelected);
                imageList.setVisibility(View.VISIBLE);
                selectedAdapter.selected = selectedList;
                selectedAdapter.notifyDataSetChanged();
                updateAddButtonVisibility();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public void onPause() {
        // Pauses both players when the screen leaves the foreground; onResume continues from the
        // same positions.
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when dialog is null.
        if (dialog == null) {
            if (player != null) {
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            }
            if (audioPlayer != null) {
                audioPlayer.seekTo(audioPlayer.getCurrentPosition());
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.start();
                }
            }
        }
        ProgressDialog progressDialog = AppUtils.progressDialog;
        // On API 23+ the write permission is requested with code 1 each time the screen resumes
        // without it.
        if (android.os.Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings; the screen stays
        // on while the activity is visible, renders included.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_preview);
        AppUtils.logScreen("PicSelectionActivity", PicSelectionActivity.this);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        mediaTypeGroup = (RadioGroup) findViewById(R.id.toggle);
        Glide.with(getApplicationContext()).load(R.drawable.screen).into(backgroundImage);
        addSoundText = (TextView) findViewById(R.id.add_sound_txt);
        titleText = (TextView) findViewById(R.id.title);
        addPhotoLayout = (RelativeLayout) findViewById(R.id.rl_addphoto);
        transitionLayout = (RelativeLayout) findViewById(R.id.rl_transition);
        playerCard = (CardView) findViewById(R.id.cv_view);
        // The template comes in as the "video" extra; without it the screen closes at once.
        template = (Template) getIntent().getSerializableExtra("video");
        if (template == null) {
            onBackPressed();
            return;
        }
        needsRender = true;
        // Named after the last segment of video_url, e.g. ".../clip.mp4" gives
        // downloadDir/clip.mp4.
        previewFile = new File(AppPaths.downloadDir + "/" + template.getVideo_url().substring(template.getVideo_url().lastIndexOf("/") + 1));
        if (!previewFile.getParentFile().exists()) previewFile.getParentFile().mkdirs();
        // The working files live in the template's folder, as built by
        // TemplateFilePaths.buildPath.
        lastFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/lastVideo.mp4"));
        finalFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/finalvideo.mp4"));
        new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/transparencyVideo.mp4"));
        videoFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/video.mp4"));
        rgbFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/rgb.mp4"));
        // The colour and mask videos may be stored as .mp4 or .webm; the .mp4 name wins when both
        // could apply.
        if (!rgbFile.exists()) rgbFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/rgb.webm"));
        alphaFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/alpha.mp4"));
        if (!alphaFile.exists()) alphaFile = new File(TemplateFilePaths.buildPath(template, new StringBuilder().append(AppPaths.templateDir).append("/"), "/alpha.webm"));
        titleText.setText(template.getTitle());
        thumbImage = (ImageView) findViewById(R.id.exo_thumb);
        Glide.with(this).load(AppUtils.getFullUrl(template.getThumb_image())).into(thumbImage);
        imageList = (RecyclerView) findViewById(R.id.rec_image);
        playerView = (PlayerView) findViewById(R.id.exo_preview);
        previewButton = (TextView) findViewById(R.id.preview);
        playButton = (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        addImageButton = (ImageView) findViewById(R.id.add_image);
        addImageButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.export)).setOnClickListener(this);
        selectedList.clear();
        // E.g. cmd "3,3,4" allows three pictures of 3, 3 and 4 s.
        imageDurations = template.getCmd().split(",");
        // Images left in tempImageDir by an earlier session are removed before new crops are
        // written there.
        AppUtils.deleteRecursive(PicSelectionActivity.this, AppPaths.tempImageDir);
        imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedAdapter = new SelectedImageAdapter(this, selectedList, this);
        imageList.setAdapter(selectedAdapter);
        // video_fix "1" shows the photo/video toggle; changing it clears videoFile and swaps the
        // add icon and the label colours.
        if (template.getVideo_fix().equalsIgnoreCase("1")) {
            titleText.setVisibility(View.GONE);
            mediaTypeGroup.setVisibility(View.VISIBLE);
            mediaTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    videoFile = null;
                    if (checkedId == R.id.rb_photo) {
                        addImageButton.setImageResource(R.drawable.addphoto_icon);
                        ((RadioButton) findViewById(R.id.rb_photo)).setTextColor(getResources().getColor(R.color.colorPrimary));
                        ((RadioButton) findViewById(R.id.rb_video)).setTextColor(getResources().getColor(R.color.white));
                    } else {
                        addImageButton.setImageResource(R.drawable.addvideo_icon);
                        ((RadioButton) findViewById(R.id.rb_photo)).setTextColor(getResources().getColor(R.color.white));
                        ((RadioButton) findViewById(R.id.rb_video)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            });
        }
        addMusicLayout = (RelativeLayout) findViewById(R.id.rl_addmusic);
        // audio_fix "0" lets the user add a song; the render tasks merge a song only under that
        // same condition.
        if (template.getAudio_fix().equalsIgnoreCase("0")) {
            addMusicLayout.setVisibility(View.VISIBLE);
            addMusicLayout.setOnClickListener(this);
            blink(addMusicLayout);
        } else {
            addMusicLayout.setVisibility(View.GONE);
        }
        transitionPanel = (LinearLayout) findViewById(R.id.ll_transition);
        fadeButton = (ImageView) findViewById(R.id.fade);
        simpleButton = (ImageView) findViewById(R.id.simple);
        crossfadeButton = (ImageView) findViewById(R.id.crossfade);
        zoomButton = (ImageView) findViewById(R.id.zoom);
        transitionButton = (ImageView) findViewById(R.id.iv_transition);
        Glide.with(this).load(R.drawable.fade).into(fadeButton);
        Glide.with(this).load(R.drawable.crossfade).into(crossfadeButton);
        Glide.with(this).load(R.drawable.simple).into(simpleButton);
        Glide.with(this).load(R.drawable.zoom).into(zoomButton);
        transitionButton.setOnClickListener(this);
        fadeButton.setOnClickListener(this);
        simpleButton.setOnClickListener(this);
        crossfadeButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        transitionView = findViewById(R.id.view_transition);
        transitionBackgroundView = findViewById(R.id.view_transition_bg);
        photoView = findViewById(R.id.view_photo);
        templateVersion = Integer.parseInt(template.getVersion());
        // Version 1 offers transitions. Versions 2 and 4 save a 100 × 100 watermark as
        // templateDir/logo.png, later added as an ffmpeg input, and parse python.json with the
        // template id as folder. Version 3 parses image.json for its slots and groups.
        if (templateVersion == 1) {
            transitionButton.setVisibility(View.VISIBLE);
            transitionBackgroundView.setVisibility(View.VISIBLE);
        } else if (templateVersion == 2 || templateVersion == 4) {
            transitionButton.setVisibility(View.GONE);
            transitionBackgroundView.setVisibility(View.GONE);
            Bitmap logoBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.watermark), 100, 100, false);
            AppPaths.logoPath = AppUtils.saveBitmap(logoBitmap, AppPaths.templateDir + "/", "logo.png");
            String templateId = template.getId();
            try {
                new ParseTemplateImagesTask().execute(getOutputFolder() + "/python.json", templateId);
            } catch (Exception e) {
                onRestart();
            }
        } else if (templateVersion == 3) {
            transitionButton.setVisibility(View.GONE);
            transitionBackgroundView.setVisibility(View.GONE);
            new ParseImageListTask().execute(getOutputFolder() + "/image.json");
        }
        // Reads length and size in the background; the even split in proceedToRender and the
        // progress formula use the values it sets.
        new VideoInfoTask().execute();
        imageList.setVisibility(View.GONE);
        // number_of_text may be empty, which counts as no texts.
        textCount = Integer.parseInt((!template.getNumber_of_text().equals("")) ? template.getNumber_of_text() : "0");
        if (MyApplication.b(PicSelectionActivity.this)) {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
            // Banner choice: the first non-empty key among "awsbanner1", "nativebanner3",
            // "banner3" and "fbbanner3". Then, when inAppLevel is above 0, one full-screen ad is
            // preloaded from the first non-empty of "appopen2", "appopen3", "interstitial3" and
            // "fbinterstitial3".
            if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PicSelectionActivity.this, adContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PicSelectionActivity.this, adContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner3", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PicSelectionActivity.this, adContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner3", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner3", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(PicSelectionActivity.this, adContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner3", ""), 1, "");
            }
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("inAppLevel", "1")) > 0) {
                if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen2", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadAppOpenAd(PicSelectionActivity.this, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen2", ""), PicSelectionActivity.this);
                } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen3", "").equalsIgnoreCase("")) {
                    AdManager manager = new AdManager();
                    manager.loadAppOpenAd(PicSelectionActivity.this, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("appopen3", ""), PicSelectionActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(PicSelectionActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, PicSelectionActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(PicSelectionActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, PicSelectionActivity.this);
                }
            }
        }
        // Starts the looping preview of the template's remote video.
        playPreview("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees both players when the activity goes away.
        releasePlayers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 102 goes on to the texts or the render. The render needs both permissions, but
        // only the first result is checked.
        if (102 == requestCode) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (textCount > 0) {
                    showTextInputDialog(textCount);
                } else {
                    showProgressDialog(template.getTitle());
                }
            }
        } else if (102 == requestCode) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showProgressDialog(template.getTitle());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // skipAds makes the ad flow leave without the app-open ad or the share screen. Ads are
        // tried only when inAppLevel is above 2; e.g. "3" goes through showAdThenExit, "1" leaves
        // at once.
        skipAds = true;
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showAdThenExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_image:
                // Once media are added, export stops downloading the template's own video and
                // takes the render path.
                needsRender = false;
                if (mediaTypeGroup.getCheckedRadioButtonId() == R.id.rb_photo) {
                    transitionPanel.setVisibility(View.GONE);
                    imageList.setVisibility(View.VISIBLE);
                    transitionView.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    // The new item gets the next position and the template's top/left offset, ""
                    // counting as 0.
                    currentSelected = new Selected();
                    currentSelected.setPosition(selectedList.size());
                    currentSelected.setTop(Integer.parseInt(template.getPosition_top().equalsIgnoreCase("") ? "0" : template.getPosition_top()));
                    currentSelected.setLeft(Integer.parseInt(template.getPosition_left().equalsIgnoreCase("") ? "0" : template.getPosition_left()));
                    // Free-count templates allow up to 6 pictures.
                    if (template.getImage_fix().equalsIgnoreCase("0")) {
                        if (selectedList.size() < 6) {
                            addPhotoLayout.setVisibility(View.VISIBLE);
                            showImageSourceDialog();
                        } else {
                            addPhotoLayout.setVisibility(View.GONE);
                            Context context = getApplicationContext();
                            AppUtils.showToast(context, 1, "Maximum 6 image selected...");
                        }
                    } else {
                        if (templateVersion == 1) {
                            if (imageDurations.length > selectedList.size()) {
                                addPhotoLayout.setVisibility(View.VISIBLE);
                                // The duration comes from the cmd entry at this position: with
                                // "3,3,4" and two pictures picked, the third gets 4 s.
                                currentSelected.setDuration(Float.parseFloat(imageDurations[selectedList.size()]));
                                showImageSourceDialog();
                            } else {
                                addPhotoLayout.setVisibility(View.GONE);
                                Context context = getApplicationContext();
                                AppUtils.showToast(context, 1, "Maximum " + imageDurations.length + " image selected...");
                            }
                        } else if (templateVersion == 2) {
                            // Versions 2 and 3 allow total_image pictures.
                            if (Integer.parseInt(template.getTotal_image()) > selectedList.size()) {
                                addPhotoLayout.setVisibility(View.VISIBLE);
                                showImageSourceDialog();
                            } else {
                                addPhotoLayout.setVisibility(View.GONE);
                                Context context = getApplicationContext();
                                AppUtils.showToast(context, 1, "Maximum " + template.getTotal_image() + " image selected...");
                            }
                        } else if (templateVersion == 3) {
                            if (Integer.parseInt(template.getTotal_image()) > selectedList.size()) {
                                addPhotoLayout.setVisibility(View.VISIBLE);
                                showImageSourceDialog();
                            } else {
                                addPhotoLayout.setVisibility(View.GONE);
                                Context context = getApplicationContext();
                                AppUtils.showToast(context, 1, "Maximum " + template.getTotal_image() + " image selected...");
                            }
                        } else {
                            if (imageDurations.length > selectedList.size()) {
                                addPhotoLayout.setVisibility(View.VISIBLE);
                                currentSelected.setDuration(Float.parseFloat(imageDurations[selectedList.size()]));
                                showImageSourceDialog();
                            } else {
                                addPhotoLayout.setVisibility(View.GONE);
                                Context context = getApplicationContext();
                                AppUtils.showToast(context, 1, "Maximum " + imageDurations.length + " image selected...");
                            }
                        }
                    }
                } else {
                    transitionPanel.setVisibility(View.GONE);
                    imageList.setVisibility(View.VISIBLE);
                    transitionView.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    // Video mode holds one clip, so the selection is cleared and the gallery opens
                    // in video mode as 107, or storage permissions are requested with code 101.
                    selectedList.clear();
                    currentSelected = new Selected();
                    currentSelected.setPosition(selectedList.size());
                    currentSelected.setTop(Integer.parseInt(template.getPosition_top().equalsIgnoreCase("") ? "0" : template.getPosition_top()));
                    currentSelected.setLeft(Integer.parseInt(template.getPosition_left().equalsIgnoreCase("") ? "0" : template.getPosition_left()));
                    galleryIntent = new Intent(getApplicationContext(), GalleryViewActivity.class);
                    galleryIntent.putExtra("type", "video");
                    if (android.os.Build.VERSION.SDK_INT < 23) {
                        startActivityForResult(galleryIntent, 107);
                    } else {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            startActivityForResult(galleryIntent, 107);
                        } else {
                            ActivityCompat.requestPermissions(PicSelectionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                        }
                    }
                }
                break;
            // Export takes one of three paths: the template's own video while needsRender is true,
            // a new render when rendered is true, or a copy of the last render.
            case R.id.export:
                pausePlayers();
                if (needsRender) {
                    exportMode = "export";
                    // Already downloaded: copy it out right away.
                    if (previewFile.exists()) {
                        pausePlayers();
                        File videoToExport = previewFile;
                        exportIfRequested(videoToExport);
                        return;
                    }
                    if (!previewFile.exists()) {
                        try {
                            // Otherwise the empty file is created and filled by VideoDownloadTask,
                            // shown in the same dialog layout as a render, with a native ad from
                            // "native1" or "fbnative1".
                            previewFile.createNewFile();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                    final File outputFile = previewFile;
                    String dialogTitle = template.getTitle();
                    pausePlayers();
                    System.gc();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PicSelectionActivity.this, R.style.CustomDialog);
                    View view = getLayoutInflater().inflate(R.layout.item_dialog, null);
                    builder.setView(view);
                    dialog = builder.create();
                    doneButton = (ImageView) view.findViewById(R.id.done);
                    titleText = (TextView) view.findViewById(R.id.title);
                    cancelButton = (ImageView) view.findViewById(R.id.cancel);
                    if (dialogTitle == null) dialogTitle = "";
                    titleText.setText(dialogTitle);
                    step1Layout = (LinearLayout) view.findViewById(R.id.ll_layout1);
                    step2Layout = (LinearLayout) view.findViewById(R.id.ll_layout2);
                    step1Layout.setVisibility(View.VISIBLE);
                    step2Layout.setVisibility(View.GONE);
                    ImageView dialogBackground = (ImageView) view.findViewById(R.id.iv_dailogbg);
                    progressBar = (AppCompatSeekBar) view.findViewById(R.id.progressBar);
                    progressBar.setMax(100);
                    progressBar.setIndeterminate(false);
                    progressBar.setOnSeekBarChangeListener(new ExportSeekBarListener(PicSelectionActivity.this));
                    FrameLayout adContainer = (FrameLayout) view.findViewById(R.id.ad_frame);
                    if (MyApplication.b(PicSelectionActivity.this)) {
                        if (!PrefsHelper.getString(PicSelectionActivity.this, "native1", "").equalsIgnoreCase("")) {
                            AdManager manager = new AdManager();
                            manager.loadNativeAd(PicSelectionActivity.this, adContainer, PrefsHelper.getString(PicSelectionActivity.this, "native1", ""), 0);
                        } else if (!PrefsHelper.getString(PicSelectionActivity.this, "fbnative1", "").equalsIgnoreCase("")) {
                            AdManager manager = new AdManager();
                            manager.loadNativeAd(PicSelectionActivity.this, adContainer, PrefsHelper.getString(PicSelectionActivity.this, "fbnative1", ""), 1);
                        }
                    }
                    downloadTask = new VideoDownloadTask();
                    downloadTask.execute(outputFile);
                    // PicDeleteListener and ExportDoneListener get the target file for the
                    // dialog's cancel and done buttons.
                    cancelButton.setOnClickListener(new PicDeleteListener(PicSelectionActivity.this, outputFile));
                    doneButton.setOnClickListener(new ExportDoneListener(PicSelectionActivity.this, outputFile));
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                String outputPath;
                // Changes are pending, so render again in export mode.
                if (rendered) {
                    exportMode = "export";
                    proceedToRender();
                } else {
                    pausePlayers();
                    // Same choice of last output as the render dialog's done button: lastFile
                    // after version 1/3 texts or after a song merge in versions 2/4, finalFile
                    // otherwise.
                    if (template.getText_post_status().equalsIgnoreCase("yes") && textCount > 0 && (templateVersion == 1 || templateVersion == 3)) {
                        AppPaths.outputPath = lastFile.getAbsolutePath();
                        outputPath = AppPaths.outputPath;
                    } else if (!template.getAudio_fix().equalsIgnoreCase("0") || (templateVersion != 2 && templateVersion != 4) || audioPath.equalsIgnoreCase("")) {
                        AppPaths.outputPath = finalFile.getAbsolutePath();
                        outputPath = AppPaths.outputPath;
                    } else {
                        AppPaths.outputPath = lastFile.getAbsolutePath();
                        outputPath = AppPaths.outputPath;
                    }
                    exportVideo(outputPath);
                }
                break;
            case R.id.fade:
                // Each transition choice needs a new slideshow, so rendered is set and the panel
                // closes; the simple, crossfade and zoom cases below do the same.
                transitionType = "fade";
                rendered = true;
                transitionPanel.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_transition:
                // The transition panel opens only with two or more pictures.
                if (selectedList.size() > 1) {
                    imageList.setVisibility(View.GONE);
                    transitionView.setVisibility(View.VISIBLE);
                    photoView.setVisibility(View.GONE);
                    transitionPanel.setVisibility(View.VISIBLE);
                } else {
                    Context context = getApplicationContext();
                    AppUtils.showToast(context, 1, "Please select two or more images..");
                }
                break;
            case R.id.play:
                // Play and preview both render again in preview mode when something changed, and
                // otherwise just resume the current player.
                if (rendered) {
                    pausePlayers();
                    exportMode = "preview";
                    proceedToRender();
                } else if (player != null) {
                    player.setPlayWhenReady(true);
                }
                break;
            case R.id.preview:
                if (rendered) {
                    pausePlayers();
                    exportMode = "preview";
                    proceedToRender();
                } else if (player != null) {
                    player.setPlayWhenReady(true);
                }
                break;
            case R.id.rl_addmusic:
                // The song picker returns as 104.
                needsRender = false;
                startActivityForResult(new Intent(getApplicationContext(), SongSelectActivity.class), 104);
                break;
            case R.id.simple:
                transitionType = "simple";
                rendered = true;
                transitionPanel.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                break;
            case R.id.crossfade:
                transitionType = "crossfade";
                rendered = true;
                transitionPanel.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                break;
            case R.id.zoom:
                transitionType = "zoom";
                rendered = true;
                transitionPanel.setVisibility(View.GONE);
                imageList.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
    }

    /**
     * Downloads the template's video into the given file in 4 KB chunks for the export button,
     * moving the bar as it goes; any failure closes the dialog, deletes the partial file and
     * yields null.
     */
    public class VideoDownloadTask extends AsyncTask<File, Integer, File> {
        @Override
        public File doInBackground(final File... params) {
            File exportFile = params[0];
            try {
                final URL url = new URL(AppUtils.getFullUrl(template.getVideo_url()));
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                final int fileLength = connection.getContentLength();
                DataInputStream inputStream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(exportFile));
                byte[] chunk = new byte[4096];
                int totalRead = 0;
                int read;
                while ((read = inputStream.read(chunk)) != -1) {
                    totalRead += read;
                    outputStream.write(chunk, 0, read);
                    // Percent of bytes read, e.g. 1 048 576 of 4 194 304 gives 25.
                    PicSelectionActivity.ProgressRunnable updateRunnable = new ProgressRunnable(totalRead * 100 / fileLength);
                    new Thread(updateRunnable).start();
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                return exportFile;
            } catch (RuntimeException runtime) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } catch (FileNotFoundException fnf) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } catch (IOException io) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            }
            exportFile.delete();
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(File exportFile) {
            super.onPostExecute(exportFile);
            // Only a finished download switches the dialog to its done state.
            if (exportFile != null) {
                showSavedVideoLayout();
            }
        }
    }

    /**
     * Carries one progress value to the bar. Each is started on its own thread by the log callback
     * or the download, and posts to uiHandler because views may only change on the main thread.
     */
    public class ProgressRunnable implements Runnable {
        private int progress;

        public ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only increases, so an update that arrives after a larger one can't move the
                    // bar back.
                    if (progressBar.getProgress() < progress) {
                        progressBar.setProgress(progress);
                    }
                }
            });
        }
    }

    /**
     * Video mode: merges the template's animated layer over the user's trimmed clip in one ffmpeg
     * run that writes finalFile.
     */
    public class RenderTask extends AsyncTask<String, Void, Integer> {
        public String[] ffmpegArgs;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            progressOffset = 0;
            progressBar.setProgress(0);
            // The whole bar, or half of it when a text pass will follow.
            progressStep = 100;
            if (template.getText_post_status().equalsIgnoreCase("yes") && textCount > 0) {
                progressStep = 50;
            }
            if (!new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).exists()) {
                new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).mkdirs();
            }
            // ffmpeg runs without -y here, so an existing finalFile is removed first.
            if (finalFile.exists()) finalFile.delete();
            if (templateVersion == 1 || templateVersion == 3) {
                if (template.getAudio_fix().equalsIgnoreCase("0")) {
                    if (!audioPath.equalsIgnoreCase("")) {
                        // Inputs: 0 colour video, 1 mask, 2 the clip, 3 the song. alphamerge uses
                        // the mask as the colour video's alpha, overlay puts that layer on the
                        // clip, -map 3:a:0 takes the song's audio and -shortest ends with the
                        // shorter stream.
                        ffmpegArgs = new String[]{"-i", rgbFile.getAbsolutePath(), "-i", alphaFile.getAbsolutePath(), "-itsoffset", "0", "-i", videoFile.getAbsolutePath(), "-i", audioPath, "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-filter_complex", "[0][1]alphamerge[ia];[2][ia]overlay", "-map", "3:a:0", "-shortest", "-qscale:v", "0", finalFile.getAbsolutePath()};
                    } else {
                        // No song chosen: the same graph without an audio input.
                        ffmpegArgs = new String[]{"-i", rgbFile.getAbsolutePath(), "-i", alphaFile.getAbsolutePath(), "-itsoffset", "0", "-i", videoFile.getAbsolutePath(), "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-filter_complex", "[0][1]alphamerge[ia];[2][ia]overlay", "-qscale:v", "0", finalFile.getAbsolutePath()};
                    }
                } else {
                    ffmpegArgs = new String[]{"-i", rgbFile.getAbsolutePath(), "-i", alphaFile.getAbsolutePath(), "-itsoffset", "0", "-i", videoFile.getAbsolutePath(), "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-filter_complex", "[0][1]alphamerge[ia];[2][ia]overlay", "-qscale:v", "0", finalFile.getAbsolutePath()};
                }
            } else if (templateVersion == 2) {
                // Version 2: the first static input, then the clip, fixed encoder options, and the
                // template arrays in the order m, v, n, g, c, o (with music only), d and s. "v"
                // goes through replaceTokensWithFolder so texts and folder paths are filled in;
                // without music the audio is copied.
                List<String> argsList = new ArrayList<>();
                JSONArray staticInputsArray = templateJson.optJSONArray("static_inputs");
                argsList.add("-i");
                argsList.add(AppPaths.templateDir + File.separator + templateFolder + File.separator + ((JSONObject) staticInputsArray.opt(0)).optString("name"));
                argsList.add("-itsoffset");
                argsList.add("0");
                argsList.add("-i");
                argsList.add(videoFile.getAbsolutePath());
                argsList.add("-preset");
                argsList.add("ultrafast");
                argsList.add("-movflags");
                argsList.add("+faststart");
                argsList.add("-crf");
                argsList.add("15");
                JSONArray arrayEM = templateJson.optJSONArray("m");
                if (arrayEM.length() != 0) {
                    for (int i = 0; i < arrayEM.length(); i++) {
                        argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayEM.optString(i)));
                    }
                }
                JSONArray arrayEV = templateJson.optJSONArray("v");
                if (arrayEV.length() != 0) {
                    for (int i = 0; i < arrayEV.length(); i++) {
                        argsList.add(replaceTokensWithFolder(PicSelectionActivity.this, arrayEV.optString(i)));
                    }
                }
                JSONArray arrayEN = templateJson.optJSONArray("n");
                if (arrayEN.length() != 0) {
                    for (int i = 0; i < arrayEN.length(); i++) {
                        argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayEN.optString(i)));
                    }
                }
                JSONArray arrayEG = templateJson.optJSONArray("g");
                if (arrayEG.length() != 0) {
                    for (int i = 0; i < arrayEG.length(); i++) {
                        argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayEG.optString(i)));
                    }
                }
                JSONArray arrayEC = templateJson.optJSONArray("c");
                if (arrayEC.length() != 0) {
                    for (int i = 0; i < arrayEC.length(); i++) {
                        argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayEC.optString(i)));
                    }
                }
                if (!musicInputPath.equals("")) {
                    JSONArray arrayEO = templateJson.optJSONArray("o");
                    if (arrayEO.length() != 0) {
                        for (int i = 0; i < arrayEO.length(); i++) {
                            argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayEO.optString(i)));
                        }
                    }
                }
                JSONArray arrayED = templateJson.optJSONArray("d");
                if (arrayED.length() != 0) {
                    for (int i = 0; i < arrayED.length(); i++) {
                        argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayED.optString(i)));
                    }
                }
                JSONArray arrayES = templateJson.optJSONArray("s");
                if (arrayES.length() != 0) {
                    for (int i = 0; i < arrayES.length(); i++) {
                        argsList.add(replaceTemplateTokens(PicSelectionActivity.this, arrayES.optString(i)));
                    }
                }
                if (musicInputPath.equals("")) {
                    argsList.add("-c:a");
                    argsList.add("copy");
                }
                argsList.add("-flags");
                argsList.add("+global_header");
                argsList.add("-qscale:v");
                argsList.add("0");
                argsList.add(finalFile.getAbsolutePath());
                ffmpegArgs = argsList.toArray(new String[argsList.size()]);
            }
        }

        @Override
        public Integer doInBackground(String... params) {
            // Runs ffmpeg on the background thread; return code 0 means success.
            return FFmpeg.execute(ffmpegArgs);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Next pass: without texts, the song merge or the end; with texts, the drawtext pass
            // for versions 1 and 3, while version 2 goes to the song merge or the end.
            if (result.intValue() == 0) {
                scanMediaFile(finalFile.getAbsolutePath());
                if (!template.getText_post_status().equalsIgnoreCase("yes") || textCount <= 0) {
                    if (template.getAudio_fix().equalsIgnoreCase("0") && !audioPath.equalsIgnoreCase("")) {
                        new AudioMergeTask().execute();
                    } else {
                        showSavedVideoLayout();
                    }
                } else if (templateVersion == 1 || templateVersion == 3) {
                    new TextOverlayTask().execute();
                } else if (templateVersion == 2) {
                    if (template.getAudio_fix().equalsIgnoreCase("0") && !audioPath.equalsIgnoreCase("")) {
                        new AudioMergeTask().execute();
                    } else {
                        showSavedVideoLayout();
                    }
                } else {
                    showSavedVideoLayout();
                }
            } else if (result.intValue() == 255) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } else {
                try { dialog.dismiss(); } catch (Exception ignored) { }
                sendCrashReport(PicSelectionActivity.this, template.getId());
            }
        }
    }

    /**
     * Turns the picked images into videoFile: a filter graph for version 1 transitions with two or
     * more pictures, otherwise a concat list. AlphaMergeTask follows on success.
     */
    public class SlideshowTask extends AsyncTask<String, Void, Integer> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        public Integer doInBackground(String... params) {
            StringBuilder argsBuilder = new StringBuilder();
            StringBuilder fullFilterBuilder = new StringBuilder();
            StringBuilder mergeFilterBuilder = new StringBuilder();
            File workDir = new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/")));
            if (!workDir.exists()) workDir.mkdirs();
            if (videoFile.exists()) videoFile.delete();
            String[] args = null;
            // The slideshow takes 25 % of the bar, 20 % when a text pass follows.
            progressStep = 25;
            if (templateVersion == 1 && selectedList.size() > 1 && !transitionType.equalsIgnoreCase("simple")) {
                if (template.getText_post_status().equalsIgnoreCase("yes") && textCount > 0) {
                    progressStep = 20;
                }
                int i;
                // Crossfade: every picture loops for its duration; each later one fades in over 1
                // s with alpha, is shifted to start where the earlier durations end and is
                // overlaid on the running result. With three 3 s pictures the fades start at 3 and
                // 6 s.
                if (transitionType.equalsIgnoreCase("crossfade")) {
                    float offset = 4.0F;
                    for (i = 0; i < selectedList.size(); i++) {
                        if (i == 0) {
                            argsBuilder.append("-loop 1 -t ");
                        } else {
                            argsBuilder.append(" -loop 1 -t ");
                        }
                        argsBuilder.append(selectedList.get(i).getDuration());
                        argsBuilder.append(" -i ");
                        argsBuilder.append(selectedList.get(i).getPath());
                        int nextIndex = i + 1;
                        if (selectedList.size() != nextIndex) {
                            if (i == 0) {
                                offset = selectedList.get(i).getDuration();
                                mergeFilterBuilder.append("[" + i + "][f" + i + "]overlay[bg" + nextIndex + "];");
                            } else {
                                offset = offset + selectedList.get(i).getDuration();
                                mergeFilterBuilder.append("[bg" + i + "][f" + i + "]overlay[bg" + nextIndex + "];");
                            }
                            fullFilterBuilder.append("[" + nextIndex + "]format=yuva444p,fade=d=1:t=in:alpha=1,setpts=PTS-STARTPTS+" + offset + "/TB[f" + i + "];");
                        }
                        // On the last picture the final overlay's label is cut off, so with three
                        // pictures the graph ends
                        // "[0][f0]overlay[bg1];[bg1][f1]overlay,fps=24,format=yuv420p[v]".
                        if (selectedList.size() == nextIndex && mergeFilterBuilder.length() > 0 && mergeFilterBuilder.toString().contains("overlay")) {
                            fullFilterBuilder.append(mergeFilterBuilder.substring(0, mergeFilterBuilder.toString().lastIndexOf("overlay")));
                            fullFilterBuilder.append("overlay,");
                            fullFilterBuilder.append("fps=24,format=yuv420p[v]");
                        }
                    }
                } else if (transitionType.equalsIgnoreCase("fade")) {
                    // Fade: each picture fades out over 1 s from a time equal to its duration,
                    // every picture after the first also fades in over its first second, and
                    // concat joins them, e.g.
                    // "[1:v]fade=t=in:st=0:d=1,fade=t=out:st=3.0:d=1[v1];".
                    for (i = 0; i < selectedList.size(); i++) {
                        if (i == 0) {
                            argsBuilder.append("-loop 1 -t ");
                            fullFilterBuilder.append("[" + i + ":v]fade=t=out:st=" + selectedList.get(i).getDuration() + ":d=1[v" + i + "];");
                        } else {
                            argsBuilder.append(" -loop 1 -t ");
                            fullFilterBuilder.append("[" + i + ":v]fade=t=in:st=0:d=1,fade=t=out:st=" + selectedList.get(i).getDuration() + ":d=1[v" + i + "];");
                        }
                        argsBuilder.append(selectedList.get(i).getDuration());
                        argsBuilder.append(" -i ");
                        argsBuilder.append(selectedList.get(i).getPath());
                        mergeFilterBuilder.append("[v" + i + "]");
                    }
                    mergeFilterBuilder.append("concat=n=" + selectedList.size() + ":v=1:a=0,fps=24,format=yuv420p[v]");
                    fullFilterBuilder.append(mergeFilterBuilder);
                } else {
                    String input;
                    // Zoom: pictures are not looped; zoompan turns each into d = duration × 25
                    // frames (3 s gives 75.0) at the video size. Even positions start at zoom 1.1
                    // and shrink by 0.001 per frame down to no less than 1.001; odd ones grow by
                    // 0.001 from 1 up to 1.1 around the centre.
                    if (transitionType.equalsIgnoreCase("zoom")) {
                        for (i = 0; i < selectedList.size(); i++) {
                            if (i == 0) {
                                argsBuilder.append("-i ");
                            } else {
                                argsBuilder.append(" -i ");
                            }
                            if (i % 2 == 0) {
                                input = "[" + i + "]scale=" + videoWidth + ":" + videoHeight + ",setsar=0[" + i + "_scalled];[";
                                fullFilterBuilder.append(input + i + "_scalled]zoompan=z='if(lte(zoom,1.0),1.1,max(1.001,zoom-0.0010))':d=" + (selectedList.get(i).getDuration() * 25.0F) + ":s=" + videoWidth + "x" + videoHeight + "[v" + i + "];");
                            } else {
                                String input2 = "[" + i + "]scale=" + videoWidth + ":" + videoHeight + ",setsar=0[" + i + "_scalled];[";
                                fullFilterBuilder.append(input2 + i + "_scalled]zoompan=z='min(zoom+0.0010,1.1)':x='iw/2-(iw/pzoom/2)':y='ih/2-(ih/pzoom/2)':d=" + (selectedList.get(i).getDuration() * 25.0F) + ":s=" + videoWidth + "x" + videoHeight + "[v" + i + "];");
                            }
                            mergeFilterBuilder.append("[v" + i + "]");
                            argsBuilder.append(selectedList.get(i).getPath());
                        }
                        mergeFilterBuilder.append("concat=n=" + selectedList.size() + ":v=1:a=0,fps=24,format=yuv420p[v]");
                        fullFilterBuilder.append(mergeFilterBuilder);
                    } else if (transitionType.equalsIgnoreCase("zoomout")) {
                        // Zoomout: every picture uses the shrinking zoom of the even positions.
                        for (i = 0; i < selectedList.size(); i++) {
                            if (i == 0) {
                                argsBuilder.append("-i ");
                            } else {
                                argsBuilder.append(" -i ");
                            }
                            input = "[" + i + "]scale=" + videoWidth + ":" + videoHeight + ",setsar=0[" + i + "_scalled];[";
                            fullFilterBuilder.append(input + i + "_scalled]zoompan=z='if(lte(zoom,1.0),1.1,max(1.001,zoom-0.0010))':d=" + (selectedList.get(i).getDuration() * 25.0F) + ":s=" + videoWidth + "x" + videoHeight + "[v" + i + "];");
                            mergeFilterBuilder.append("[v" + i + "]");
                            argsBuilder.append(selectedList.get(i).getPath());
                        }
                        mergeFilterBuilder.append("concat=n=" + selectedList.size() + ":v=1:a=0,fps=24,format=yuv420p[v]");
                        fullFilterBuilder.append(mergeFilterBuilder);
                    }
                }
                // filterArgs has exactly 11 entries, which is why 11 is added to the input count
                // and copied after the inputs.
                String[] filterArgs = {"-filter_complex", fullFilterBuilder.toString(), "-map", "[v]", "-preset", "ultrafast", "-movflags", "+faststart", "-qscale:v", "0", videoFile.getAbsolutePath()};
                // The input arguments are joined with single spaces and split again here, at the
                // spaces before an option, a number or an absolute path, so that a space inside a
                // folder name (the app's own storage folder has some) stays in its path.
                String[] inputArgs = argsBuilder.toString().split(" (?=-|\\d|/)");
                args = new String[inputArgs.length + 11];
                System.arraycopy(inputArgs, 0, args, 0, inputArgs.length);
                System.arraycopy(filterArgs, 0, args, inputArgs.length, 11);
                return FFmpeg.execute(args);
            }
            // Without transitions the images are fed to ffmpeg's concat demuxer through a list file.
            String listFileName = new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".txt";
            try {
                File dataDir = AppPaths.tempImageDir;
                if (!dataDir.exists()) dataDir.mkdirs();
                File listFile = new File(dataDir, listFileName);
                if (listFile.exists()) {
                    listFile.delete();
                    listFile.createNewFile();
                }
                textListFile = listFile;
                FileWriter writer = new FileWriter(listFile, true);
                // Version 1 lists each picture with its duration, as "file  '<path>'" followed by
                // "duration 3.0".
                if (templateVersion == 1) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        writer.append("file  '" + selectedList.get(i).getPath() + "'\nduration " + selectedList.get(i).getDuration() + "\n");
                    }
                    writer.flush();
                    writer.close();
                } else if (templateVersion == 3) {
                    // Version 3 composites each group on a transparent canvas the size of the
                    // video: its pictures come from imageInputs in order, scaled to their slot and
                    // drawn at the group's left/top positions. The counter runs across groups, so
                    // groups of 2 and 3 use slots 0–1 and 2–4 and are saved as img_2.jpg and
                    // img_5.jpg, each with its group's cmd as duration. A failing group is left
                    // out.
                    int imageCounter = 0;
                    for (Image group : imageGroups) {
                        try {
                            System.gc();
                            Bitmap background = null;
                            try {
                                background = Bitmap.createBitmap(Integer.parseInt(template.getVideo_width()), Integer.parseInt(template.getVideo_height()), Bitmap.Config.ARGB_8888);
                            } catch (Exception ignored) {
                                background = Bitmap.createBitmap(Integer.parseInt(template.getVideo_width()), Integer.parseInt(template.getVideo_height()), Bitmap.Config.ARGB_8888);
                            }
                            Canvas canvas = new Canvas(background);
                            canvas.drawBitmap(background, 0F, 0F, null);
                            for (int j = 0; j < group.getImageCount(); j++) {
                                Bitmap image = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imageInputs.get(imageCounter).getpath()), imageInputs.get(imageCounter).getwidth(), imageInputs.get(imageCounter).getheight(), false);
                                canvas.drawBitmap(image, Float.parseFloat(group.getPosition_left()[j]), Float.parseFloat(group.getPosition_top()[j]), null);
                                imageCounter++;
                                image.recycle();
                            }
                            if (!AppPaths.imageDir.exists()) AppPaths.imageDir.mkdirs();
                            writer.append("file  '" + AppUtils.saveBitmap(background, AppPaths.imageDir.getAbsolutePath(), "/img_" + imageCounter + ".jpg") + "'\nduration " + group.getCmd() + "\n");
                            background.recycle();
                        } catch (Exception ignored) {
                        }
                    }
                    writer.flush();
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The concat option -safe 0 lets the list hold absolute paths, fps=24 turns the timed
            // stills into a steady frame rate, and yuv420p is the pixel format common players
            // expect.
            args = new String[]{"-f", "concat", "-safe", "0", "-i", textListFile.getAbsolutePath(), "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-vf", "fps=24", "-pix_fmt", "yuv420p", "-qscale:v", "0", videoFile.getAbsolutePath()};
            return FFmpeg.execute(args);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Success goes on to AlphaMergeTask; 255 is a cancel and other codes are reported.
            if (result.intValue() == 0) {
                new AlphaMergeTask().execute();
            } else if (result.intValue() == 255) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } else {
                try { dialog.dismiss(); } catch (Exception ignored) { }
                sendCrashReport(PicSelectionActivity.this, template.getId());
            }
        }
    }

    /**
     * Lays the template's colour and mask videos over the slideshow into finalFile, with the
     * song's audio when one was chosen and audio_fix is "0".
     */
    public class AlphaMergeTask extends AsyncTask<String, Void, Integer> {
        public String[] ffmpegArgs;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The slideshow's share becomes the offset and the rest is this pass's share, halved
            // when texts follow: with texts, offset 20 and step 40, leaving 60–100 for the text
            // pass; without, offset 25 and step 75.
            progressOffset = progressStep;
            progressBar.setProgress(progressOffset);
            progressStep = 100 - progressOffset;
            if (template.getText_post_status().equalsIgnoreCase("yes") && textCount > 0) {
                progressStep = (100 - progressOffset) / 2;
            }
            if (!new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).exists()) {
                new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).mkdirs();
            }
            if (finalFile.exists()) finalFile.delete();
            if (template.getAudio_fix().equalsIgnoreCase("0")) {
                if (!audioPath.equalsIgnoreCase("")) {
                    // Same graph as RenderTask for versions 1 and 3: inputs 0 colour video, 1
                    // mask, 2 slideshow, 3 song.
                    ffmpegArgs = new String[]{"-i", rgbFile.getAbsolutePath(), "-i", alphaFile.getAbsolutePath(), "-itsoffset", "0", "-i", videoFile.getAbsolutePath(), "-i", audioPath, "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-filter_complex", "[0][1]alphamerge[ia];[2][ia]overlay", "-map", "3:a:0", "-shortest", "-qscale:v", "0", finalFile.getAbsolutePath()};
                } else {
                    ffmpegArgs = new String[]{"-i", rgbFile.getAbsolutePath(), "-i", alphaFile.getAbsolutePath(), "-itsoffset", "0", "-i", videoFile.getAbsolutePath(), "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-filter_complex", "[0][1]alphamerge[ia];[2][ia]overlay", "-qscale:v", "0", finalFile.getAbsolutePath()};
                }
            } else {
                ffmpegArgs = new String[]{"-i", rgbFile.getAbsolutePath(), "-i", alphaFile.getAbsolutePath(), "-itsoffset", "0", "-i", videoFile.getAbsolutePath(), "-preset", "ultrafast", "-movflags", "+faststart", "-crf", "18", "-filter_complex", "[0][1]alphamerge[ia];[2][ia]overlay", "-qscale:v", "0", finalFile.getAbsolutePath()};
            }
        }

        @Override
        public Integer doInBackground(String... params) {
            return FFmpeg.execute(ffmpegArgs);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result.intValue() == 0) {
                scanMediaFile(finalFile.getAbsolutePath());
                // Texts go next when the template draws them after rendering; otherwise the render
                // is done.
                if (template.getText_post_status().equalsIgnoreCase("yes") && textCount > 0) {
                    new TextOverlayTask().execute();
                } else {
                    showSavedVideoLayout();
                }
            } else if (result.intValue() == 255) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } else {
                try { dialog.dismiss(); } catch (Exception ignored) { }
                sendCrashReport(PicSelectionActivity.this, template.getId());
            }
        }
    }

    /**
     * Draws the user's texts on finalFile with drawtext and writes lastFile, copying the audio.
     */
    public class TextOverlayTask extends AsyncTask<String, Void, Integer> {
        public String[] ffmpegArgs;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Moves the bar to the start of this pass's share; progressStep is kept from the
            // previous pass.
            progressOffset += progressStep;
            progressBar.setProgress(progressOffset);
            if (!new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).exists()) {
                new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).mkdirs();
            }
            if (lastFile.exists()) lastFile.delete();
            String filter = "";
            if (templateVersion == 1 || templateVersion == 3) {
                // One drawtext per text, comma-separated, e.g.
                // drawtext=fontfile='<templateDir>/<id>/font.ttf':x=10.0:y=20.0:fontsize=40.0:fontcolor=white:box=0:enable='between(t,0.0,3.0)':text=Hello.
                // The font is read from the folder named by the template id.
                for (int i = 0; i < textCount; i++) {
                    // Centered texts get an x position estimated from font size and text length.
                    float positionX = (textItems.size() != textCount || textItems.get(i).getTextAlign() == null || !textItems.get(i).getTextAlign().toLowerCase().equalsIgnoreCase("yes"))
                            ? textItems.get(i).getPosition().getX()
                            : (videoWidth - ((textItems.get(i).getSize() / getResources().getDisplayMetrics().density) * textItems.get(i).getName().length())) / 2F;
                    StringBuilder filterBuilder = new StringBuilder();
                    filterBuilder.append("drawtext=fontfile='" + AppPaths.templateDir + "/" + template.getId() + "/" + textItems.get(i).getFontStyle() + "':");
                    filterBuilder.append("x=" + positionX + ":");
                    filterBuilder.append("y=" + textItems.get(i).getPosition().getY() + ":");
                    filterBuilder.append("fontsize=" + textItems.get(i).getSize() + ":");
                    filterBuilder.append("fontcolor=" + textItems.get(i).getColor() + ":box=0:");
                    filterBuilder.append("enable='between(t," + textItems.get(i).getTimer().getStart() + ",");
                    filterBuilder.append(textItems.get(i).getTimer().getEnd() + ")':");
                    filterBuilder.append("text=" + escapeDrawText(textItems.get(i).getName()));
                    filterBuilder.append(textCount == i + 1 ? "" : ",");
                    filter += filterBuilder.toString();
                }
            }
            // A single drawtext is used as it is; two or more are wrapped in [in]…[out] labels.
            filter = (textCount == 1) ? filter.trim() : "[in]" + filter.trim() + "[out]";
            ffmpegArgs = new String[]{"-i", finalFile.getAbsolutePath(), "-vf", filter, "-y", "-c:a", "copy", "-movflags", "+faststart", "-qscale:v", "0", lastFile.getAbsolutePath()};
        }

        @Override
        public Integer doInBackground(String... params) {
            return FFmpeg.execute(ffmpegArgs);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result.intValue() == 0) {
                scanMediaFile(lastFile.getAbsolutePath());
                if (template.getAudio_fix().equalsIgnoreCase("0") && !audioPath.equalsIgnoreCase("")) {
                    // The song merge reads finalFile and rewrites lastFile: the texts go with it.
                    lastFile.renameTo(finalFile);
                    new AudioMergeTask().execute();
                } else {
                    showSavedVideoLayout();
                }
            } else if (result.intValue() == 255) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } else {
                try { dialog.dismiss(); } catch (Exception ignored) { }
                sendCrashReport(PicSelectionActivity.this, template.getId());
            }
        }
    }

    /**
     * Puts the song under finalFile's picture into lastFile: the video stream is copied, the
     * song's first audio stream is mapped and -shortest ends at the shorter of the two.
     */
    public class AudioMergeTask extends AsyncTask<String, Void, Integer> {
        public String[] ffmpegArgs;
        public PicSelectionActivity activity = PicSelectionActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            System.gc();
            // Advances the bar by the previous pass's share before this run.
            progressOffset += progressStep;
            progressBar.setProgress(progressOffset);
            if (!new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).exists()) {
                new File(TemplateFolders.buildFolder(template, new StringBuilder().append(AppPaths.templateDir).append("/"))).mkdirs();
            }
            if (lastFile.exists()) lastFile.delete();
            ffmpegArgs = new String[]{"-i", finalFile.getAbsolutePath(), "-i", audioPath, "-movflags", "+faststart", "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-shortest", lastFile.getAbsolutePath()};
        }

        @Override
        public Integer doInBackground(String... params) {
            return FFmpeg.execute(ffmpegArgs);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result.intValue() == 0) {
                // Success hands over to PicSelectionResetRunnable on the main thread.
                runOnUiThread(new PicSelectionResetRunnable(this));
            } else if (result.intValue() == 255) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } else {
                try { dialog.dismiss(); } catch (Exception ignored) { }
                sendCrashReport(PicSelectionActivity.this, template.getId());
            }
        }
    }

    /**
     * Versions 2 and 4 in image mode: builds one ffmpeg command from python.json and the filled
     * slots and writes finalFile; the song merge or PicSelectionRefreshRunnable follows.
     */
    public class FinalRenderTask extends AsyncTask<String, Void, Integer> {
        public PicSelectionActivity activity = PicSelectionActivity.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        public Integer doInBackground(String... params) {
            progressStep = 100;
            List<String> arguments = new ArrayList<>();
            // -y lets ffmpeg overwrite finalFile without asking.
            arguments.add("-y");
            try {
                // ffmpeg numbers inputs by the order of their -i options, so this order (e, image
                // slots, static inputs, watermark, music) has to match the input indexes the
                // template's filters use.
                JSONArray shortcodes = templateJson.optJSONArray("e");
                if (shortcodes.length() != 0) {
                    for (int i = 0; i < shortcodes.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, shortcodes.getString(i)));
                    }
                }
                for (int i = 0; i < imageInputs.size(); i++) {
                    // The "text" entry carries texts, not a file, so it adds no input.
                    if (imageInputs.get(i).getname().equals("text")) continue;
                    if (imageInputs.get(i).getPrefixArray().length() != 0) {
                        for (int j = 0; j < imageInputs.get(i).getPrefixArray().length(); j++) {
                            arguments.add(replaceTemplateTokens(PicSelectionActivity.this, imageInputs.get(i).getPrefixArray().getString(j)));
                        }
                    }
                    // A slot's tag, when set, takes the place of its path.
                    arguments.add(imageInputs.get(i).getTag() == null ? imageInputs.get(i).getpath() : imageInputs.get(i).getTag());
                    if (imageInputs.get(i).getPostfixArray().length() != 0) {
                        for (int j = 0; j < imageInputs.get(i).getPostfixArray().length(); j++) {
                            arguments.add(replaceTemplateTokens(PicSelectionActivity.this, imageInputs.get(i).getPostfixArray().getString(j)));
                        }
                    }
                }
                // Each static input becomes a Response with templateDir/templateFolder/name as
                // path; the value getName returns is what goes on the command line.
                JSONArray staticInputsArray = templateJson.optJSONArray("static_inputs");
                for (int i = 0; i < staticInputsArray.length(); i++) {
                    JSONObject element = staticInputsArray.getJSONObject(i);
                    staticInputs.add(new Response(element.getString("name"),
                            AppPaths.templateDir + File.separator + templateFolder + File.separator + element.getString("name"),
                            element.optJSONArray("prefix"), element.optJSONArray("postfix")));
                    staticInputs.get(0).getName();
                    if (staticInputs.get(i).getPrefixArray().length() != 0) {
                        for (int j = 0; j < staticInputs.get(i).getPrefixArray().length(); j++) {
                            arguments.add(replaceTemplateTokens(PicSelectionActivity.this, staticInputs.get(i).getPrefixArray().getString(j)));
                        }
                    }
                    arguments.add(staticInputs.get(i).getName());
                    if (staticInputs.get(i).getPostfixArray().length() != 0) {
                        for (int j = 0; j < staticInputs.get(i).getPostfixArray().length(); j++) {
                            arguments.add(replaceTemplateTokens(PicSelectionActivity.this, staticInputs.get(i).getPostfixArray().getString(j)));
                        }
                    }
                }
                // The watermark saved in onCreate is always an input.
                arguments.add("-i");
                arguments.add(AppPaths.logoPath);
                // Music is an input only when musicInputPath is set, seeked with -ss to
                // musicStartTime when that is set.
                if (!musicInputPath.equals("")) {
                    if (!musicStartTime.equals("")) {
                        arguments.add("-ss");
                        arguments.add(musicStartTime);
                    }
                    arguments.add("-i");
                    arguments.add(musicInputPath);
                }
                JSONArray args_m = templateJson.optJSONArray("m");
                if (args_m.length() != 0) {
                    for (int i = 0; i < args_m.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_m.getString(i)));
                    }
                }
                // Text arguments: without music, version 4 writes each "r" entry to data.txt and
                // passes that file's path, while version 2 passes the "r" entries inline; with
                // music, version 2 uses the "i" entries and version 4 adds none.
                if (templateVersion == 4) {
                    if (musicInputPath.equals("")) {
                        JSONArray args_r = templateJson.optJSONArray("r");
                        if (args_r.length() != 0) {
                            for (int i = 0; i < args_r.length(); i++) {
                                arguments.add(createTextDataFile(replaceTokensWithFolder(PicSelectionActivity.this, args_r.getString(i))));
                            }
                        }
                    }
                } else if (musicInputPath.equals("")) {
                    JSONArray args_r = templateJson.optJSONArray("r");
                    if (args_r.length() != 0) {
                        for (int i = 0; i < args_r.length(); i++) {
                            arguments.add(replaceTokensWithFolder(PicSelectionActivity.this, args_r.getString(i)));
                        }
                    }
                } else {
                    JSONArray args_i = templateJson.optJSONArray("i");
                    if (args_i.length() != 0) {
                        for (int i = 0; i < args_i.length(); i++) {
                            arguments.add(replaceTokensWithFolder(PicSelectionActivity.this, args_i.getString(i)));
                        }
                    }
                }
                JSONArray args_n = templateJson.optJSONArray("n");
                if (args_n.length() != 0) {
                    for (int i = 0; i < args_n.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_n.getString(i)));
                    }
                }
                JSONArray args_g = templateJson.optJSONArray("g");
                if (args_g.length() != 0) {
                    for (int i = 0; i < args_g.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_g.getString(i)));
                    }
                }
                JSONArray args_c = templateJson.optJSONArray("c");
                if (args_c.length() != 0) {
                    for (int i = 0; i < args_c.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_c.getString(i)));
                    }
                }
                if (!musicInputPath.equals("")) {
                    JSONArray args_o = templateJson.optJSONArray("o");
                    if (args_o.length() != 0) {
                        for (int i = 0; i < args_o.length(); i++) {
                            arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_o.getString(i)));
                        }
                    }
                }
                JSONArray args_d = templateJson.optJSONArray("d");
                if (args_d.length() != 0) {
                    for (int i = 0; i < args_d.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_d.getString(i)));
                    }
                }
                JSONArray args_s = templateJson.optJSONArray("s");
                if (args_s.length() != 0) {
                    for (int i = 0; i < args_s.length(); i++) {
                        arguments.add(replaceTemplateTokens(PicSelectionActivity.this, args_s.getString(i)));
                    }
                }
                // Without music the existing audio is copied unchanged.
                if (musicInputPath.equals("")) {
                    arguments.add("-c:a");
                    arguments.add("copy");
                }
                arguments.add("-flags");
                arguments.add("+global_header");
                arguments.add("-qscale:v");
                arguments.add("0");
                arguments.add(finalFile.getAbsolutePath());
            } catch (Exception ignored) {
            }
            return FFmpeg.execute(arguments.toArray(new String[arguments.size()]));
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A chosen song that the template allows is merged next; otherwise
            // PicSelectionRefreshRunnable runs on the main thread.
            if (result.intValue() == 0) {
                if (template.getAudio_fix().equalsIgnoreCase("0") && !audioPath.equalsIgnoreCase("")) {
                    new AudioMergeTask().execute();
                } else {
                    runOnUiThread(new PicSelectionRefreshRunnable(this));
                }
            } else if (result.intValue() == 255) {
                try { dialog.dismiss(); } catch (Exception ignored) { }
            } else {
                try { dialog.dismiss(); } catch (Exception ignored) { }
                sendCrashReport(PicSelectionActivity.this, template.getId());
            }
        }
    }

    /**
     * Loads the template's size and length off the main thread and sets totalFrames to
     * videoDuration × 25, e.g. 30 s gives 750, the divisor of the progress formula.
     */
    public class VideoInfoTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            try {
                videoDuration = loadVideoMetadata();
                totalFrames = (int) (videoDuration * 25F);
                return null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Version 3: reads image.json and, for every entry of "image", adds one group to imageGroups
     * and one slot per picture to imageInputs. A group with imageCount 2, position_top "100,600",
     * position_left "50,50", resolution_size_x "620,620" and resolution_size_y "400,400" gives two
     * 620 × 400 slots at top 100 and 600. Parsing stops quietly at the first error, keeping what
     * was read.
     */
    public class ParseImageListTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            try {
                String jsonContent = PicSelectionActivity.readTextFile(params[0]);
                JSONObject configObj = new JSONObject(jsonContent);
                templateJson = configObj;
                JSONArray imageArray = templateJson.optJSONArray("image");
                for (int i = 0; i < imageArray.length(); i++) {
                    JSONObject imageConfig = imageArray.getJSONObject(i);
                    int count = imageConfig.optInt("imageCount");
                    String[] topPositions = imageConfig.optString("position_top").split(",");
                    String[] leftPositions = imageConfig.optString("position_left").split(",");
                    String[] widths = imageConfig.optString("resolution_size_x").split(",");
                    String[] heights = imageConfig.optString("resolution_size_y").split(",");
                    String cmd = imageConfig.optString("cmd");
                    imageGroups.add(new Image(topPositions, leftPositions, widths, heights, cmd, count));
                    for (int j = 0; j < count; j++) {
                        imageInputs.add(new Image(topPositions[j], leftPositions[j], widths[j], heights[j]));
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Versions 2 and 4: takes python.json's path and the template id, which becomes templateFolder
     * even if parsing fails. Each "images" entry becomes a slot with its name, w, h, path
     * templateDir/templateFolder/name and prefix/postfix arrays.
     */
    public class ParseTemplateImagesTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            templateFolder = params[1];
            try {
                String jsonContent = PicSelectionActivity.readTextFile(params[0]);
                JSONObject configObj = new JSONObject(jsonContent);
                templateJson = configObj;
                JSONArray imagesArray = templateJson.optJSONArray("images");
                for (int i = 0; i < imagesArray.length(); i++) {
                    JSONObject imageObj = imagesArray.getJSONObject(i);
                    imageInputs.add(new Image(
                            imageObj.getString("name"),
                            imageObj.getInt("w"),
                            imageObj.getInt("h"),
                            AppPaths.templateDir + File.separator + templateFolder + File.separator + imageObj.getString("name"),
                            imageObj.optJSONArray("prefix"),
                            imageObj.optJSONArray("postfix")));
                }
                // When texts exist, a "text" slot goes after the images, and each text entry gets
                // replaced_value "" and date, month, year, hour and minutes set to 0.
                textsJson = templateJson.optJSONArray("texts");
                if (textsJson != null && textsJson.length() > 0) {
                    imageInputs.add(new Image("text", textsJson));
                    for (int i = 0; i < textsJson.length(); i++) {
                        textsJson.getJSONObject(i).put("replaced_value", "");
                        textsJson.getJSONObject(i).put("date", 0);
                        textsJson.getJSONObject(i).put("month", 0);
                        textsJson.getJSONObject(i).put("year", 0);
                        textsJson.getJSONObject(i).put("hour", 0);
                        textsJson.getJSONObject(i).put("minutes", 0);
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }
    }
}

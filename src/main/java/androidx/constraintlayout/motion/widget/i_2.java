/*
 * A Runnable that carries a case code, a receiver and an argument, and whose run method switches
 * on the code to make exactly one deferred call. Each constructor fixes the code from its
 * parameter types, so the casts in run match what was stored. Most cases hand the pair straight to
 * a method on the receiver or to a static helper. The longer cases upload serialized event data
 * over HTTPS, apply a batched player update once its pending count reaches zero, record a media
 * duration, and swap in a new SurfaceTexture while releasing the old one. The three fields are
 * final and set once, so an instance can be queued and run on another thread without further
 * setup.
 */
package androidx.constraintlayout.motion.widget;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.l_2;
import com.google.android.exoplayer2.source.m_2;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import config.UploadConfig;
import event.EventData;
import n4.k_2;
import upload.EventUploadTask;

import y2.k0_2;
import y2.m0_2;
import y2.n0_2;
import y2.q_2;
import y2.u0_2;
import y2.u_2;
import y2.w_2;
import y2.x0_2;

/**
 * Runnable that performs one of several deferred calls; {@code c} selects the call,
 * {@code d} is its receiver and {@code e} its argument.
 */
public final class i_2 implements Runnable {

    /**
     * Each value from 0 to 14 is set by exactly one constructor; 14 has no case of its own and is
     * handled by the default branch.
     */
    public final int c;
    public final Object d;
    public final Object e;

    
    /**
     * Runs on whichever thread executes this Runnable; each cast below is valid because the
     * constructor that set c also stored d and e with those types.
     */
    @Override
    public final void run() {
        try{
            switch (this.c) {
                case 0:
                    ViewTransition.a((ViewTransition) this.d, (View[]) this.e);
                    break;
                case 1:
                    EventUploadTask eventUploadTask = (EventUploadTask) this.d;
                    EventData eventData = (EventData) this.e;
                    EventUploadTask uploadTaskInstance = EventUploadTask.instance;
                    // Throws NullPointerException before any connection is opened if the task is
                    // null.
                    Objects.requireNonNull(eventUploadTask);
                    // These start as null so the finally block can pass closeStreams whatever was
                    // actually opened, which may be nothing.
                    InputStream inputStream = null;
                    OutputStream output = null;
                    HttpsURLConnection connection = null;
                    try {
                        // The HTTPS cast assumes an https endpoint; a ClassCastException is a
                        // RuntimeException and would be caught and logged below.
                        connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(UploadConfig.endpointUrl).openConnection());
                        // Nothing is sent when the connection could not be prepared
                        if (eventUploadTask.configureConnection(connection)) {
                            output = new BufferedOutputStream(connection.getOutputStream());
                            String dataString = eventData.serialize();
                            // getBytes() with no argument uses the platform default charset, which
                            // on Android is UTF-8.
                            output.write(dataString.getBytes());
                            output.flush();
                            Log.d("a", "Sending the event data: " + dataString);
                            // The status code is read only after the body has been written and
                            // flushed.
                            int responseCode = connection.getResponseCode();
                            Log.d("a", "Response code received : " + responseCode);
                            // The response body is read only for status 200; any other code is
                            // just logged.
                            if (responseCode == 200) {
                                // A single read fills at most 1024 bytes, and the whole buffer,
                                // including bytes left unfilled, is turned into the logged string.
                                byte[] response = new byte[1024];
                                inputStream = new BufferedInputStream(connection.getInputStream());
                                inputStream.read(response);
                                Log.d("a", "Response received: " + new String(response));
                            }
                        }
                    } catch (RuntimeException | IOException exception) {
                        Log.e("a", "Error in sendData: ", exception);
                    } finally {
                        // Runs on success, on error, and when configureConnection returns false.
                        eventUploadTask.closeStreams(inputStream, output, connection);
                    }
                    break;
                case 2:
                    int schedulerValue = JobInfoSchedulerService.c;
                    ((JobInfoSchedulerService) this.d).jobFinished((JobParameters) this.e, false);
                    break;
                case 3:
                    q_2.I((CopyOnWriteArrayList) this.d, (y2.f_2.b_2) this.e);
                    break;
                case 4:
                    q_2 exoPlayerImpl = (q_2) this.d;
                    u_2.d_2 playbackInfoUpdate = (u_2.d_2) this.e;
                    // t is reduced by the update's c, and the rest of the block applies the update
                    // only when t reaches 0; for example, t=3 with c=2 leaves 1, so only the flags
                    // below are recorded.
                    exoPlayerImpl.t -= playbackInfoUpdate.c;
                    // Flags from partial updates are kept in u, v and w so they are still
                    // available when the count reaches zero.
                    if (playbackInfoUpdate.d) {
                        exoPlayerImpl.u = true;
                        exoPlayerImpl.v = playbackInfoUpdate.e;
                    }
                    if (playbackInfoUpdate.f) {
                        exoPlayerImpl.w = playbackInfoUpdate.g;
                    }
                    if (exoPlayerImpl.t == 0) {
                        x0_2 timelineWindow = playbackInfoUpdate.b.a;
                        // z and A are reset to -1 and 0 only when the held y.a reports false from
                        // q() while the new value reports true.
                        if (!exoPlayerImpl.y.a.q() && timelineWindow.q()) {
                            exoPlayerImpl.z = -1;
                            exoPlayerImpl.A = 0;
                        }
                        if (!timelineWindow.q()) {
                            // The array i of the n0_2 is copied entry by entry into the b fields
                            // of l, after a_2.d checks that both have the same size.
                            List list = Arrays.asList(((n0_2) timelineWindow).i);
                            com.google.android.exoplayer2.util.a_2.d(list.size() == exoPlayerImpl.l.size());
                            for (int index = 0; index < list.size(); index++) {
                                exoPlayerImpl.l.get(index).b = (x0_2) list.get(index);
                            }
                        }
                        // u is read and then cleared before Q, so the next batch starts with no
                        // pending flag; the old value is passed on to Q.
                        boolean previousFlag = exoPlayerImpl.u;
                        exoPlayerImpl.u = false;
                        exoPlayerImpl.Q(playbackInfoUpdate.b, previousFlag, exoPlayerImpl.v, 1, exoPlayerImpl.w, false);
                        break;
                    }
                    break;
                case 5:
                    u_2 playerInternalLoop = (u_2) this.d;
                    m0_2 playerMessage = (m0_2) this.e;
                    Objects.requireNonNull(playerInternalLoop);
                    try {
                        playerInternalLoop.d(playerMessage);
                        break;
                    } catch (ExoPlaybackException playbackException) {
                        k_2.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                        throw new RuntimeException(playbackException);
                    }
                case 6:
                    com.google.android.exoplayer2.audio.a_2.a_3 audioSinkOwner = (com.google.android.exoplayer2.audio.a_2.a_3) this.d;
                    w_2 mediaItemHolder = (w_2) this.e;
                    com.google.android.exoplayer2.audio.a_2 audioSink = audioSinkOwner.b;
                    int audioUtilValue = n4.w_2.a;
                    audioSink.N(mediaItemHolder);
                    break;
                case 7:
                    l_2 mediaPeriodHolder = (l_2) this.d;
                    e3.u_2 mediaDurationSource = (e3.u_2) this.e;
                    // With t null the source itself becomes A; otherwise A is a fresh b_2 built
                    // from the same Long.MIN_VALUE + 1 value that is compared against below.
                    if (mediaPeriodHolder.t == null) {
                        mediaPeriodHolder.A = mediaDurationSource;
                    } else {
                        mediaPeriodHolder.A = new e3.u_2.b_2(-9223372036854775807L, 0);
                    }
                    mediaPeriodHolder.B = mediaDurationSource.getDurationUs();
                    // C ends up true only when H is -1 and the duration equals Long.MIN_VALUE + 1;
                    // for example, H=-1 with that duration gives C true and D 7, while any other H
                    // gives C false and D 1.
                    boolean durationUnknown = true;
                    if (mediaPeriodHolder.H != -1 || mediaDurationSource.getDurationUs() != -9223372036854775807L) {
                        durationUnknown = false;
                    }
                    mediaPeriodHolder.C = durationUnknown;
                    mediaPeriodHolder.D = durationUnknown ? 7 : 1;
                    ((m_2) mediaPeriodHolder.i).t(mediaPeriodHolder.B, mediaDurationSource.b(), mediaPeriodHolder.C);
                    // x() is called only while x is still false.
                    if (!mediaPeriodHolder.x) {
                        mediaPeriodHolder.x();
                        break;
                    }
                    break;
                case 8:
                    l4.f_2 videoSurfaceHolder = (l4.f_2) this.d;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.e;
                    // The previous texture and surface are captured before being overwritten so
                    // they can be released after the replacements are in place.
                    SurfaceTexture previousTexture = videoSurfaceHolder.i;
                    Surface previousSurface = videoSurfaceHolder.j;
                    videoSurfaceHolder.i = surfaceTexture;
                    Surface newSurface = new Surface(surfaceTexture);
                    videoSurfaceHolder.j = newSurface;
                    k0_2.d_2 surfaceCallback = videoSurfaceHolder.k;
                    // The callback k, when present, is told about the new Surface before the old
                    // texture and surface are released.
                    if (surfaceCallback != null) {
                        ((u0_2) surfaceCallback).R(newSurface);
                    }
                    if (previousTexture != null) {
                        previousTexture.release();
                    }
                    if (previousSurface != null) {
                        previousSurface.release();
                        break;
                    }
                    break;
                case 9:
                    m4.k_2.a_2 videoFrameListenerHolder = (m4.k_2.a_2) this.d;
                    m4.k_2 videoFrameMetadata = (m4.k_2) this.e;
                    m4.k_2.a_2 listenerHolderInstance = m4.k_2.a_2.c;
                    videoFrameListenerHolder.b(videoFrameMetadata);
                    break;
                case 10:
                    o4.q_2.a_2 videoRendererHolder = (o4.q_2.a_2) this.d;
                    Surface outputSurface = (Surface) this.e;
                    o4.q_2 videoRenderer = videoRendererHolder.b;
                    int surfaceUtilValue = n4.w_2.a;
                    videoRenderer.q(outputSurface);
                    break;
                case 11:
                    o4.q_2.a_2 formatRendererHolder = (o4.q_2.a_2) this.d;
                    w_2 formatItem = (w_2) this.e;
                    o4.q_2 formatRenderer = formatRendererHolder.b;
                    int formatUtilValue = n4.w_2.a;
                    formatRenderer.S(formatItem);
                    break;
                case 12:
                    AndroidAppCheckTokenProvider.c((TokenProvider.TokenChangeListener) this.d, (AppCheckTokenResult) this.e);
                    break;
                case 13:
                    AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) this.d, (InternalTokenResult) this.e);
                    break;
                default:
                    // Reached for code 14, which only the DeviceCacheManager constructor sets.
                    DeviceCacheManager.a((DeviceCacheManager) this.d, (Context) this.e);
                    break;
            }
        }catch(Throwable th){
            throw th;
        }

    }

    /**
     * Each constructor stores its receiver and argument unchanged, and the overload chosen decides
     * which case run will take.
     */
    public i_2(ViewTransition target, View[] argument) {
        this.c = 0;
        this.d = target;
        this.e = argument;
    }

    public i_2(EventUploadTask target,EventData argument) {
        this.c = 1;
        this.d = target;
        this.e = argument;
    }

    public i_2(JobInfoSchedulerService target,JobParameters argument) {
        this.c = 2;
        this.d = target;
        this.e = argument;
    }

    public i_2(q_2 target,u_2.d_2 argument) {
        this.c = 4;
        this.d = target;
        this.e = argument;
    }

    public i_2(u_2 target,m0_2 argument) {
        this.c = 5;
        this.d = target;
        this.e = argument;
    }

    public i_2(com.google.android.exoplayer2.audio.a_2.a_3 target,w_2 argument) {
        this.c = 6;
        this.d = target;
        this.e = argument;
    }

    public i_2(l_2 target,e3.u_2 argument) {
        this.c = 7;
        this.d = target;
        this.e = argument;
    }

    public i_2(l4.f_2 target,SurfaceTexture argument) {
        this.c = 8;
        this.d = target;
        this.e = argument;
    }

    public i_2(m4.k_2.a_2 target,m4.k_2 argument) {
        this.c = 9;
        this.d = target;
        this.e = argument;
    }

    public i_2(o4.q_2.a_2 target,Surface argument) {
        this.c = 10;
        this.d = target;
        this.e = argument;
    }

    public i_2(o4.q_2.a_2 target,w_2 argument) {
        this.c = 11;
        this.d = target;
        this.e = argument;
    }

    public i_2(TokenProvider.TokenChangeListener target,AppCheckTokenResult argument) {
        this.c = 12;
        this.d = target;
        this.e = argument;
    }

    public i_2(TokenProvider.TokenChangeListener target,InternalTokenResult argument) {
        this.c = 13;
        this.d = target;
        this.e = argument;
    }

    public i_2(DeviceCacheManager target,Context argument) {
        this.c = 14;
        this.d = target;
        this.e = argument;
    }

    /**
     * This overload sets code 3, so its list and b_2 are passed to the static q_2.I when run.
     */
    public i_2(CopyOnWriteArrayList target,y2.f_2.b_2 argument){
        this.c = 3;
        this.d = target;
        this.e = argument;
    }

}

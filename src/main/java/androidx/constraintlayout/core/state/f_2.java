package androidx.constraintlayout.core.state;

import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_DownloadVideoActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowImageActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowVideoActivity;

import app.ads3.AdManager;

/**
 * The status viewers' back: when the interstitial asked for on back is over, the viewer goes back
 * (its performBack). One class for the viewers, switching on kind.
 */
public final class f_2 implements AdManager.AdFinishListener {
    public final Object target;
    public final int kind;

    public f_2(GB_Version_ShowImageActivity activity) {
        this.target = activity;
        this.kind = 0;
    }

    public f_2(GB_Version_ShowVideoActivity activity) {
        this.target = activity;
        this.kind = 1;
    }

    public f_2(GB_Version_DownloadVideoActivity activity) {
        this.target = activity;
        this.kind = 2;
    }

    @Override
    public void onFinished() {
        switch (this.kind) {
            case 0:
                GB_Version_ShowImageActivity.performBack((GB_Version_ShowImageActivity) this.target);
                return;
            case 1:
                GB_Version_ShowVideoActivity.performBack((GB_Version_ShowVideoActivity) this.target);
                return;
            default:
                GB_Version_DownloadVideoActivity.performBack((GB_Version_DownloadVideoActivity) this.target);
        }
    }
}

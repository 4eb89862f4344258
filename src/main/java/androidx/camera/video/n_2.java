package androidx.camera.video;

import android.view.Surface;

/**
 * Runnable with a single target. Type 0 services a pending recording, 1 releases a surface, and
 * any other value calls VideoCaptureLegacy.b.
 */
public final class n_2 implements Runnable {
    //Recorder:tryServicePendingRecording:void   Surface:release:void   VideoCaptureLegacy:b:void

    public final int type;
    public final Object target;

    public n_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((Recorder) this.target).tryServicePendingRecording();
                return;
            case 1:
                ((Surface) this.target).release();
                return;
            default:
                VideoCaptureLegacy.b((VideoCaptureLegacy) this.target);
        }
    }
}

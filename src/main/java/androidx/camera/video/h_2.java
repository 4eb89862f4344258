package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;

/**
 * Runnable on a recorder. Type 0 treats arg as a recording record; any other type treats it as a
 * surface request.
 */
public final class h_2 implements Runnable {
    //Recorder:g:Object:RecordingRecord   Recorder:l:Object:SurfaceRequest

    public final Recorder recorder;
    public final Object arg;
    public final int type;

    public h_2(Recorder recorder, Object arg, int type) {
        this.type = type;
        this.recorder = recorder;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Recorder.g(this.recorder, (Recorder.RecordingRecord) this.arg);
                return;
            default:
                Recorder.l(this.recorder, (SurfaceRequest) this.arg);
        }
    }
}

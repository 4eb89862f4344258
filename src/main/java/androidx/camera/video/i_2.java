package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/**
 * Type decides both casts. Type 0 expects a Recorder target and a surface result; any other type
 * expects a quality selector and a spec builder.
 */
public final class i_2 implements Consumer {
    //Recorder:n:Object:Result    Recorder.Builder(QualitySelector):a:Object:Builder
    public final Object target;
    public final int type;

    public i_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                Recorder.n((Recorder) this.target, (SurfaceRequest.Result) value);
                return;
            default:
                Recorder.Builder.a((QualitySelector) this.target, (VideoSpec.Builder) value);
        }
    }
}

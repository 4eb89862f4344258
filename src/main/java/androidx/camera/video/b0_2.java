package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Observable;

/**
 * A video output that declines every surface request; the other callbacks forward to i0_2.
 */
public final class b0_2 implements VideoOutput {
    @Override
    public final Observable getMediaSpec() {
        return i0_2.a(this);
    }

    @Override
    public final Observable getStreamInfo() {
        return i0_2.b(this);
    }

    @Override
    public final void onSourceStateChanged(VideoOutput.SourceState sourceState) {
        i0_2.c(this, sourceState);
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Each request is declined at once, so no surface is ever supplied.
        surfaceRequest.willNotProvideSurface();
    }
}

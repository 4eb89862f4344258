package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/**
 * Consumer with no target. Type 0 passes a spec builder to Recorder.e; other types release the
 * result's surface.
 */
public final class o_2 implements Consumer{

    public final int type;

    public o_2(int type)
    {
        this.type=type;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type){
            case 0:
                Recorder.e((VideoSpec.Builder) value);
                return;
            default:
                ((SurfaceRequest.Result) value).getSurface().release();
        }
    }
}

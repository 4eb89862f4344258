package androidx.camera.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolver whose type picks the call. Target and value are cast per case, so their runtime classes
 * must match the type given.
 */
public final class c implements CallbackToFutureAdapter.Resolver {
    public final Object target;
    public final Object value;
    public final int type;

    public c(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                return Recorder.m((Recorder) this.target, completer, (Recorder.RecordingRecord) this.value);
            case 1:
                return VideoCapture$2.b((VideoCapture$2) this.target, (AtomicReference) this.value, completer);
            // Any type other than 0 or 1 goes to Recorder.h, which expects a Recorder and an
            // AtomicReference.
            default:
                return Recorder.h(
                        (Recorder) this.target,
                        (AtomicReference) this.value,
                        completer
                );
        }
    }
}

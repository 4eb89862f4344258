package androidx.camera.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Binds a recorder and a recording record so Recorder.d receives both along with the completer.
 */
public final class b_2 implements CallbackToFutureAdapter.Resolver {
    public final Recorder.RecordingRecord recordingRecord;
    public final Recorder recorder;

    public b_2(Recorder recorder,
                                       Recorder.RecordingRecord recordingRecord) {
        this.recorder = recorder;
        this.recordingRecord = recordingRecord;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Recorder.d(this.recorder, completer, this.recordingRecord);
    }
}

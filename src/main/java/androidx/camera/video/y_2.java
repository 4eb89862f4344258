package androidx.camera.video;

/**
 * Delivers a value to a target. Type 0 sends a recording event to a record; other types send saved
 * output results to a listener wrapper.
 */
public final class y_2 implements Runnable{
    //RecordingRecord:h:Object:VideoRecordEvent   VideoSavedListenerWrapper:a:Object:OutputFileResults
    public final Object target;
    public final int type;
    public final Object value;

    /**
     * Type comes first here, before target and value.
     */
    public y_2(int type,Object target,Object value)
    {
        this.type=type;
        this.target=target;
        this.value=value;
    }

    @Override
    public final void run() {
        switch (this.type){
            case 0:{
                Recorder.RecordingRecord.h((Recorder.RecordingRecord) this.target,(VideoRecordEvent) this.value);
                return;
            }
            default:{
                VideoCaptureLegacy.VideoSavedListenerWrapper.a((VideoCaptureLegacy.VideoSavedListenerWrapper) this.target,(VideoCaptureLegacy.OutputFileResults) this.value);
            }
        }
    }
}

package app.process

import com.an.gl.usercase.Location
import com.an.gl.usercase.MaskConfig
import com.quadelin.camera.R

/**
 * How a downloaded movie is re-encoded (recorder.RecordingState): the watermark, how it shows
 * (Location.Mode, from [watermarkStartMs] into the movie, [watermarkMargin] pixels from the edge),
 * and the masks over the top and bottom edges.
 */
data class ProcessOptions(
    val watermarkResId: Int = R.drawable.movie_watermark,
    val watermarkMode: Location.Mode = Location.Mode.RUN,
    val watermarkStartMs: Long = 0,
    val watermarkMargin: Int = 16,
    val topMask: MaskConfig = MaskConfig(R.drawable.movie_mask, MaskConfig.Direction.TOP),
    val bottomMask: MaskConfig = MaskConfig(R.drawable.movie_mask, MaskConfig.Direction.BOTTOM),
)

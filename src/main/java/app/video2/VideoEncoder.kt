package app.video2

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.view.Surface
import java.io.File

/**
 * 视频编码，采用MediaCodec进行硬编码。
 */
class VideoEncoder(/*视频宽高、帧率以及输出文件路径*/
    var width: Int,
    var height: Int,
    var frameRate: Int, outputFile: File) {
    val encoder: MediaCodec
    val muxer: MediaMuxer
    val inputSurface: Surface
    var bitRate: Int
    var trackIndex: Int
    var muxerStarted: Boolean
    val bufferInfo: MediaCodec.BufferInfo

    /**
     * Clamps frameRate to the AVC encoder's supported range and scales the size to fit the
     * encoder's maximum sides. Inside init, width, height and frameRate name the constructor
     * values, so each pass recomputes from the originals.
     */
    init {
        val longSide: Float
        val shortSide: Float
        if (width > height) {
            shortSide = height.toFloat()
            longSide = width.toFloat()
        } else {
            shortSide = width.toFloat()
            longSide = height.toFloat()
        }

        // Check to see if we have to scale the source video.
        val codecCount = MediaCodecList.getCodecCount()
        for (index in 0 until codecCount) {
            val codecInfo = MediaCodecList.getCodecInfoAt(index)
            if (!codecInfo.isEncoder) continue
            for (type in codecInfo.supportedTypes) {
                if (!type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)) continue
                val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC) //获取编码器支持参数
                val frameRates = capabilities.videoCapabilities.supportedFrameRates
                this.frameRate =(/*最大值*/
                    if (frameRate > frameRates.upper) frameRates.upper
                    else  /*最小值*/if (frameRate < frameRates.lower)
                        frameRates.lower else {
                        frameRate
                    }) /*默认值*/
                Log.d("VideoEncode", "FrameRate=" + this.frameRate)
                var supportLong = capabilities.videoCapabilities.supportedWidths.upper
                    .toFloat()
                var supportShort = capabilities.videoCapabilities.supportedHeights.upper
                    .toFloat()
                Log.d("VideoEncode", "supportMaxW=$supportLong supportMaxH=$supportShort")

                // Make sure supportLong holds the larger of the two maxima.
                if (supportLong <= supportShort) {
                    val switch = supportLong
                    supportLong = supportShort
                    supportShort = switch
                }
                Log.d("VideoEncode", "supportLong=$supportLong supportShort=$supportShort")
                var scale = 1F
                // Example: 3840x2160 against maxima 1920x1088 gives scale 2 and 1920x1080. The
                // long side is checked first, then the short side as that scale leaves it.
                if (longSide > supportLong) {
                    scale = longSide / supportLong
                    Log.d("VideoEncode", "1")
                }
                if (shortSide / scale > supportShort) {
                    scale = shortSide / supportShort
                    Log.d("VideoEncode", "2")
                }
                Log.d("VideoEncode", "start width=${this.width} height=${this.height}")
                Log.d("VideoEncode", "scale=$scale") // 缩放比例

                // 视频缩放的宽和高
                this.width = (width / scale).toInt()
                this.height = (height / scale).toInt()
                Log.d("VideoEncode", "end width=${this.width} height=${this.height}")
                // This break leaves only the type loop. A later AVC encoder repeats the work, and
                // its limits decide the result.
                break
            }
        }
        // One bit per pixel per frame: 30 fps at 1920x1080 gives 62,208,000.
        this.bitRate = this.frameRate * this.width * this.height

        bufferInfo = MediaCodec.BufferInfo()

        // Configure the encoder's MediaFormat.
        val format: MediaFormat =MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, this.width, this.height) //编码AVC（h.264）格式
        format.setInteger(/*比特率*/ MediaFormat.KEY_BIT_RATE, this.bitRate)
        //表明了颜色空间
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        ) //COLOR_FormatSurface 表明有一个原生数据的输入的surface连接到编码器
        format.setInteger(/*帧率*/ MediaFormat.KEY_FRAME_RATE, this.frameRate) //关键帧间隔
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
        Log.d(
            "VideoEncode",
            "format: $format"
        ) //MediaCodec 连接到上面的MediaFormat。MediaFormat包括了编码所需要的设备支持
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        // The order is required: createInputSurface must come after configure and before start.
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = encoder.createInputSurface() //创建一个新的输入Surface ，替换现行
        encoder.start() //开始编码
        muxer = MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        // No muxer track has been added yet.
        trackIndex = -1
        muxerStarted = false
    }
}

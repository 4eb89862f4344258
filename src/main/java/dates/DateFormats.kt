package dates

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats shared by the app.
 */
object DateFormats {

    /**
     * The calendar day, as yyyy-MM-dd in the device's time zone. SimpleDateFormat is not
     * thread-safe: use it from the main thread.
     */
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}

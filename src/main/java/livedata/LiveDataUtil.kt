/*
 * Chooses between setValue and postValue by whether the caller runs on the main looper.
 */
package livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets LiveData values from any thread.
 */
object LiveDataUtil {

    /**
     * Sets the value at once on the main thread; from another thread it is posted to the main
     * thread.
     */
    fun <T> set(liveData: MutableLiveData<T>, value: T) {
        // A thread with no looper gets null here and posts; of several posts made before the main
        // thread runs, only the last value is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }
}

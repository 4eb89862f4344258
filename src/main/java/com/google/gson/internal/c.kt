package com.google.gson.internal

import app.storage.FileSaver
import com.quadelin.App

/**
 * The app's own helpers (not Gson's) under this short name.
 */
object c {
    /** A [FileSaver] for the app's files (DownMovieFlow's download and re-encode). */
    @JvmStatic
    fun k(app: App): FileSaver = FileSaver.create(app)
}

/*
 * Reads the bundled pre_old_result_material.json asset into one string, ending every line with a
 * newline; use closes the reader.
 */
package com.quadelin.util

import com.quadelin.App

fun App.readPreOldResultJson(): String {
    val stream = assets.open("pre_old_result_material.json")

    return buildString {
        for (line in stream.bufferedReader().use { it.readLines() }) {
            append(line).append('\n')
        }
    }
}

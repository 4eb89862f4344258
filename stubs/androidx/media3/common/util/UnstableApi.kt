// Stand-in for androidx.media3's UnstableApi opt-in marker (media3 is not on Maven Central); the
// app uses no media3 API, only this annotation on HomePageFragment.
package androidx.media3.common.util

/** Marks code that uses media3's unstable APIs. */
annotation class UnstableApi

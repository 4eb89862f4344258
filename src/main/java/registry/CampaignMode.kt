/*
 * Holds one process-wide flag, true unless code sets ageChange to false; isAgeChange only reads
 * it.
 */
package registry

/**
 * The app's campaign mode: in age-change mode (the default) the "pre" flow shows the user older
 * (PreFragment's age title and clip, the first material of pre_old_result_material.json, its
 * samples on the result page); otherwise it is the face-change flow with a material pager.
 */
object CampaignMode {
    /**
     * Not persisted, so every new process starts in age-change mode.
     */
    var ageChange = true

    fun isAgeChange(): Boolean = ageChange
}

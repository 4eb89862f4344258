/*
 * Empty serializable base for per-platform ad options such as OptAdmob.
 */
package com.quadelin.ad.sdk.config

import java.io.Serializable

open class BaseOpt: Serializable {

}

/*
 * Groups persisted settings as properties delegated to Preference, each keyed by a fixed string
 * with a default.
 */
package com.zendelia.miraclekeyboard.pref

object Settings {
    /**
     * Renaming a key makes reads miss values already stored.
     */
    object Channel {
        var openInstallCode by Preference("open_install_code", "")
        var openInstallParam by Preference("open_install_param", "")
        var oaid by Preference("device_oaid", "")
        var androidId by Preference("device_androidId", "")
    }
    object AppState {
        var firstOpen by Preference("app_first_open", true)
        var adPersonalise by Preference("ad_personalise", true)
        var phone by Preference("dialog_phone", "")
    }
}

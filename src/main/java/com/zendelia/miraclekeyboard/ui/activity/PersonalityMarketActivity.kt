/*
 * Opens the base web view on the personality market page. It puts the path into the intent extras
 * under "url" before calling super.onCreate.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.os.Bundle
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity

class PersonalityMarketActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = Bundle()
        bundle.putString("url", WebPath.PERSONALITY_MARKET)
        intent = intent.putExtras(bundle)
        super.onCreate(savedInstanceState)
    }
}

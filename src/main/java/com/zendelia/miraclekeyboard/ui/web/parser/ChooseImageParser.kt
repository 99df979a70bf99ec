/*
 * JsParser for the chooseImage call. It reads the pick count from the message and starts album
 * selection on the fragment.
 */
package com.zendelia.miraclekeyboard.ui.web.parser

import com.frame.basic.base.imageloader.UploadHelper
import com.frame.basic.base.ktx.GSON
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.ui.web.entities.JsProtocol
import com.zendelia.miraclekeyboard.ui.web.entities.UploadImageData

/**
 * The page's chooseImage call (params: UploadImageData) opens the album; the picked files arrive in
 * WebViewFragment.onActivityResult.
 */
class ChooseImageParser(private val fragment: WebViewFragment) : JsParser {

    override fun onParse(protocol: JsProtocol): Boolean {
        // Any other method returns false, which leaves the message to another parser.
        if (protocol.methodName != "chooseImage") return false
        // Params that fail to parse, or that parse to null, fall back to a default
        // UploadImageData.
        val data = runCatching { GSON.fromJson(protocol.params, UploadImageData::class.java) }.getOrNull() ?: UploadImageData()
        // A count of 0 or less becomes 1, so at least one image can be picked.
        UploadHelper.chooseImageFromAlbum(fragment, data.count.coerceAtLeast(1), ChooseImageParserPermissionDenied)
        return true
    }
}

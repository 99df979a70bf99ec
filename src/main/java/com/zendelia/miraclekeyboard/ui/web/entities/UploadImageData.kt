/*
 * Upload request holding an image count and a source type string.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

data class UploadImageData(
    var count: Int = 0,
    var sourceType: String = "",
)

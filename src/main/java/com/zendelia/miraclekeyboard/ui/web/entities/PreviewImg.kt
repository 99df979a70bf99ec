/*
 * Image preview data: a current position and a list of images, both nullable.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

data class PreviewImg (
    var curPos:Int? = 0,
    var data:List<String>? = emptyList()
)

/*
 * Adapts PictureSelector's ImageEngine to Coil's ImageView.load extension, with fixed small decode
 * sizes for covers and grid cells.
 */
package com.frame.basic.base.imageloader

import android.content.Context
import android.widget.ImageView
import coil.load
import coil.size.Scale
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector's pictures drawn by Coil, with the app's shared image loader.
 */
object CoilEngine : ImageEngine {
    // Album covers and grid cells are small; the size keeps the decoded bitmaps small too.
    private const val THUMB_SIZE = 200

    /**
     * Hands out the singleton itself, so every caller shares one engine.
     */
    fun createCoilEngine(): ImageEngine = this

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // No size is given, so Coil takes it from the view.
        imageView.load(url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // Decodes to the given size instead of the view's.
        imageView.load(url) {
            size(maxWidth, maxHeight)
        }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(THUMB_SIZE, THUMB_SIZE)
            // FILL picks a size that covers the whole square, which suits cropped cells.
            scale(Scale.FILL)
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(THUMB_SIZE, THUMB_SIZE)
            scale(Scale.FILL)
        }
    }

    // Coil has no pause; requests end with the views that made them.
    override fun pauseRequests(context: Context) {}

    /**
     * Empty, like pauseRequests.
     */
    override fun resumeRequests(context: Context) {}
}

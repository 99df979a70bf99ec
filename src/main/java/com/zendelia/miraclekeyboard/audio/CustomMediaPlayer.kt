/*
 * Plays audio from a URL through the single MediaPlayer held in player, which every call reads and
 * replaces. Preparation is asynchronous: playback starts in the prepared listener, and the end
 * path runs from completion, error or a setup exception.
 */
package com.zendelia.miraclekeyboard.audio

import android.media.MediaPlayer

/**
 * One shared player: a new clip stops the one playing. onComplete runs when the clip ends, or at
 * once if it cannot be played; stopPlay does not call it.
 */
object CustomMediaPlayer {
    private var player: MediaPlayer? = null

    fun playAudio(url: String?, onComplete: () -> Unit) {
        stopPlay()
        if (url.isNullOrEmpty()) {
            onComplete()
            return
        }
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        // The identity check keeps a late callback from an old clip from stopping a newer clip
        // that already replaced player. The old clip's onComplete still runs.
        val end = {
            if (player === mediaPlayer) stopPlay()
            onComplete()
        }
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener { end() }
            // Returning true marks the error as handled, so MediaPlayer does not also fire the
            // completion listener, and end runs once.
            mediaPlayer.setOnErrorListener { _, _, _ -> end(); true }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            end()
        }
    }

    fun stopPlay() {
        val mediaPlayer = player ?: return
        player = null
        // stop throws IllegalStateException in some states, for example before preparation
        // finished. release still runs after it.
        runCatching { mediaPlayer.stop() }
        mediaPlayer.release()
    }

    fun isPlaying(): Boolean = runCatching { player?.isPlaying == true }.getOrDefault(false)
}

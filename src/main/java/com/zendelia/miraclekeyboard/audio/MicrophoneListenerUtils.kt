/*
 * Performs the same focus-and-recording watch as a singleton, started and stopped by explicit
 * calls instead of a service lifecycle. startMicrophoneListener stores the AudioManager from the
 * given context, requests media focus and registers the recording callback.
 * unregisterAudioRecordingCallback stops playback, unregisters the callback and abandons focus.
 * Both listeners lead into backgroundPlay, which plays the saved clip only while
 * GlobalConfigConstant.sendVoiceEnable is true.
 */
package com.zendelia.miraclekeyboard.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.os.Build
import android.os.Handler

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.ui.VoiceUI

object MicrophoneListenerUtils {

    /**
     * Set by startMicrophoneListener and read by unregisterAudioRecordingCallback; while it is
     * still null, unregistering only stops playback.
     */
    private var audioManager: AudioManager? = null

    /**
     * A transient focus loss plays the saved clip, and every other focus change stops playback.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        // 监听焦点变化
        LogUtils.e( "音频焦点变化----->${focusChange}")
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            backgroundPlay()
        } else {
            CustomMediaPlayer.stopPlay()
        }
    }

    /**
     * Each call overwrites audioManager with the one from this context, then repeats the focus
     * request and the callback registration.
     */
    fun startMicrophoneListener(context: Context) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // 请求音频焦点
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            audioManager?.requestAudioFocus(focusRequest)
        } else {
            audioManager?.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }

        // A delayed grant and a null result both end up in the failure log.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // 成功获取到音频焦点
            LogUtils.e( "Audio focus granted")
        } else {
            LogUtils.e( "Audio focus request failed")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Handler() needs a looper on the calling thread, so this must be called from a thread
            // that has one, such as the main thread.
            audioManager?.registerAudioRecordingCallback(audioRecordingCallback, Handler())
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private val audioRecordingCallback = object : AudioManager.AudioRecordingCallback() {
        override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
            super.onRecordingConfigChanged(configs)
            LogUtils.e( "麦克风焦点变化")
            // Skips while a clip is playing, so a recording change during playback does not
            // restart it.
            if(!CustomMediaPlayer.isPlaying()){
                backgroundPlay()
            }
        }
    }

    /**
     * If the flag is set, plays latestVoicePath, clears the flag from playAudio's callback and
     * reports voiceUse; if it is unset, stops playback.
     */
    private fun backgroundPlay() {
        if (GlobalConfigConstant.sendVoiceEnable) {
            CustomMediaPlayer.playAudio(GlobalConfigConstant.latestVoicePath) {
                GlobalConfigConstant.sendVoiceEnable = false
            }
            BuryHelper.buryParams("voiceUse", "use", VoiceUI.currentVoiceId)
        } else {
            CustomMediaPlayer.stopPlay()
        }
    }

    /**
     * Undoes only what the last startMicrophoneListener set up, because it works through the
     * audioManager stored by that call.
     */
    fun unregisterAudioRecordingCallback() {
        CustomMediaPlayer.stopPlay()
        // 取消注册回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioManager?.unregisterAudioRecordingCallback(audioRecordingCallback)
        }
        audioManager?.abandonAudioFocus(focusChangeListener)
    }
}

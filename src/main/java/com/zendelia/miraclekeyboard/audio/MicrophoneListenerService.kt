/*
 * Runs a bound foreground service that, while alive, holds media audio focus and watches for
 * recording changes from any app. onCreate does its work in order: it posts the foreground
 * notification, requests focus, then registers the recording callback. onDestroy stops playback
 * and undoes the callback and the focus. The focus listener and the recording callback both lead
 * into backgroundPlay. That method plays the saved voice clip only while
 * GlobalConfigConstant.sendVoiceEnable is true, and it clears the flag in the callback it hands to
 * playAudio.
 */
package com.zendelia.miraclekeyboard.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.content.Intent

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.LogUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.ui.VoiceUI

/**
 * Clients bind and call LocalBinder.getService to reach this instance directly; onBind returns the
 * same binder on every call.
 */
class MicrophoneListenerService : Service() {

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): MicrophoneListenerService = this@MicrophoneListenerService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    private val audioManager by lazy {
        getSystemService(AUDIO_SERVICE) as? AudioManager
    }

    /**
     * The channel id must match the one passed to NotificationCompat.Builder in onCreate; below
     * API 26 no channel is created and the builder's id has no effect.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ForegroundServiceChannel",
                "圈圈小恋通知服务",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "一键回复 轻松追爱"
            run {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Held in a field so that onDestroy abandons the focus requested with it in onCreate.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        // 监听焦点变化
        LogUtils.e( "音频焦点变化----->${focusChange}")
        // A transient loss, where another app takes focus briefly, plays the saved clip; any other
        // change, including a regain or a permanent loss, stops playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            backgroundPlay()
        } else {
            CustomMediaPlayer.stopPlay()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 创建一个通知渠道
        runCatching {
            createNotificationChannel()
            // 创建一个前台服务通知
            val notification: Notification = NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setContentTitle("欢迎使用圈圈小恋")
                .setContentText("一键回复 轻松追爱")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
            startForeground(1, notification)
        }
        // 请求音频焦点
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            // Because delayed gain is accepted, the request can return AUDIOFOCUS_REQUEST_DELAYED,
            // which the check below logs as a failure.
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            // result is Int?, and it is null when the AUDIO_SERVICE lookup is not an AudioManager,
            // which also lands in the failure branch.
            audioManager?.requestAudioFocus(focusRequest)
        } else {
            audioManager?.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // 成功获取到音频焦点
            LogUtils.e( "Audio focus granted")
        } else {
            LogUtils.e( "Audio focus request failed")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Handler() takes the looper of the calling thread, here the main thread in onCreate,
            // so the callback is delivered there.
            audioManager?.registerAudioRecordingCallback(audioRecordingCallback, Handler())
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private val audioRecordingCallback = object : AudioManager.AudioRecordingCallback() {
        // Fires when any app starts or stops recording; the isPlaying check keeps a clip that is
        // already playing from being restarted by a later change.
        override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
            super.onRecordingConfigChanged(configs)
            LogUtils.e( "麦克风焦点变化")
            if(!CustomMediaPlayer.isPlaying()){
                backgroundPlay()
            }
        }
    }

    /**
     * If the flag is set, this plays latestVoicePath, clears the flag in playAudio's callback and
     * reports a voiceUse event with the current voice id; if the flag is unset, it only stops
     * playback.
     */
    private fun backgroundPlay(){
        if (GlobalConfigConstant.sendVoiceEnable) {
            CustomMediaPlayer.playAudio(GlobalConfigConstant.latestVoicePath) {
                GlobalConfigConstant.sendVoiceEnable = false
            }
            BuryHelper.buryParams("voiceUse", "use", VoiceUI.currentVoiceId)
        } else {
            CustomMediaPlayer.stopPlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomMediaPlayer.stopPlay()
        // 取消注册回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioManager?.unregisterAudioRecordingCallback(audioRecordingCallback)
        }
        audioManager?.abandonAudioFocus(focusChangeListener)
    }
}

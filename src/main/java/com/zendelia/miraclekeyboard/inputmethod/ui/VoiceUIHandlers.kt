/*
 * Factory functions that each return a click lambda for one of VoiceUI's views, reading and
 * writing VoiceUI state such as tryMode and latestVoice as well as the GlobalConfigConstant voice
 * values. The handlers come in mirrored pairs: tryListen and tryBack flip the same two views and
 * both stop CustomMediaPlayer, and the background handler closes the paste box that flCopy's empty
 * handler keeps open. sendCancel hides the guide, clears sendVoiceEnable, unregisters the
 * recording callback and reports through BuryHelper.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.view.View
import com.zendelia.funlife.qjjp.databinding.ImeVoiceLayoutBinding
import com.zendelia.miraclekeyboard.audio.CustomMediaPlayer
import com.zendelia.miraclekeyboard.audio.MicrophoneListenerUtils
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper

/**
 * Click handlers of VoiceUI's panel views. ivBack leaves the send guide and keeps the clip armed.
 */
fun ImeVoiceLayoutBinding.backClickHandler(): (View) -> Unit = {
    clVoiceSendGuide.visibility = View.GONE
}

/**
 * Cancelling the send disarms the clip and stops the recording listener and any playback.
 */
fun ImeVoiceLayoutBinding.sendCancelClickHandler(ui: VoiceUI): (View) -> Unit = {
    clVoiceSendGuide.visibility = View.GONE
    GlobalConfigConstant.sendVoiceEnable = false
    MicrophoneListenerUtils.unregisterAudioRecordingCallback()
    BuryHelper.clickParams("voiceSendCourse", VoiceUI.currentVoiceId, ui.foregroundValue, 3)
}

/**
 * A tap on the panel outside the paste box closes the box.
 */
fun ImeVoiceLayoutBinding.backgroundClickHandler(): (View) -> Unit = {
    flCopy.visibility = View.GONE
}

/**
 * Consumes taps on the paste box itself, so they don't reach the background underneath.
 */
fun ImeVoiceLayoutBinding.flCopyClickHandler(): (View) -> Unit = {}

/**
 * With more than one recent text (the arrow is shown), a tap lists them; otherwise it offers the
 * clipboard. A picked text that differs from the current one invalidates the created voice.
 */
fun ImeVoiceLayoutBinding.contentClickHandler(ui: VoiceUI): (View) -> Unit = { view ->
    if (ui.latestVoice.size > 1) {
        // The list opens only when there are at least two recent texts. With two entries, it drops
        // down under the tapped view at that view's width.
        LatestVoicePopup(view.context, ui.latestVoice) { bean ->
            if (bean.chatContent != tvContent.text.toString()) GlobalConfigConstant.latestVoicePath = ""
            // The text is replaced even when it is unchanged; only a different text clears
            // latestVoicePath.
            tvContent.text = bean.chatContent
        }.apply { width = view.width }.showAsDropDown(view)
    } else {
        // With zero or one recent text, the tap falls back to VoiceUI's clipboard paste.
        ui.pasteText()
    }
}

/**
 * Starter brings the market to the front itself; nothing is left to do on this panel.
 */
fun ImeVoiceLayoutBinding.personalityMarketHandler(): () -> Unit = {}

/**
 * Try-listen mode: tapping a voice plays its demo instead of converting the text.
 */
fun ImeVoiceLayoutBinding.tryListenClickHandler(ui: VoiceUI): (View) -> Unit = {
    ui.tryMode = true
    tryLis.visibility = View.GONE
    groupTry.visibility = View.VISIBLE
    CustomMediaPlayer.stopPlay()
    BuryHelper.show(ui.tryLisPage, mapOf("extendParam4" to ui.foregroundValue))
}

/**
 * Undoes tryListenClickHandler: tryMode goes off, groupTry hides and tryLis shows again; playback
 * is stopped and the click is reported with extendParam2 added.
 */
fun ImeVoiceLayoutBinding.tryBackClickHandler(ui: VoiceUI): (View) -> Unit = {
    ui.tryMode = false
    groupTry.visibility = View.GONE
    tryLis.visibility = View.VISIBLE
    CustomMediaPlayer.stopPlay()
    BuryHelper.click(ui.tryLisPage, mapOf("extendParam4" to ui.foregroundValue, "extendParam2" to 1))
}

/**
 * onComplete of the created voice: the item goes from playing back to played.
 */
fun createdVoicePlayedHandler(ui: VoiceUI, data: VoiceTempBean): () -> Unit = {
    ui.changePlayStatus(data, 0)
}

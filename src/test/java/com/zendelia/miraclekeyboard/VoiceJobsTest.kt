/*
 * Tests the keyboard's voice tab: turning pasted text into a voice clip with a pack, the demo
 * try-listen, member-only and quota refusals, and sending an armed clip once another app starts
 * recording from the microphone. Every MediaPlayer the app creates is captured through
 * ShadowMediaPlayer, so playing checks the latest player's data source and state instead of any
 * sound. openVoice, pasteText and makeClip build on one another: they open the tab, paste and
 * confirm the text, then pick the first pack and wait until GlobalConfigConstant.latestVoicePath
 * is set and playing.
 */
package com.zendelia.miraclekeyboard

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.view.View
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.audio.MicrophoneListenerService
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class VoiceJobsTest : KeyboardTest() {
    private val players = mutableListOf<ShadowMediaPlayer>()
    private val text = "明天一起吃饭吧"

    @Before
    fun playClips() {
        // Every clip the app is handed "plays" for a second; the tests check which one it was.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /**
     * True only when the most recently created player has url as its source and is in STARTED.
     */
    private fun playing(url: String) = players.lastOrNull()?.let { it.dataSource == DataSource.toDataSource(url) && it.state == State.STARTED } == true

    /** Opens the keyboard and its voice tab. */
    private fun openVoice(): Keyboard {
        val kb = openKeyboard()
        kb.click(R.id.siv_one)
        // Waits for the voice panel and for at least four packs in its list.
        waitFor { kb.panel(R.id.rv_voice) && kb.item(R.id.rv_voice, 3) != null }
        return kb
    }

    private fun Keyboard.pasteText() {
        copy(text)
        click(R.id.tvPaste)
        // Pasting opens the copy panel; tv_pause then puts the text into tv_content.
        assertTrue(view<View>(R.id.fl_copy).isShown)
        click(R.id.tv_pause)
        assertEquals(text, text(R.id.tv_content))
    }

    private fun Keyboard.makeClip(): String {
        pasteText()
        item(R.id.rv_voice, 0)!!.performClick()
        // Pack 0 is free, so the clip is made and played, and its path is left in latestVoicePath.
        waitFor { GlobalConfigConstant.latestVoicePath.isNotEmpty() && playing(GlobalConfigConstant.latestVoicePath) }
        return GlobalConfigConstant.latestVoicePath
    }

    @Test
    fun j19APackTurnsTheTextIntoAClipThatPlaysAndTryListenPlaysTheDemo() {
        val kb = openVoice()
        // Member-only packs (the last two) are locked for a non-member.
        assertEquals(listOf(false, false, true, true), (0..3).map { kb.item(R.id.rv_voice, it)!!.findViewById<View>(R.id.iv_lock).visibility == View.VISIBLE })
        val clip = kb.makeClip()
        // The clip is served from the server's voice path.
        assertTrue(clip, clip.startsWith(server.baseUrl + "voice/"))
        // The one-second media info lets the clip run to END.
        waitFor { players.last().state == State.END }

        // In try-listen mode, pack 1 plays its demo clip instead of making a new one.
        kb.click(R.id.try_lis)
        kb.item(R.id.rv_voice, 1)!!.performClick()
        waitFor { playing(server.baseUrl + "voice/demo/2.wav") }

        // The text is offered again the next time the voice panel opens.
        kb.ime.hideWindow()
        val again = openVoice()
        waitFor { again.text(R.id.tv_content) == text }
    }

    @Test
    fun j19AMemberOnlyPackIsRefusedAndASpentQuotaOpensTheBuyPanel() {
        val kb = openVoice()
        kb.pasteText()
        // Pack 2 is member-only, so the intercept panel opens with the members' toast.
        kb.item(R.id.rv_voice, 2)!!.performClick()
        waitFor { kb.panel(R.id.cl_intercept) }
        assertEquals("会员专属音色，开通会员后使用", ShadowToast.getTextOfLatestToast())

        kb.ime.hideWindow()
        // Zeroing every device's trials spends the quota, so even the free pack is refused.
        server.deviceList.forEach { it.trials = 0 }
        val again = openVoice()
        again.pasteText()
        again.item(R.id.rv_voice, 0)!!.performClick()
        waitFor { again.panel(R.id.cl_intercept) }
        assertEquals("您的体验次数已用完，开通会员可无限使用", ShadowToast.getTextOfLatestToast())
        // Neither refusal created a player.
        assertTrue(players.isEmpty())
    }

    @Test
    fun j20AnArmedClipPlaysOnceWhenTheChatAppStartsRecording() {
        val kb = openVoice()
        val clip = kb.makeClip()
        waitFor { players.last().state == State.END }
        // Sending shows the guide, and choosing iv_send_wx hides the keyboard.
        kb.click(R.id.tv_send)
        assertTrue(kb.view<View>(R.id.cl_voice_send_guide).isShown)
        kb.click(R.id.iv_send_wx)
        assertFalse(kb.ime.isInputViewShown)

        val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val before = players.size
        // Reports a microphone recording by another package, with notify set, so the app's
        // recording callback fires.
        audio.setActiveRecordingConfigurations(listOf(audio.createActiveRecordingConfiguration(1, MediaRecorder.AudioSource.MIC, "com.tencent.mm")), true)
        // The armed clip plays once, and sendVoiceEnable is then cleared.
        waitFor { players.size == before + 1 && playing(clip) }
        waitFor { players.last().state == State.END }
        assertFalse(GlobalConfigConstant.sendVoiceEnable)
        waitFor { server.buryEvents.any { it.values.contains("voiceUse") } }

        // A second recording 300 ms later starts no player, because the clip was used up by the
        // first.
        audio.setActiveRecordingConfigurations(listOf(audio.createActiveRecordingConfiguration(2, MediaRecorder.AudioSource.MIC, "com.tencent.mm")), true)
        pass(300)
        assertEquals(before + 1, players.size)
    }

    @Test
    fun j20AClipStaysArmedWhenThePanelOpensAgainOnItsText() {
        val kb = openVoice()
        kb.makeClip()
        waitFor { players.last().state == State.END }
        // Counts the record requests before the panel is reopened, so the wait below sees the
        // reload.
        val latest = server.requests.count { it.path == "major/chatVoiceRecord/getLastThree" }
        kb.click(R.id.flKcb)
        pass() // past siv_one's guard against a second tap within 500 ms
        kb.click(R.id.siv_one)
        // Once the reopened panel has reloaded, tv_send still shows the guide, so the clip is
        // still armed.
        waitFor { server.requests.count { it.path == "major/chatVoiceRecord/getLastThree" } > latest }
        pass(300)
        kb.click(R.id.tv_send)
        assertTrue(kb.view<View>(R.id.cl_voice_send_guide).isShown)
    }

    @Test
    fun j20TheMicrophoneServiceGivesUpAudioFocusWhenItStops() {
        val service = Robolectric.buildService(MicrophoneListenerService::class.java).create()
        val audio = shadowOf(service.get().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // Creating the service requested audio focus; destroying it must abandon focus with that
        // same listener.
        val listener = audio.lastAudioFocusRequest.listener
        service.destroy()
        assertEquals(listener, audio.lastAbandonedAudioFocusListener)
    }
}

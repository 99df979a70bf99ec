/*
 * Runs the voice-changer keyboard panel. Every click handler is wired once in init, and each call
 * to switchToCurrentUI with initialization set reloads the templates and recent texts from
 * ImeRequest. The text in tvContent is the input. Tapping a template either plays its demo (try
 * mode), sends the text to createVoice and plays the result, or offers a paste popup when the
 * field is empty. The created clip's URL is kept in GlobalConfigConstant.latestVoicePath. The send
 * button requires it, and it is cleared whenever the text it was made for changes. A guide overlay
 * is shown until a stored flag is cleared by guideFinish.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.dp
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.setDrawableRight
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeVoiceLayoutBinding
import com.zendelia.miraclekeyboard.audio.CustomMediaPlayer
import com.zendelia.miraclekeyboard.audio.MicrophoneListenerUtils
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil
import com.zendelia.miraclekeyboard.inputmethod.ImeRequest
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.VoiceTempAdapter
import com.zendelia.miraclekeyboard.utils.AntiShakeUtils
import com.zendelia.miraclekeyboard.utils.sendMessageWithData

class VoiceUI(
    override val imeServiceDelegate: IImeServiceDelegate, override val layoutInflater: LayoutInflater
) : IImeUI<ImeVoiceLayoutBinding> {
    /**
     * currentVoiceId is shared by all instances. It holds the id from the last successful
     * createVoice, or 0 when the response has none, and it is reported with the send-guide events.
     */
    companion object {
        var currentVoiceId = 0
    }

    /**
     * Inflated during construction so that init can wire the views at once.
     */
    override val binding = ImeVoiceLayoutBinding.inflate(layoutInflater)

    /**
     * Records which of the two share buttons was tapped last. switchToCurrentUI uses it to choose
     * the ivUseBg image. It starts as true.
     */
    private var isWx: Boolean = true

    internal val pageCode = "voiceChangePage"

    /**
     * Length of the last created clip in whole seconds, from chatDuration in milliseconds by
     * integer division. For example, 2500 gives 2, and a missing value gives 0.
     */
    internal var voiceDurationSeconds = 0

    /**
     * Item taps are filtered by AntiShakeUtils and ignored for positions with no item. The tapped
     * view is passed on so that the paste popup can replay the same tap later.
     */
    private val voiceAdapter: VoiceTempAdapter by lazy {
        VoiceTempAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
                getItemOrNull(position)?.let {
                    createVoicePopup(view, it)
                }
            }
        }
    }

    /**
     * Recent texts used for voice creation. getLatestVoice results replace its contents, and
     * setText puts new texts at the front. When it holds more than one entry, tvContent shows a
     * down arrow.
     */
    internal val latestVoice = arrayListOf<LatestVoiceBean>()

    override fun isActive(): Boolean = imeServiceDelegate.windowShow && imeServiceDelegate.currentUIState == UIState.VOICE_UI

    /**
     * Read from storage on every access. It stays true until guideFinish writes false.
     */
    private val showGuide get() = SpUtils.getBoolean("showKeyBoardGuideVoice", true)

    /**
     * When true, a template tap only plays that template's demoUrl and never calls createVoice.
     */
    internal var tryMode: Boolean = false

    private val guidePage = "voiceChangeGuide"

    internal val tryLisPage = "experienceListen"
    /**
     * Taken from the "centerVoice" bundle flag. It decides which icon each of the two tabs shows
     * and which tab leaves this panel when tapped.
     */
    private var centerFunIsVoice = false
    init {
        LogUtils.e("inputWindow ImeSettingsUI initData" + imeServiceDelegate.currentUIState)
        // Sets the state here so that isActive can be true before switchToCurrentUI runs.
        imeServiceDelegate.currentUIState = UIState.VOICE_UI
        binding.ivBack.onClick(binding.backClickHandler())
        binding.tvSendCancel.onClick(
            binding.sendCancelClickHandler(
                this
            )
        )
        binding.background.onClick(binding.backgroundClickHandler())
        binding.tvPaste.onClick {
            BuryHelper.clickParams(pageCode, 2, foregroundValue)
            pasteText()
        }
        binding.tvSend.onClick {
            BuryHelper.clickParams(pageCode, 5, foregroundValue)
            // A non-empty path means a clip was created for the current text. Otherwise the
            // handler only shows a toast.
            if (GlobalConfigConstant.latestVoicePath.isNotEmpty()) {
                binding.clVoiceSendGuide.visibility = View.VISIBLE
                // The in-app and out-of-app hints are mutually exclusive and depend on
                // appIsForeground.
                binding.sclInApp.visibility =
                    if (appIsForeground) View.VISIBLE else View.GONE
                binding.sclOutApp.visibility =
                    if (appIsForeground) View.GONE else View.VISIBLE
                GlobalConfigConstant.sendVoiceEnable = true
                // Plays the armed clip when the chat app starts recording.
                MicrophoneListenerUtils.startMicrophoneListener(BaseApplication.application)
                BuryHelper.showParams("voiceSendCourse", currentVoiceId)
                sendMessageWithData("KEY_BOARD_UI_CHANGE", 3)
            } else {
                normalToast2("您还未进行变声")
            }
        }
        // Tapping the send guide shows a toast only while the app is in the foreground. Otherwise
        // the tap does nothing.
        binding.clVoiceSendGuide.onClick {
            if (appIsForeground) {
                normalToast2("请到聊天场景发送语音")
            }
        }
        // Hides the keyboard, then launches another app by package name. Any exception from
        // building or starting the launch intent is caught and turned into a toast. Playback is
        // stopped in every case.
        binding.ivSendQq.onClick {
            isWx = false
            imeServiceDelegate.hideWindow()
            BuryHelper.clickParams("voiceSendCourse", currentVoiceId, foregroundValue, 2)
            runCatching {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mobileqq"))
            }.onFailure {
                normalToast2("你还未安装QQ")
            }
            CustomMediaPlayer.stopPlay()
        }

        // Same flow as the other share button, except that it sets isWx to true, which changes the
        // hint image on the next switchToCurrentUI.
        binding.ivSendWx.onClick {
            isWx = true
            imeServiceDelegate.hideWindow()
            BuryHelper.clickParams("voiceSendCourse", currentVoiceId, foregroundValue, 1)
            runCatching {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mm"))
            }.onFailure {
                normalToast2("你还未安装微信")
            }
            CustomMediaPlayer.stopPlay()
        }
        // Confirms the paste popup that pasteText opened. It reads the clipboard again and passes
        // the text through setText, which enforces the 100-character limit.
        binding.tvPause.onClick {
            setText(ClipBoardUtil.getClipBoardText(it.context))
            binding.flCopy.visibility = View.GONE
            BuryHelper.clickParams("voicePopup", 0, foregroundValue)
        }
        binding.ivClosePause.onClick {
            binding.flCopy.visibility = View.GONE
            BuryHelper.clickParams("voicePopup", 1, foregroundValue)
        }
        binding.flCopy.onClick(binding.flCopyClickHandler())

        binding.tvContent.onClick(
            binding.contentClickHandler(
                this
            )
        )
        binding.sivOne.onClick {
            changeImeVoiceOrText(0)
        }

        binding.sivTwo.onClick {
            changeImeVoiceOrText(1)
        }

        // Opens the normal keyboard with checkIndex 2, a value the two tabs never pass.
        binding.flKcb.onClick {
            switchToNormalUi(2)
        }

        // Hides the window before launching the market screen.
        binding.ivMarket.onClick {
            imeServiceDelegate.hideWindow()
            BuryHelper.clickParams(pageCode, 3, foregroundValue, 4)
            Starter.launch(PersonalityMarketActivity::class.java, binding.personalityMarketHandler())
        }

        binding.ivChangeInput.onClick {
            BuryHelper.clickParams(pageCode, 3, foregroundValue, 3)
            FastIMEUtil.showInputMethodPicker(BaseApplication.application)
        }

        binding.ivSetting.onClick {
            BuryHelper.clickParams(pageCode, 3, foregroundValue, 2)
            imeServiceDelegate.switchUI(true, UIState.SETTING_UI)
        }

        binding.tryLis.onClick(binding.tryListenClickHandler(this))
        binding.tryBack.onClick(
            binding.tryBackClickHandler(
                this
            )
        )
        binding.llDelete.onClick {
            binding.tvContent.text = ""
            // The voice was made for the text just cleared.
            GlobalConfigConstant.latestVoicePath = ""
            BuryHelper.clickParams(pageCode, 7, foregroundValue)
        }
        binding.rvVoice.adapter = voiceAdapter

        // The guide steps advance in order: step 1 goes to step 2, step 2 goes to step 3, and step
        // 3 finishes. extendParam1 is the step number, and extendParam2 tells which control was
        // tapped (2 here, 0, 1, 3 or 4 for the controls below).
        binding.guideOne.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 1, "extendParam2" to 2, "extendParam4" to foregroundValue)
            )
            gotoStep2()
        }
        binding.guideTwo.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 2, "extendParam2" to 2, "extendParam4" to foregroundValue)
            )
            gotoStep3()
        }
        binding.guideThree.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 3, "extendParam2" to 2, "extendParam4" to foregroundValue)
            )
            guideFinish()
        }

        binding.tvGuide1.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 1, "extendParam2" to 0, "extendParam4" to foregroundValue)
            )
            gotoStep2()
        }
        // Replays two clicks. Each one records its own event and calls gotoStep2, so step 2 ends
        // up shown after two events.
        binding.tvGuide2.onClick {
            binding.tvGuide1.performClick()
            binding.guideOne.performClick()
        }
        binding.ivKnow1.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 1, "extendParam2" to 1, "extendParam4" to foregroundValue)
            )
            // Records its own event, then delegates to guideOne, which records another event and
            // advances to step 2.
            binding.guideOne.performClick()
        }
        binding.ivHead.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 2, "extendParam2" to 3, "extendParam4" to foregroundValue)
            )
            gotoStep3()
        }
        binding.ivKnow2.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 2, "extendParam2" to 1, "extendParam4" to foregroundValue)
            )
            gotoStep3()
        }
        binding.ivKnow3.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 3, "extendParam2" to 1, "extendParam4" to foregroundValue)
            )
            guideFinish()
        }
        binding.guideSend.onClick {
            BuryHelper.click(
                guidePage, mapOf("extendParam1" to 3, "extendParam2" to 4, "extendParam4" to foregroundValue)
            )
            guideFinish()
        }

        //文本监听
        val textWatch = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            // Highlights paste as the action while the field is empty, and send once it holds
            // text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    binding.tvPaste.textCheck()
                    binding.tvSend.textUnCheck()
                } else {
                    binding.tvPaste.textUnCheck()
                    binding.tvSend.textCheck()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        }
        binding.tvContent.addTextChangedListener(textWatch)
    }

    private fun createVoicePopup(view: View, data: VoiceTempBean) {
        // Taken before branching. A template tap only creates a voice when there is text to speak.
        val editHaveText = binding.tvContent.text.isNotEmpty()
        if (tryMode) {
            BuryHelper.click(
                tryLisPage,
                mapOf(
                    "extendParam4" to foregroundValue,
                    "extendParam2" to 0,
                    "extendParam3" to data.id
                )
            )
            // Marks the item as playing (1), and resets it to 0 in the completion callback.
            changePlayStatus(data, 1)
            CustomMediaPlayer.playAudio(data.demoUrl, {
                changePlayStatus(data, 0)
            })
        } else {
            if (editHaveText) {
                // Resets every item to -1 before the request so that no item looks as if it is
                // playing while the request is loading.
                voiceAdapter.data.forEach {
                    it.playStatus = -1
                }
                BuryHelper.clickParams(pageCode, 3, foregroundValue, data.id ?: 0, 1)
                binding.llLoading.visibility = View.VISIBLE
                // The callback hides the loading view first, whatever the result. Code 200 plays
                // and stores the clip, code 1 goes to buy, and anything else, including a null
                // response, shows a timeout toast.
                ImeRequest.createVoice(data.id, binding.tvContent.text.toString()) { voiceCreate ->
                    binding.llLoading.visibility = View.GONE
                    when (voiceCreate?.code) {
                        200 -> {
                            changePlayStatus(data, 1)
                            voiceDurationSeconds = (voiceCreate.chatDuration ?: 0) / 1000
                            // A missing ossUrl stores an empty path, which the send button treats
                            // as no clip.
                            GlobalConfigConstant.latestVoicePath = voiceCreate.ossUrl ?: ""
                            CustomMediaPlayer.playAudio(
                                voiceCreate.ossUrl, createdVoicePlayedHandler(this, data)
                            )
                            currentVoiceId = voiceCreate.id ?: 0
                        }

                        1 -> {
                            buy(data)
                        }

                        else -> {
                            normalToast2("转换超时")
                        }
                    }

                }
            } else {
                // With an empty field, the clipboard must hold text. The popup sits under
                // viewAnchor and is given the root's measured height. Choosing a text fills
                // tvContent and calls performClick on the same item view. That click passes
                // through the item listener again and, now that there is text, reaches
                // createVoice.
                if (ClipBoardUtil.getClipBoardText(view.context)
                        .isEmpty()
                ) {
                    normalToast2("你还未复制要说的话")
                } else {
                    PasteAttachPopup(
                        view.context, binding.root.measuredHeight, 1, foregroundValue
                    ) {
                        binding.tvContent.setText(it)
                        view.performClick()
                    }.showAsDropDown(binding.viewAnchor)
                }
            }
        }
    }

    /**
     * Clears every item to -1, then sets the status of one item and redraws the whole list. The
     * change only shows when data is one of the adapter's own items.
     */
    internal fun changePlayStatus(data: VoiceTempBean, playStatus: Int) {
        voiceAdapter.data.forEach {
            it.playStatus = -1
        }
        data.playStatus = playStatus
        voiceAdapter.notifyDataSetChanged()
    }

    /**
     * Chooses the message by template type: type 0 gets one message and every other type gets the
     * other. When the guide keyboard flag is set and the app is in the foreground, it sends a
     * guide message and hides the window. Otherwise it switches to UI state 2 with extendParam5
     * set to 2 for type 0 and 3 otherwise.
     */
    private fun buy(data: VoiceTempBean) {
        normalToast(
            when (data.type) {
                0 -> "您的体验次数已用完，开通会员可无限使用"
                else -> "会员专属音色，开通会员后使用"
            }
        )
        if (GlobalConfigConstant.guidePageKeyboard && appIsForeground) {
            sendMessageWithData("guide_use_input_pay")
            imeServiceDelegate.hideWindow()
        } else {
            imeServiceDelegate.switchUI(
                true,
                2,
                bundleOf(
                    "extendParam5" to when (data.type) {
                        0 -> 2
                        else -> 3
                    }
                )
            )
        }
    }

    /**
     * The guide and both popups are reset on every call. Data is loaded only when isActive is true
     * and initialization is set.
     */
    override fun switchToCurrentUI(initialization: Boolean, bundle: Bundle?) {
        SpUtils.putBoolean("show_voice_keyboard", true)
        initGuide()
        LogUtils.e("inputWindow ImeSettingsUI switchToCurrentUI " + imeServiceDelegate.currentUIState)
        binding.clVoiceSendGuide.visibility = View.GONE
        binding.flCopy.visibility = View.GONE
        if (isActive() && initialization) {
            // index is null without a bundle. Bundle.getInt returns 0 for a missing key, so a
            // bundle without checkIndex selects tab 0.
            val index = bundle?.getInt("checkIndex")
            centerFunIsVoice = bundle?.getBoolean("centerVoice") ?: false
            // Swaps the two tab icons when centerVoice is set, so that sivOne shows icon_ime_bnh
            // in that case.
            binding.sivOne.setImageResource(if (centerFunIsVoice) R.drawable.icon_ime_bnh else R.drawable.icon_ime_yyh)
            binding.sivTwo.setImageResource(if (centerFunIsVoice) R.drawable.icon_ime_yyh else R.drawable.icon_ime_bnh)
            when (index) {
                0 -> {
                    // The click runs changeImeVoiceOrText. For example, with centerFunIsVoice true
                    // and index 0, it immediately switches to the normal keyboard.
                    binding.sivOne.performClick()
                }

                1 -> {
                    binding.sivTwo.performClick()
                }
            }

            ImeRequest.getVoiceList { list ->
                voiceAdapter.setList(list)
                // Loads the first template's avatar into the guide head. With an empty list, null
                // is passed.
                binding.ivHead.load(list.firstOrNull()?.avatar)
            }
            ImeRequest.getLatestVoice { list ->
                if (list.isNotEmpty()) {
                    // Drops the stored clip before the text changes, because the clip belongs to
                    // the old text.
                    if (list[0].chatContent != binding.tvContent.text.toString()) {
                        GlobalConfigConstant.latestVoicePath = ""
                    }
                    binding.tvContent.setText(list[0].chatContent)
                    latestVoice.clear()
                    latestVoice.addAll(list)
                    BuryHelper.showParams(pageCode, list[0].id ?: 0, foregroundValue)
                } else {
                    BuryHelper.showParams(pageCode, 0, foregroundValue)
                }
                // The arrow shows only with two or more recent entries. Otherwise -1 is passed.
                binding.tvContent.setDrawableRight(if (list.size > 1) R.drawable.ic_arrow_down else -1)
                // The guide starts at step 2 when the field already has text, and at step 1
                // otherwise.
                if (showGuide) {
                    binding.guide.visibility = View.VISIBLE
                    if (binding.tvContent.text.isNotEmpty()) {
                        binding.guideTwo.visibility = View.VISIBLE
                        BuryHelper.show(
                            guidePage, mapOf("extendParam1" to 2, "extendParam4" to foregroundValue)
                        )
                    } else {
                        binding.guideOne.visibility = View.VISIBLE
                        BuryHelper.show(
                            guidePage, mapOf("extendParam1" to 1, "extendParam4" to foregroundValue)
                        )
                    }
                }
            }
        }
        sendMessageWithData("KEY_BOARD_UI_CHANGE", 2)
        // The input-method picker is hidden only while the app is in the foreground on a page
        // whose URL contains WebPath.GUIDE_USE.
        binding.ivChangeInput.visibility =
            if (appIsForeground && GlobalConfigConstant.latestWebUrl.contains(WebPath.GUIDE_USE)) View.GONE else View.VISIBLE
        binding.ivUseBg.setImageResource(if (isWx) R.drawable.ic_voice_use_wx else R.drawable.ic_voice_use_qq)
        BuryHelper.showParams("keyboardPage", 3, foregroundValue)
    }


    /**
     * Hides the overlay and all three steps. Each step function calls this first, so at most one
     * step is visible.
     */
    private fun initGuide() {
        binding.guide.visibility = View.GONE
        binding.guideOne.visibility = View.GONE
        binding.guideTwo.visibility = View.GONE
        binding.guideThree.visibility = View.GONE

    }

    /**
     * Persisting false makes showGuide false, so later loads skip the overlay.
     */
    private fun guideFinish() {
        initGuide()
        SpUtils.putBoolean("showKeyBoardGuideVoice", false)
    }

    private fun gotoStep3() {
        initGuide()
        binding.guide.visibility = View.VISIBLE
        binding.guideThree.visibility = View.VISIBLE
        BuryHelper.show(
            guidePage, mapOf("extendParam1" to 3, "extendParam4" to foregroundValue)
        )
    }

    private fun gotoStep2() {
        initGuide()
        binding.guide.visibility = View.VISIBLE
        binding.guideTwo.visibility = View.VISIBLE
        BuryHelper.show(
            guidePage, mapOf("extendParam1" to 2, "extendParam4" to foregroundValue)
        )
    }

    /**
     * 状态切换
     */
    private fun switchToNormalUi(index: Int) {
        BuryHelper.clickParams(pageCode, 3, foregroundValue, 1)
        imeServiceDelegate.switchUI(
            true, UIState.NORMAL_USE_UI, bundleOf("checkIndex" to index)
        )
        CustomMediaPlayer.stopPlay()
    }

    /**
     * With centerFunIsVoice false, tab 0 stays here and tab 1 switches to the normal keyboard with
     * checkIndex 1. With centerFunIsVoice true, the two tabs trade those roles. The highlight
     * below is applied in either case.
     */
    private fun changeImeVoiceOrText(index: Int) {
        if (index == 0) {
            if (centerFunIsVoice) {
                switchToNormalUi(0)
            }
        } else {
            if (!centerFunIsVoice) {
                switchToNormalUi(1)
            }
        }
        binding.flKcb.background = null
        val selectedTab = when (index) {
            0 -> {
                binding.sivOne
            }

            else -> {
                binding.sivTwo
            }
        }
        val otherTab = when (index) {
            0 -> {
                binding.sivTwo
            }

            else -> {
                binding.sivOne
            }
        }

        // The chosen tab gets a rounded 9dp fill, and the other tab loses its background.
        selectedTab.shapeDrawableBuilder.setRadius(9f.dp)
            .setSolidColor(ContextCompat.getColor(BaseApplication.application, R.color.color_FFD3F2))
            .intoBackground()

        otherTab.background = null
        // This event is recorded even when no switch happens. When switchToNormalUi runs, the same event
        // is recorded twice.
        BuryHelper.clickParams(pageCode, 3, foregroundValue, 1)
    }

    /**
     * Only opens the confirmation popup. The clipboard text is applied later, when tvPause is
     * tapped.
     */
    internal fun pasteText() {
        val content = ClipBoardUtil.getClipBoardText(BaseApplication.application)
        if (content.isEmpty()) {
            normalToast2("您还未复制要说的话")
        } else {
            binding.flCopy.visibility = View.VISIBLE
            BuryHelper.showParams("voicePopup", "", foregroundValue)
        }
    }

    /**
     * Rejects content longer than 100 characters, so 101 is refused and 100 is accepted. The
     * stored clip is cleared only if the text actually changes. A text not yet in latestVoice is
     * added at the front with 0L, and only then is the arrow refreshed.
     */
    private fun setText(content: String) {
        if (content.length > 100) {
            normalToast2("粘贴内容过长，请重新复制")
        } else {
            if (binding.tvContent.text.toString() != content) {
                GlobalConfigConstant.latestVoicePath = ""
            }
            binding.tvContent.setText(content)
            if (!latestVoice.map {
                    it.chatContent
                }.contains(content)) {
                latestVoice.add(
                    0,
                    LatestVoiceBean(content, 0L)
                )
                binding.tvContent.setDrawableRight(if (latestVoice.size > 1) R.drawable.ic_arrow_down else -1)
            }
        }
    }
}

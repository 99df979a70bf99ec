/*
 * Drives the keyboard's main panel, where the user pastes someone's message, picks a reply style
 * from one of three lists (the normal grid, the frequently used grid, or the greeting banner) and
 * gets an AI answer committed into the editor. A style click records the chosen style, the anchor
 * view and whether it came from the greeting banner, then getAnswer checks purchase, VIP, ad or
 * trial rights and either calls the answer request or hands off to buy. Asynchronous callbacks
 * check isActive, so results that arrive after the panel is hidden or replaced are dropped. The
 * step-by-step guide overlays (guide1 to guide4) advance as the user pastes, picks a style and
 * sends. The tab buttons and currentModel track which mode is shown, and analytics calls report
 * it.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.getDp
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeNormalUseLayoutBinding
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.bean.SayHiTabEntity
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil
import com.zendelia.miraclekeyboard.inputmethod.ImeRequest
import com.zendelia.miraclekeyboard.inputmethod.RecyclerViewExposeUtil
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeLikeUseStyleAdapter
import com.zendelia.miraclekeyboard.ui.adapter.ImeSayHiStyleBannerAdapter
import com.zendelia.miraclekeyboard.ui.adapter.ImeStyleAdapter
import com.zendelia.miraclekeyboard.utils.AntiShakeUtils
import com.zendelia.miraclekeyboard.utils.sex
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.scale
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Built by the input method service delegate; the constructor inflates the layout, marks this
 * panel as the current UI state and wires every listener, so views are ready before
 * switchToCurrentUI runs.
 */
class NormalUseUI constructor(
    override val imeServiceDelegate: IImeServiceDelegate,
    override val layoutInflater: LayoutInflater,
) : IImeUI<ImeNormalUseLayoutBinding> {

    override val binding: ImeNormalUseLayoutBinding = ImeNormalUseLayoutBinding.inflate(layoutInflater)

    /**
     * Holds only the loading popup created by showLoading; the style click handlers ignore taps
     * while it is showing, so a second request cannot start during a pending one.
     */
    private var popup: PopupWindow? = null
    /**
     * True when the center tab (sivTwo) is voice; it decides the tab icons, which tab index maps
     * to voice mode, and which tab the "normal" bundle path clicks.
     */
    private var centerFunIsVoice = false
    /**
     * Set when an answer has been committed and cleared by the next send, so the send event is
     * reported once per answer.
     */
    private var answered: Boolean = false
    /**
     * Whether the frequently used style list replaces the normal grid; toggled only by the ivCy
     * click.
     */
    private var showLikeUseStyle = false

    /**
     * Page tag passed as the first argument of every clickParams and showParams call in this
     * panel.
     */
    private val pageCode = "keyboardPage"

    /**
     * Id of the last answer, or empty; it is attached to the send click event.
     */
    private var answerId = ""

    /**
     * 0是普通 1是开场白 2是常用风格 3是语音回复
     */
    private var currentModel = 0
    /**
     * Style picked from the normal grid, the frequently used list or the send tips popup; read by
     * the answer and buy steps when currentCallIsSayHi is false.
     */
    private var selectStyle: ChatStyleEntity? = null
    /**
     * Style picked from the greeting banner; read instead of selectStyle when currentCallIsSayHi
     * is true.
     */
    private var sayHiSelectStyle: ChatStyleEntity? = null
    /**
     * View the loading popup drops down from; each style click sets it to the tapped view, and the
     * send tips path uses viewAnchor.
     */
    private var popupAnchorView: View? = null
    /**
     * Routes every later step: true sends only the greeting style id with no input text, false
     * sends the typed message with selectStyle's id.
     */
    private var currentCallIsSayHi: Boolean = false
    private val application by lazy {
        imeServiceDelegate.application
    }

    /**
     * Main-thread handler for the delayed exposure checks and the delayed clipboard read.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created on first use inside initView; its click handler is the main path from the normal
     * grid to an AI answer.
     */
    private val styleAdapter by lazy {
        ImeStyleAdapter().also { styleAdapter ->
            styleAdapter.setOnItemClickListener { _, view, position ->
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
                // A tap with no item at that position still advances the guide to its third step
                // and then stops.
                val style = styleAdapter.getItemOrNull(position) ?: run {
                    nextStep()
                    return@setOnItemClickListener
                }
                // While the loading popup is up, taps are dropped so two answer requests cannot
                // overlap.
                if (popup?.isShowing == true) return@setOnItemClickListener

                if (GlobalConfigConstant.guidePageKeyboard && appIsForeground) {
                    sendMessageWithData("GUIDE_USE_TO_WX")
                }

                // Clears the style's "new" mark on the server and, once that succeeds, redraws
                // just that row.
                if (style.newFlag) ImeRequest.updateNewFlag(style.id, style.styleType) {
                    style.newFlag = false
                    styleAdapter.notifyItemChanged(position)
                }
                // The click is reported before the empty-message check, so it is counted even when
                // no answer is requested.
                BuryHelper.clickParams(
                    pageCode, currentModel, foregroundValue, 6, style.id ?: ""
                )
                //空消息
                if (binding.tvMsg.text.isEmpty()) {
                    // With no message to reply to, a non-empty clipboard opens a paste popup that
                    // fills tvMsg with the picked text; an empty clipboard only shows a hint.
                    if (ClipBoardUtil.getClipBoardText(styleAdapter.context).isEmpty()
                            .not()
                    ) {
                        showToast(false)
                        PasteAttachPopup(
                            view.context,
                            binding.root.measuredHeight,
                            0,
                            foregroundValue
                        ) { text ->
                            binding.tvMsg.text = text
                            binding.ivClearText.isVisible = true
                        }.showAsDropDown(binding.viewAnchor)
                    } else normalToast2("你还未复制TA说的话")
                    return@setOnItemClickListener
                }
                //普通场景入库-[styleId]是风格ID
                BuryHelper.bury(
                    "keyboardStylePage", "click", mapOf("styleId" to style.styleIdPoint())
                )
                // These three fields must be set before getAnswer, because getAnswer, the rights
                // checks and the request callbacks all read them instead of taking the style as an
                // argument.
                selectStyle = style
                currentCallIsSayHi = false
                popupAnchorView = view
                getAnswer(style)
                // Moves the guide to its third overlay when the guide is still active.
                nextStep()
            }
        }
    }

    /**
     * Greeting banner taps skip the anti-shake check, the popup check and the empty-message check,
     * since a greeting request sends no input text.
     */
    private val sayHiStyleBannerAdapter by lazy {
        ImeSayHiStyleBannerAdapter { item, view ->
            sayHiSelectStyle = item
            currentCallIsSayHi = true
            popupAnchorView = view
            getAnswer(item)
        }
    }

    /**
     * Same flow as the normal grid for the frequently used list, except that an empty message only
     * shows a failure toast and a null item does nothing.
     */
    private val likeUseStyleAdapter by lazy {
        ImeLikeUseStyleAdapter().also { likeUseStyleAdapter ->
            likeUseStyleAdapter.setOnItemClickListener { _, view, position ->
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
                val style = likeUseStyleAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
                if (popup?.isShowing == true) return@setOnItemClickListener

                if (GlobalConfigConstant.guidePageKeyboard && appIsForeground) {
                    sendMessageWithData("GUIDE_USE_TO_WX")
                }

                BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 12, style.id ?: "")
                // Any tap here hides the frequently used guide bubble and saves that it must not
                // show again.
                binding.ivGuideLikeUse.isGone = true
                SpUtils.putBoolean("SHOW_KEYBOARD_LIKE_USE_GUIDE", false)
                if (style.newFlag) ImeRequest.updateNewFlag(style.id, style.styleType) {
                    style.newFlag = false
                    likeUseStyleAdapter.notifyItemChanged(position)
                }
                if (binding.tvMsg.text.isNotEmpty()) {
                    //常用风格入库-[styleId]是风格ID
                    BuryHelper.bury(
                        "keyboardStylePage", "click", mapOf("styleId" to style.styleIdPoint())
                    )
                    selectStyle = style
                    currentCallIsSayHi = false
                    popupAnchorView = view
                    getAnswer(style)
                } else {
                    showToast(false)
                }
            }
        }
    }

    /**
     * Reports which normal grid styles become visible; re-run after data loads or the grid
     * reappears.
     */
    private val recyclerViewExposeUtil by lazy {
        RecyclerViewExposeUtil(scaleThreshold = 0f)
    }

    /**
     * 常用风格recyclerView曝光打点处理器
     */
    private val recyclerViewExposeLikeUse by lazy {
        RecyclerViewExposeUtil(scaleThreshold = 0f)
    }

    /**
     * True only while the keyboard window is shown and this panel is the current UI; async
     * callbacks use it to ignore late results.
     */
    override fun isActive(): Boolean {
        return imeServiceDelegate.windowShow && imeServiceDelegate.currentUIState == UIState.NORMAL_USE_UI
    }

    /**
     * The guide runs only while both the saved flag (default true) and the global switch are on;
     * the saved flag is turned off at the end of the guide, on send.
     */
    private val showGuide get() = SpUtils.getBoolean("showKeyBoardGuide", true) && GlobalConfigConstant.showKeyBoardGuide

    init {
        // Set before initView so isActive already holds for anything the setup triggers.
        imeServiceDelegate.currentUIState = UIState.NORMAL_USE_UI
        initView()
        initGuide()
    }

    /**
     * Called each time the panel is shown; the bundle selects either the "normal" path, which
     * opens the frequently used list on the text tab, or a tab index with a full refresh of the
     * style lists.
     */
    override fun switchToCurrentUI(initialization: Boolean, bundle: Bundle?) {
        //设置普通键盘高度
        application?.resources?.run { AdaptScreenUtils.adaptHeight(this, 780) }

        SpUtils.putBoolean("show_text_keyboard", true)
        LogUtils.e("inputWindow NormalUseUI switchToCurrentUI ${imeServiceDelegate.currentUIState}")
        if (isActive()) {
            // With a null bundle this is -1; a non-null bundle without the key gives 0, as
            // Bundle.getInt returns 0 for a missing key, so only a null bundle reaches the "select
            // center tab" branch of setVoiceTabParam.
            val checkIndex = bundle?.getInt("checkIndex") ?: -1
            val normal = bundle?.getBoolean("normal", false) ?: false
            // Resetting showLikeUseStyle to false first means the ivCy click below toggles it to
            // true, so this path always ends on the frequently used list in mode 2.
            if (normal) {
                showLikeUseStyle = false
                if (centerFunIsVoice) binding.sivOne.performClick()
                else binding.sivTwo.performClick()
                binding.ivCy.performClick()
                // The ivCy click hides its own button, so it is shown again here.
                binding.ivCy.isVisible = true
                BuryHelper.showParams(pageCode, 2, foregroundValue)
            } else {
                // Index 0 and 1 select the left and right tabs, 2 opens the greeting panel; any
                // other value selects nothing here.
                when (checkIndex) {
                    0 -> {
                        binding.sivOne.performClick()
                    }
                    1 -> {
                        binding.sivTwo.performClick()
                    }
                    2 -> {
                        binding.flKcb.performClick()
                    }
                }
                // Results are applied only if the panel is still active; exposure is checked 150
                // ms later so the rows are laid out first.
                ImeRequest.getChatStyle { list ->
                    if (isActive()) {
                        styleAdapter.setNewInstance(list?.toMutableList())
                        binding.rvStyle.postDelayed({
                            recyclerViewExposeUtil.handleCurrentVisibleItems()
                        }, 150)
                        //新风格气泡引导
                        initNewStyleGuide(list?.getOrNull(0)?.newFlag ?: false)
                    }
                }
                initGuide()
                // After 300 ms, checks exposure on the banner page currently shown.
                handler.postDelayed(
                    {
                        val position = binding.imeSayhi.banner.currentItem
                        (sayHiStyleBannerAdapter.getViewHolder(position))?.exposeUtil?.handleCurrentVisibleItems()
                    }, 300
                )
                // A one-shot global flag forces text in the center and is cleared after use;
                // otherwise the server order is fetched, only on the first show.
                if (GlobalConfigConstant.defaultVoiceIme) {
                    setVoiceTabParam(false, checkIndex)
                    GlobalConfigConstant.defaultVoiceIme = false
                } else {
                    // voiceTabShow hides or shows the left tab; voiceCenter then sets icons and,
                    // with checkIndex -1, the selected tab.
                    if (initialization) ImeRequest.getVoiceImeSort { voiceTabShow, voiceCenter ->
                        binding.sivOne.isVisible = voiceTabShow
                        setVoiceTabParam(voiceCenter, checkIndex)
                    }
                }
            }
        }

        // 在引导使用页面隐藏切换输入法按钮
        binding.ivChangeInput.isVisible =
            !(appIsForeground && GlobalConfigConstant.latestWebUrl.contains(WebPath.GUIDE_USE))
        sendMessageWithData("KEY_BOARD_UI_CHANGE", 1)
    }

    /**
     * voiceCenter is true when voice is the center tab (sivTwo). The two icons are swapped to match. With
     * no checkIndex, the center tab is selected, and a voice center also opens the voice UI (state
     * 3).
     */
    private fun setVoiceTabParam(voiceCenter: Boolean, checkIndex: Int) {
        // Stored first because changeImeVoiceOrText reads it when the clicks below run.
        centerFunIsVoice = voiceCenter
        binding.sivOne.setImageResource(
            if (centerFunIsVoice) R.drawable.icon_ime_bnh
            else R.drawable.icon_ime_yyh
        )
        binding.sivTwo.setImageResource(
            if (!centerFunIsVoice) R.drawable.icon_ime_bnh
            else R.drawable.icon_ime_yyh
        )
        if (checkIndex == -1) {
            // Clicking sivTwo runs changeImeVoiceOrText(1); with voice in the center that alone
            // already opens the voice UI.
            binding.sivTwo.performClick()
        }
        if (centerFunIsVoice && checkIndex == -1) {
            switchToVoiceUi(1)
        }
        // Reports the shown mode as 3 (voice) or 0 (normal), the same codes currentModel uses.
        if (checkIndex == -1) {
            BuryHelper.showParams(
                pageCode,
                if (voiceCenter) 3 else 0,
                foregroundValue
            )
        }
    }

    /**
     * Shows the new-style bubble only when the first style is new and the bubble has never timed
     * out before.
     */
    private fun initNewStyleGuide(newOne: Boolean) {
        binding.ivGuideNewStyle.isVisible = newOne && SpUtils.getBoolean(
            "SHOW_KEYBOARD_NEW_STYLE_GUIDE", true
        )
        if (binding.ivGuideNewStyle.isVisible) runCatching {
            // After 2000 ms the bubble hides, the saved flag is cleared for good and the whole
            // grid is rebound.
            binding.ivGuideNewStyle.postDelayed(
                {
                    binding.ivGuideNewStyle.isVisible = false
                    SpUtils.putBoolean(
                        "SHOW_KEYBOARD_NEW_STYLE_GUIDE", false
                    )
                    styleAdapter.notifyDataSetChanged()
                },
                2000
            )
        }
    }

    /**
     * Resets all four guide overlays, then shows the first with its finger animation if the guide
     * is still active.
     */
    private fun initGuide() {
        if (GlobalConfigConstant.showKeyBoardGuide) {
            binding.guide1.root.isGone = true
            binding.guide2.root.isGone = true
            binding.guide3.root.isGone = true
            binding.guide4.root.isGone = true
            if (showGuide) {
                binding.guide1.root.isVisible = true
                val ivFinger = binding.guide1.ivFinger
                ivFinger.scale()
            }
        }
    }

    /**
     * Shows a success or failure toast popup dropped from the panel root.
     */
    private fun showToast(isSuccess: Boolean) {
        ToastPopup(binding.root.context, isSuccess).showAsDropDown(binding.root)
    }

    /**
     * Replaces any open popup with a loading popup at popupAnchorView; the request callbacks later
     * dismiss it through the same field.
     */
    private fun showLoading() {
        popup?.dismiss()
        popup = LoadingPopup(binding.root.context).apply {
            showAsDropDown(popupAnchorView)
        }
    }

    /**
     *  获取AI回复
     *  已购买该风格（非开场白）直接请求接口；
     *  否则登录态先查询会员及广告权益，非登录态先查询体验次数和绑定状态
     */
    private fun getAnswer(
        item: ChatStyleEntity
    ) {
        // Example: a logged-in user tapping a bought normal style requests the answer at once; the
        // same style from the greeting banner still goes through the VIP and ad rights check,
        // because bought is ignored for greeting calls.
        when {
            isLogin() -> {
                if (item.bought && !currentCallIsSayHi) {
                    getApiCallBack()
                } else ImeRequest.getVipAndAdStatus {
                    userAdAndStatus(it)
                }
            }
            else -> {
                if (item.bought && !currentCallIsSayHi) {
                    getApiCallBackWithOutLogin()
                } else ImeRequest.getCountAndOrder {
                    countAndBind(it)
                }
            }
        }
    }

    /**
     * Advances the guide to the third overlay (pick a style done, now send).
     */
    private fun nextStep() {
        if (showGuide) {
            binding.guide1.root.isGone = true
            binding.guide2.root.isGone = true
            binding.guide3.root.isVisible = true
            binding.guide3.ivFinger.scale()
            binding.guide4.root.isGone = true
        }
    }

    private fun initView() {
        //AI初始化
        binding.imeSayhi.banner.setStartPosition(1)
            .setAdapter(sayHiStyleBannerAdapter)
            .setIndicator(binding.imeSayhi.tabLayout, false)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    handler.postDelayed({
                        (sayHiStyleBannerAdapter.getViewHolder(position))?.exposeUtil?.handleCurrentVisibleItems()
                    }, 300)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        binding.imeSayhi.tabLayout.onTabClick = {
            // Page 0 of the looping banner copies the last category, so tab i is page i + 1.
            binding.imeSayhi.banner.setCurrentItem(it + 1, false)
            handler.postDelayed({
                (sayHiStyleBannerAdapter.getViewHolder(it))?.exposeUtil?.handleCurrentVisibleItems()
            }, 300)
        }

        binding.rvStyle.adapter = styleAdapter
        binding.rvStyle.addItemDecoration(
            GridSpaceItemDecoration(10.getDp(), 6.getDp())
        )
        // Maps each visible index to its style point id (empty for a missing row) and reports them
        // as one comma-joined list; nothing is sent for an empty list.
        recyclerViewExposeUtil.setRecyclerItemExposeListener(binding.rvStyle) { percentVisible, indexes ->
            percentVisible?.map {
                styleAdapter.getItemOrNull(it)?.styleIdPoint() ?: ""
            }?.takeIf { it.isNotEmpty() }?.let {
                BuryHelper.bury(
                    "keyboardStylePage", "show", mapOf("styleId" to it.joinToString(",") { it })
                )
            }
        }

        //常用风格初始化
        binding.rvLikeUseStyle.adapter = likeUseStyleAdapter
        // Same exposure report as the normal grid, for the frequently used list.
        recyclerViewExposeLikeUse.setRecyclerItemExposeListener(binding.rvLikeUseStyle) { percentVisible, indexes ->
            percentVisible?.map {
                likeUseStyleAdapter.getItemOrNull(it)?.styleIdPoint() ?: ""
            }?.takeIf { it.isNotEmpty() }?.let {
                BuryHelper.bury(
                    "keyboardStylePage", "show", mapOf("styleId" to it.joinToString(",") { it })
                )
            }
        }

        //语音回复 or 普通回复 切换
        binding.sivOne.onClick {
            // Index 0 is the left tab and 1 the center tab; changeImeVoiceOrText turns that into
            // voice or normal mode using centerFunIsVoice.
            changeImeVoiceOrText(0)
        }
        binding.sivTwo.onClick {
            changeImeVoiceOrText(1)
        }
        //开场白风格调用
        binding.flKcb.onClick {
            // Saved so answerResult stops suggesting the greeting feature once it has been used.
            SpUtils.putBoolean("show_kcb_keyboard", true)
            sendMessageWithData("KEY_BOARD_UI_CHANGE", 1)
            // The click is reported under the previous mode, then currentModel becomes 1 and the
            // show event uses the new mode; the other mode switches follow this order too.
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 1)
            currentModel = 1
            BuryHelper.showParams(
                pageCode, currentModel, foregroundValue
            )
            binding.sivOne.background = null
            binding.sivTwo.background = null
            binding.flKcb.shapeDrawableBuilder.setRadius(9f.getDp())
                .setSolidColor(
                    ContextCompat.getColor(
                        BaseApplication.application, R.color.color_FFD3F2
                    )
                ).intoBackground()
            // Swaps the normal area for the greeting panel and hides the frequently used button
            // and the guides.
            binding.clNormal.isGone = true
            binding.imeSayhi.root.isVisible = true
            binding.ivCy.isGone = true
            ImeRequest.getSayHiStyle {
                // Tab titles are set before the banner data so the tabs exist when the banner
                // reports its start page.
                binding.imeSayhi.tabLayout.setTitles(it?.map { c -> SayHiTabEntity(c.id, c.name) })
                // Through the banner, so it turns to its start page (the first category) and tells the tabs.
                binding.imeSayhi.banner.setDatas(it)
            }
            binding.clGuide.isGone = true
            binding.ivGuideNewStyle.isGone = true
        }
        //人格市场
        binding.ivMarket.onClick {
            // Hides the keyboard before starting the activity; launch failures are ignored.
            imeServiceDelegate.hideWindow()
            BuryHelper.clickParams(
                pageCode, currentModel, foregroundValue, 4
            )
            Starter.launch(PersonalityMarketActivity::class.java, {}, onFail = {})
        }
        binding.ivChangeInput.onClick {
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 3)

            FastIMEUtil.showInputMethodPicker(application)
        }
        //设置跳转
        binding.ivSetting.onClick {
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 2)
            // Leaves this panel for the settings UI and hides both guide bubbles.
            imeServiceDelegate.switchUI(true, UIState.SETTING_UI)
            binding.ivGuideNewStyle.isGone = true
            binding.ivGuideLikeUse.isGone = true
        }
        binding.tvMsg.onClick {
            ///pageTag, currentModel, foregroundValue, __call__bizCode -- 5
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 5)
            // Both the message box and the paste button paste the clipboard into tvMsg.
            pasteText()
        }
        binding.tvPaste.onClick {
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 5)
            pasteText()
        }
        //删除文字
        binding.llDelete.onClick(0L) {
            imeServiceDelegate.deleteText()
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 14)
        }
        // This job is shared by the long-press and touch listeners. A long press deletes every 100
        // ms until ACTION_UP or ACTION_CANCEL cancels the loop.
        var job: Job? = null
        //长按连续删除，抬起或取消时停止
        binding.llDelete.setOnLongClickListener {
            // Each long press starts a new loop that deletes one character every 100 ms on the
            // main thread.
            job = MainScope().launch {
                while (true) {
                    imeServiceDelegate.deleteText()
                    delay(100)
                }
            }
            true
        }
        // Returns false so the view still handles click and long click; only the loop is stopped
        // here.
        binding.llDelete.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                job?.cancel()
            }
            false
        }
        binding.tvSend.onClick {
            ///发送回车进行打点
            ///pageTag, currentModel, foregroundValue, __call__bizCode -- 8 answerId
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 8, answerId)
            imeServiceDelegate.actionSend()

            // Sending ends the first three guide steps; while the guide is active it shows the
            // final overlay for 3 s and turns the guide off for good.
            binding.guide1.root.isGone = true
            binding.guide2.root.isGone = true
            binding.guide3.root.isGone = true
            if (showGuide) {
                binding.guide4.root.isVisible = true
                binding.guide4.ivFinger.scale()
                // 不再显示新手指引
                SpUtils.putBoolean("showKeyBoardGuide", false)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.guide4.root.isGone = true
                }, 3000)
            } else {
                binding.guide4.root.isGone = true
            }
            // After an answer, the send is reported for the chosen style and the flag cleared;
            // otherwise, with text typed in normal mode, a popup suggests up to the first six grid
            // styles (a grid of 4 gives 4).
            if (answered) {
                BuryHelper.bury(
                    "chatPage", "send", mapOf("styleId" to selectStyle?.styleIdPoint())
                )
                answered = false
            } else if (binding.tvMsg.text.isNotEmpty() && currentModel == 0) {
                SendTipsAttachPopup(
                    binding.clNormal.context,
                    binding.root.measuredHeight,
                    styleAdapter.data.take(6),
                    foregroundValue,
                    {
                        BuryHelper.showParams(pageCode, currentModel, foregroundValue)
                    },
                    { style, _ ->
                        //高频风格入库
                        BuryHelper.bury(
                            "keyboardStylePage", "click", mapOf("styleId" to style.styleIdPoint())
                        )
                        // The popup pick follows the same order as a grid tap, with the loading
                        // popup anchored at viewAnchor.
                        selectStyle = style
                        currentCallIsSayHi = false
                        popupAnchorView = binding.viewAnchor
                        getAnswer(style)
                    }
                ).showAsDropDown(binding.viewAnchor)
            }
        }
        binding.empty.onClick {
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 9)
            imeServiceDelegate.clearText()
        }

        //AI相关
        binding.imeSayhi.tvSayHiSend.onClick {
            // Greeting send: reports the send once per answer using the greeting style, then
            // sends.
            BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 8)
            if (answered) {
                BuryHelper.bury(
                    "chatPage", "send", mapOf("styleId" to sayHiSelectStyle?.styleIdPoint())
                )
                answered = false
            }
            imeServiceDelegate.actionSend()
        }

        binding.imeSayhi.tvSayHiClear.onClick {
            imeServiceDelegate.clearText()
        }

        //输入框清空
        binding.ivClearText.onClick {
            binding.ivClearText.isVisible = false
            binding.tvMsg.text = ""
        }

        // Toggles between the normal grid and the frequently used list. Example: from the grid,
        // showLikeUseStyle becomes true, the grid and guide hide, currentModel becomes 2, the
        // click is reported with code 10 and the list is fetched; clicking again returns to mode 0
        // with code 11.
        binding.ivCy.onClick {
            it.isVisible = false
            this@NormalUseUI.showLikeUseStyle = !this@NormalUseUI.showLikeUseStyle
            binding.rvStyle.isVisible = !this@NormalUseUI.showLikeUseStyle
            binding.rvLikeUseStyle.isVisible = this@NormalUseUI.showLikeUseStyle
            binding.clGuide.isVisible = !this@NormalUseUI.showLikeUseStyle && GlobalConfigConstant.showKeyBoardGuide
            //先隐藏新风格引导气泡
            binding.ivGuideNewStyle.isGone = true
            currentModel = if (this@NormalUseUI.showLikeUseStyle) 2 else 0
            BuryHelper.clickParams(
                pageCode,
                currentModel,
                foregroundValue,
                if (this@NormalUseUI.showLikeUseStyle) 10 else 11
            )///常用风格按钮点击、或者收起点击
            if (this@NormalUseUI.showLikeUseStyle) {
                BuryHelper.showParams(pageCode, currentModel, foregroundValue)
                // The list is reloaded on every open; exposure runs 150 ms after the data is set.
                ImeRequest.getLikeUseStyle { list ->
                    likeUseStyleAdapter.setNewInstance(list?.toMutableList())
                    binding.rvLikeUseStyle.postDelayed({
                        recyclerViewExposeLikeUse.handleCurrentVisibleItems()
                    }, 150)
                }
            } else {
                // The grid reappears, so its visible rows are reported again.
                binding.rvStyle.postDelayed({
                    recyclerViewExposeUtil.handleCurrentVisibleItems()
                }, 150)
                binding.ivGuideLikeUse.isVisible = false
            }
        }

        binding.tvMsg.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // An empty message highlights paste and dims send; any text does the reverse.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.tvPaste.textCheck()
                    binding.tvSend.textUnCheck()
                } else {
                    binding.tvPaste.textUnCheck()
                    binding.tvSend.textCheck()
                }
            }
        })
    }

    /**
     * 切换输入法功能
     * @param index 0左侧(普通回复or语音回复) 1右侧(语音回复or普通回复)
     */
    private fun changeImeVoiceOrText(index: Int) {
        BuryHelper.clickParams(pageCode, currentModel, foregroundValue, 1)
        // Example: with text in the center (centerFunIsVoice false), index 0 is voice and gives
        // mode 3, index 1 gives mode 0; with voice in the center the two are swapped.
        currentModel = if (index == 0) {
            if (centerFunIsVoice) 0 else 3
        } else {
            if (centerFunIsVoice) 3 else 0
        }
        if (currentModel == 3) {
            // Voice mode leaves this panel for the voice UI, passing the tab index and layout.
            switchToVoiceUi(index)
        } else {
            BuryHelper.showParams(
                pageCode, currentModel, foregroundValue
            )
            binding.flKcb.background = null
            // Highlights the tapped tab and clears the other and the greeting tab.
            val (currentSelect, currentUnSelect) = if (index == 0) {
                binding.sivOne to binding.sivTwo
            } else {
                binding.sivTwo to binding.sivOne
            }
            currentSelect.shapeDrawableBuilder.setRadius(9f.getDp())
                .setSolidColor(ContextCompat.getColor(BaseApplication.application, R.color.color_FFD3F2))
                .intoBackground()
            currentUnSelect.background = null
            // Collapses the frequently used list back to the grid through its toggle; else, when
            // returning from the greeting panel, re-reports grid exposure.
            if (showLikeUseStyle) binding.ivCy.performClick()
            else if (binding.clNormal.isVisible.not()) {
                binding.rvStyle.postDelayed({
                    recyclerViewExposeUtil.handleCurrentVisibleItems()
                }, 150)
            }
            binding.clNormal.isVisible = true
            binding.imeSayhi.root.isGone = true
            binding.clGuide.isVisible = GlobalConfigConstant.showKeyBoardGuide
        }
    }

    private fun switchToVoiceUi(index: Int) {
        // The voice UI receives the tab index and whether voice is in the center so it can draw
        // the same tab layout.
        imeServiceDelegate.switchUI(true, UIState.VOICE_UI, bundleOf(Pair("checkIndex", index), Pair("centerVoice", centerFunIsVoice)))
    }

    /**
     * 粘贴
     */
    private fun pasteText() {
        // The clipboard is read 200 ms after the tap; an empty clipboard only shows a hint and
        // leaves the message and guide unchanged.
        handler.postDelayed({
            val text = ClipBoardUtil.getClipBoardText(application)
            if (text.isNullOrEmpty()) {
                normalToast2("你还未复制TA说的话")
                return@postDelayed
            }
            binding.tvMsg.text = text
            binding.ivClearText.isVisible = true
            // Advances the guide to the second overlay after a successful paste.
            if (showGuide) {
                binding.guide1.root.isGone = true
                binding.guide2.root.isVisible = true
                binding.guide2.ivFinger.scale()
                binding.guide3.root.isGone = true
                binding.guide4.root.isGone = true
            }
        }, 200)
    }

    /**
     *判断是否充值买该风格步骤1，用于获取会员和观看广告权益
     */
    private fun userAdAndStatus(it: Pair<UserVipStatusEntity?, UserAdRightsEntity?>?) {
        // Example: a non-VIP user with 0 ad rights on a normal style reports noTrial, sends
        // no_count and goes to buy(false); with rights left the answer is requested at once.
        if (isActive()) {
            val vipStatue = it?.first
            val ad = it?.second
            val vipStyle =
                if (currentCallIsSayHi) sayHiSelectStyle?.vipStyle ?: false else selectStyle?.vipStyle ?: false
            if (vipStatue?.isVip() == true) getApiCallBack()
            else if (ad?.count() != 0 && !vipStyle) getApiCallBack()
            else {
                if (ad?.count() == 0) {
                    BuryHelper.bury("keyboardStylePage", "noTrial", mapOf("styleId" to if (currentCallIsSayHi) sayHiSelectStyle?.styleIdPoint() else selectStyle?.styleIdPoint()))
                    sendMessageWithData("no_count")
                }
                buy(vipStyle)
            }
        }
    }

    /**
     * During the in-app guide page with the app in front, the purchase is handed to the app and
     * the keyboard hides; otherwise the keyboard switches to UI state 2 with the style id and 1 or
     * 0 for a VIP-only style.
     */
    private fun buy(it: Boolean) {
        val styleId = if (currentCallIsSayHi) sayHiSelectStyle?.styleIdPoint() else selectStyle?.styleIdPoint()
        if (GlobalConfigConstant.guidePageKeyboard && appIsForeground) {
            sendMessageWithData("guide_use_input_pay", styleId)
            imeServiceDelegate.hideWindow()
        } else {
            imeServiceDelegate.switchUI(
                true, 2, bundleOf(STYLE_ID to styleId, "extendParam5" to if (it) 1 else 0)
            )
        }
    }

    /**
     * 判断是否充值买该风格步骤1，用于获取 体验次数和直接返回是否可以体验该风格
     * 内部走具体的购买步骤
     * 获取AI 并绑定
     */
    private fun countAndBind(it: Pair<DeviceInfo?, Boolean?>?) {
        // Logged-out path: bound users get the answer; otherwise a VIP-only style goes to
        // buy(true), a zero trial balance reports noTrial and goes to buy(false), and a null or
        // non-zero balance still requests the answer.
        if (isActive()) {
            //体验次数
            val ai = it?.first
            val bind = it?.second

            //购买该结果判断
            when {
                //已绑定
                bind == true -> {
                    getApiCallBackWithOutLogin()
                }
                //没绑定
                else -> {
                    //购买该风格判断
                    val vipStyle =
                        if (currentCallIsSayHi) sayHiSelectStyle?.vipStyle ?: false else selectStyle?.vipStyle
                            ?: false
                    when {
                        //会员风格
                        vipStyle -> {
                            buy(true)
                        }
                        //非会员风格 && 体验次数为零
                        ai != null && ai.experienceBalanceCount() == 0 -> {
                            BuryHelper.bury("keyboardStylePage", "noTrial", mapOf("styleId" to if (currentCallIsSayHi) sayHiSelectStyle?.styleIdPoint() else selectStyle?.styleIdPoint()))
                            sendMessageWithData("no_count")
                            buy(false)
                        }
                        else -> {
                            getApiCallBackWithOutLogin()
                        }
                    }
                }
            }
        }
    }

    /**
     * 具体的接口调用
     * 登录后直接传styleId
     */
    private fun getApiCallBack() {
        // The loading popup is shown before the request so the first callback can dismiss it.
        showLoading()
        // A greeting call sends only the greeting style id; a normal call sends the message text
        // and the chosen style id.
        val (input, styleId, sayHiStyleId) =
            Triple(
                if (currentCallIsSayHi) null else binding.tvMsg.text.toString(),
                if (currentCallIsSayHi) null else selectStyle?.id,
                if (currentCallIsSayHi) sayHiSelectStyle?.id else null
            )
        // The first callback dismisses the loading popup, the second passes the result to
        // answerResult and the third sends the user to buy.
        ImeRequest.getApiAnswer(

            input,
            styleId,
            sayHiStyleId,
            {
                popup?.dismiss()
            },
            {
                answerResult(it)
            },
            {
                buy(selectStyle?.vipStyle ?: false)
            }
        )
    }

    /**
     * 具体的接口调用
     * 非登录态 根据type区分是高频风格还是开场白
     */
    private fun getApiCallBackWithOutLogin() {
        // Same split as the logged-in call, plus the style type and sex, which this request also
        // sends.
        val input = if (currentCallIsSayHi) null else binding.tvMsg.text.toString()
        showLoading()
        val styleId = if (currentCallIsSayHi) null else selectStyle?.id
        val sayHiStyleId = if (currentCallIsSayHi) sayHiSelectStyle?.id else null
        val styleType = if (currentCallIsSayHi) sayHiSelectStyle?.styleType else selectStyle?.styleType
        ImeRequest.getApiAnswerWithoutLogin(
            input,
            styleId,
            sayHiStyleId,
            styleType,
            sex, {
                popup?.dismiss()
            },
            {
                answerResult(it)
            },
            {
                buy(selectStyle?.vipStyle ?: false)
            }
        )
    }

    /**
     * 生成API回包
     */
    private fun answerResult(it: AnswerEntity?) {
        // Example: the first three answers raise sendCount from 0 to 3 and each shows the send
        // animation; later answers do not.
        if (isActive()) {
            // Stored for the next send click, where answered makes that send report the style
            // once.
            answerId = it?.id ?: ""
            answered = true
            showGuideUseDialog()
            // Replaces the editor content with the answer text.
            imeServiceDelegate.clearAndCommit(it?.answer)
            // When the trial count reaches zero, the toast suggests whichever of voice and
            // greeting the saved flags show as not used yet.
            if (it?.experienceCount == 0) {
                val showVoice = SpUtils.getBoolean("show_voice_keyboard", false)
                val showKcb = SpUtils.getBoolean("show_kcb_keyboard", false)
                if (!showVoice && !showKcb) normalToast2("您还可以使用语音回和开场白哦~")
                else if (!showVoice) normalToast2("您还可以使用语音回哦~")
                else if (!showKcb) normalToast2("您还可以使用开场白哦~")
            }
            val sendCount = SpUtils.getInt("sendCount", 0)
            if (sendCount < 3) {
                SpUtils.putInt("sendCount", sendCount + 1)
                SendAnimationPopup(binding.root.context).showAsDropDown(binding.root)
            }
        }
    }

    private fun showGuideUseDialog() {
        // Fires once: only while the feature switch and the guide page are on with the app in
        // front, then the saved flag blocks later calls.
        if (GlobalConfigConstant.guideWxQQUse) if (SpUtils.getBoolean("GUIDE_USE_FIRST_API_CALL", true) && GlobalConfigConstant.guidePageKeyboard && appIsForeground) {
            SpUtils.putBoolean("GUIDE_USE_FIRST_API_CALL", false)
            sendMessageWithData("GUIDE_USE_FIRST_API_CALL")
        }
    }

    companion object {
        /**
         * Bundle key for the style id that buy passes to the purchase UI.
         */
        const val STYLE_ID = "STYLE_ID"
    }
}

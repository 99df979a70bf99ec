/*
 * Shows a full-screen membership offer, launched through start with a VipPriceBean, and uses the
 * first of that bean's membershipPackages, when present, for every price, tip and title. The
 * lavUninstall animation reveals the price group partway through and then swaps clAnim for
 * rlContent, either through a price count and animationEnd or at once when tvJump is tapped.
 * Pressing btnPay checks the protocol box, then launchPay sends the order fields to PayViewModel,
 * and bindData hands each payData result to PayHelper to start the client payment. A ten-minute
 * countdown closes the page, back presses are consumed, and finish sends UNINSTALL_PAGE_CLOSE.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dp2px
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.stripTrailingZeros
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.widget.CountdownView
import com.hjq.shape.view.ShapeTextView
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityInterceptorVipBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.dialog.OpenVipProtocolTipsDialog
import com.zendelia.miraclekeyboard.utils.appendRenewProtocol
import com.zendelia.miraclekeyboard.utils.format2AndStrip
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.setGradientStyle
import com.zendelia.miraclekeyboard.utils.transX
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述：拦截付费页
 */
class InterceptorVipActivity : BaseActivity<ActivityInterceptorVipBinding>() {
    /**
     * Read lazily from the launch intent and null if the DATA extra is absent, in which case the
     * ids sent with a payment fall back to 0.
     */
    private val data by lazy { intent?.getParcelableExtra<VipPriceBean>(DATA) }
    /**
     * Set in initData to the first package; stays null when the list is null or empty, so every
     * reader uses safe calls.
     */
    private var membershipPackage: MembershipPackage? = null

    /**
     * Payment method chosen on the radio group: 0 for none, 1 when rb_wechat is checked and 2 when
     * rb_ali is checked.
     */
    private var payMethod: Int = 0

    /**
     * Auto-renew packages always report 2 whatever the radio group shows; otherwise payMethod is
     * returned, so a page with no default method and no tap yields 0.
     */
    private fun getNewPayType(): Int {
        return if (membershipPackage?.isAutoRenew() == true) {
            2
        } else {
            payMethod
        }
    }

    private val loadingDialog: LoadingCircleDialog by lazy {
        LoadingCircleDialog(this)
    }

    /**
     * Stops with a toast when the effective type is 0; otherwise asks the view model for pay
     * parameters, passing whether the user is logged out, and the answer arrives later through
     * payData in bindData.
     */
    private fun launchPay() {
        val payType = getNewPayType()

        if (payType == 0) {
            normalToast("请选择支付类型")
            return
        }
        val isLogin = isLogin()
        loadingDialog.show()
        val map = hashMapOf<String, Any>().also {
            it["templateId"] = data?.id ?: 0
            it["packageId"] = membershipPackage?.id ?: 0
            it["payType"] = getNewPayType()
            it["scene"] = 1
            it["orderSourceFrom"] = 22
            it["uninstallIntercept"] = true // 卸载拦截
        }
        viewmodel.getPayParams(!isLogin, map)
        // The loading dialog is not tied to the request: it is dismissed on the main thread after
        // a fixed 2000 ms, whether or not payData has arrived.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
            }
        }
    }


    companion object {
        private const val DATA = "data"

        /**
         * Puts the bean into the DATA extra, which getParcelableExtra later reads back, and starts
         * the page from the given Context.
         */
        @JvmStatic
        fun start(context: Context, vipPriceBean: VipPriceBean) {
            val starter = Intent(context, InterceptorVipActivity::class.java).also {
                it.putExtra(DATA, vipPriceBean)
            }
            context.startActivity(starter)
        }
    }

    override fun bindView(): ActivityInterceptorVipBinding {
        return ActivityInterceptorVipBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Styles the three digit cells and two separators before the countdown starts.
        viewBinding.countDownView.apply {
            initCdText(tvMinute)
            initCdText(tvSec)
            initCdText(tvMillisecond)
            initCdDiv(tvDiv1)
            initCdDiv(tvDiv2)
        }
        // 10 * 60 * 1000L = 600000 ms, so the countdown runs ten minutes, and its finish listener
        // then closes the activity.
        viewBinding.countDownView.startCountdown(10 * 60 * 1000L)
        viewBinding.countDownView.setOnFinishListener(object : CountdownView.OnFinishListener {
            override fun finish() {
                this@InterceptorVipActivity.finish()
            }

        })
        // The initial tick comes from a global flag chosen by package kind: the cycle flag for
        // auto-renew packages and the member flag for the rest.
        viewBinding.cbProtocol.isChecked = if (membershipPackage?.isAutoRenew() == true) {
            GlobalConfigConstant.payCycleProtocolCheck
        } else {
            GlobalConfigConstant.payMemberProtocolCheck
        }
        // Auto-renew packages always show the protocol row. Other packages show it only when the
        // member flag is false, so a hidden row is always pre-checked and never blocks the btnPay
        // check.
        viewBinding.flProtocol.isVisible = if (membershipPackage?.isAutoRenew() == true) {
            true
        } else {
            !GlobalConfigConstant.payMemberProtocolCheck
        }

        // If both defaults are true, the Ali branch runs last and wins, leaving payMethod at 2.
        if (data?.defaultWxPay() == true) {
            payMethod = 1
            viewBinding.rbWechat.isChecked = true
            viewBinding.rbAli.isChecked = false
        }
        if (data?.defaultAliPay() == true) {
            payMethod = 2
            viewBinding.rbWechat.isChecked = false
            viewBinding.rbAli.isChecked = true
        }
        // The group is shown only when more than one method is supported and the package is known
        // not to be auto-renew; a null package compares unequal to false and hides it.
        viewBinding.payGroup.isVisible =
            (data?.payMethod()?.size ?: 0) > 1 && membershipPackage?.isAutoRenew() == false
        viewBinding.rbAli.isVisible = data?.supportAliPay() == true
        viewBinding.rbWechat.isVisible = data?.supportWxPay() == true

        // Keeps payMethod in step with the selection; any other id leaves it unchanged.
        viewBinding.payGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_wechat) {
                payMethod = 1
            } else if (checkedId == R.id.rb_ali) {
                payMethod = 2
            }
        }


        viewBinding.btnPay.onClick {
            // The click is logged before any check, so it is recorded even when the protocol
            // dialog or the missing-type toast stops the payment; the fifth argument is 1 when the
            // effective type is 2.
            BuryHelper.buryParams(
                "payPage",
                "click",
                membershipPackage?.id ?: 0,
                0,
                if (getNewPayType() == 2) 1 else 0,
                data?.id ?: 0,
                "uninstallIntercept",
            )
            BuryHelper.payScene(BuryHelper.PayBehavior.payClick, 14)

            // An unticked but visible protocol opens a tips dialog, and its confirm callback ticks
            // the box and pays, so launchPay runs once by either path.
            if (!viewBinding.cbProtocol.isChecked && viewBinding.flProtocol.isVisible) {
                val protocolDialog =
                    OpenVipProtocolTipsDialog(
                        this@InterceptorVipActivity,
                        membershipPackage?.isAutoRenew() == true
                    ) {
                        viewBinding.cbProtocol.isChecked = true
                        launchPay()
                    }
                protocolDialog.show()
                return@onClick
            }
            launchPay()
        }

        viewBinding.ivClose.onClick { finish() }
        // Tapping anywhere on the row toggles the checkbox.
        viewBinding.flProtocol.onClick {
            viewBinding.cbProtocol.isChecked = !viewBinding.cbProtocol.isChecked
        }
        // Skips the intro: cancels the animation and shows the offer at once. animationEnd sets
        // endAnim, which stops the delayed call from the price count from running it a second
        // time.
        viewBinding.tvJump.onClick {
            viewBinding.lavUninstall.cancelAnimation()
            animationEnd()
            BuryHelper.clickParams("uninstallPageIntercept", 0)
        }
        // Past 48% of the animation the price group appears. startAnim is set synchronously inside
        // startNumberAnimation, so later update ticks never start the count again. When that count
        // ends, animationEnd runs 500 ms later unless tvJump already ran it.
        viewBinding.lavUninstall.addAnimatorUpdateListener {
            val progress = it.animatedFraction
            if (progress > 0.48) {
                viewBinding.groupPrice.isVisible = true
                if (!startAnim) {
                    startNumberAnimation(viewBinding.tvPayPrice) {
                        lifecycleScope.launch {
                            delay(500)
                            if (!endAnim) animationEnd()
                        }
                    }
                }
            }
            // Logged from any update tick whose fraction is at least 1.
            if (progress >= 1f) {
                BuryHelper.clickParams("uninstallPageIntercept", 1)

            }
        }
        // Initial text only; the count started at 48% overwrites it, starting from the original
        // price.
        viewBinding.tvPayPrice.text = membershipPackage?.payPrice()?.format2AndStrip()
        viewBinding.tvLabel.text = membershipPackage?.name
        BuryHelper.show("uninstallPageIntercept")
        BuryHelper.payScene(BuryHelper.PayBehavior.access, 14)
        BuryHelper.payScene(BuryHelper.PayBehavior.payShow, 14)
    }

    /**
     * Becomes true once animationEnd runs and is never reset.
     */
    var endAnim = false

    /**
     * Switches from the intro to the offer. It reveals rlContent and slides it up over 1000 ms,
     * while clAnim shrinks to 20% around its centre and fades over 800 ms, then is hidden. It also
     * starts a second price count on tvPrice, with the currency sign.
     */
    fun animationEnd() {
        endAnim = true
        BuryHelper.bury(
            "payPage",
            "show", mapOf(
                "extendParam5" to "uninstallIntercept",
            )
        )
        viewBinding.rlContent.isVisible = true
        runCatching {
            // Posted so btnPay has been laid out and its width is real before that width is passed
            // to ivGg.transX.
            viewBinding.btnPay.post {
                viewBinding.btnPay.run {
                    viewBinding.ivGg.transX(this.width)
                }
            }
        }
        startNumberAnimation(viewBinding.tvPrice, true)
        viewBinding.run {
            // Pivot at the centre of clAnim, taken from its measured size in pixels.
            val w = clAnim.measuredWidth / 2.0f
            val h = clAnim.measuredHeight / 2.0f

            //第一个缩放animation
            val firstScaleAnimation = ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, w, h)
            //透明度
            val alpha = AlphaAnimation(1.0f, 0.0f);
            // false lets each child keep its own interpolator, while the shared 800 ms duration
            // applies to both.
            val set = AnimationSet(false)
            set.addAnimation(firstScaleAnimation)
            set.addAnimation(alpha)
            set.duration = 800
            set.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    clAnim.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            clAnim.startAnimation(set)
        }

        // Y moves from 1 to 0 of the view's own height, so rlContent rises from one height below
        // into place.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 1000
        viewBinding.rlContent.startAnimation(translateAnimation)
    }

    /**
     * Set on the first startNumberAnimation call, including the one from animationEnd, and never
     * reset, so the lavUninstall listener starts its tvPayPrice count at most once.
     */
    var startAnim = false
    /**
     * Shows the start price at once, then after 500 ms animates from originalPrice to the end
     * price over 1000 ms and invokes the animationEnd parameter when done. Clock packs and
     * sign-pay packs count down to 0, other packs to payPrice, and any missing value becomes 0.
     * Example: original 68 and pay 19.9 count from 68 to 19.9, formatted by format2AndStrip on
     * each tick.
     */
    private fun startNumberAnimation(
        tv: TextView,
        withCurrencySign: Boolean = false,
        animationEnd: () -> Unit = {}
    ) {
        startAnim = true
        val start = membershipPackage?.originalPrice?.toFloat() ?: 0f

        val end = if (membershipPackage?.isClockPack() == true || membershipPackage?.signPay() == true) {
            0f
        } else {
            membershipPackage?.payPrice()?.toFloat() ?: 0f
        }
        if (withCurrencySign) {
            SpanUtils.with(tv).apply {
                append("￥").setFontSize(19, true)
                // This first frame shows the raw Float string, such as 68.0, until formatted ticks
                // replace it.
                append(start.toString())
            }.create()
        } else {
            tv.text = "${start}"
        }
        // Posted on the main looper, so the animator and its text updates run on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val animator: ValueAnimator = ValueAnimator.ofFloat(start, end)
            animator.duration = 1000
            animator.addUpdateListener {
                // Converting through the string gives the Double that format2AndStrip takes, with
                // 0.0 if parsing fails.
                val result = it.animatedValue.toString().toDoubleOrNull() ?: 0.0
                val text = result.format2AndStrip()
                // Splitting at the point lets the integer part keep the view's size while the sign
                // and the fraction get size 19; a whole number gives one part and no fraction.
                val texts = text.split(".")
                if (withCurrencySign) {
                    val spanUtils = SpanUtils.with(tv).apply {
                        append("￥").setFontSize(19, true)
                        append(texts[0])
                        if (texts.size > 1) {
                            append(".${texts[1]}").setFontSize(19, true)
                        }
                    }
                    spanUtils.create()
                } else {
                    tv.text = text
                }
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Calls the lambda parameter, which shadows the animationEnd method; for the
                // tvPrice count it is the empty default.
                override fun onAnimationEnd(animation: Animator) {
                    animationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
        }, 500)
    }

    private val viewmodel: PayViewModel by viewModels()

    override fun initData() {
        super.initData()
        // Only the first package is used; a null or empty list leaves membershipPackage null.
        if (data?.membershipPackages?.isNullOrEmpty() == false) {
            membershipPackage = data?.membershipPackages?.get(0)
        }
        // An enabled callback with an empty body consumes back presses, so this class closes
        // itself through ivClose, the countdown or a successful payment.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })

        setData()
    }

    /**
     * Sets the title, tip and button text by package kind, tested in the order sign-pay, normal,
     * pay-sign, clock. A null package or one matching none leaves tip and btn empty and tvTitle as
     * laid out. It then fills the discount label, the struck-through original price, the stock
     * ticker and the protocol text.
     */
    private fun setData() {
        var btn = ""
        var tip = ""
        if (membershipPackage?.signPay() == true) {
            viewBinding.tvTitle.text = "${membershipPackage?.name}惊喜价"
            tip = "0元免费体验"
            btn = "立即领取"
        } else if (membershipPackage?.normalPack() == true) {
            viewBinding.tvTitle.text = "${membershipPackage?.name}惊喜价"
            // Forever packages show a one-time payment tip instead of a price per day.
            tip = if (membershipPackage?.forever() == true) {
                "一次付费，终身使用"
            } else {
                val dayPrices = membershipPackage?.dayPrice?.stripTrailingZeros()
                "低至${dayPrices}元/天"
            }
            btn = "现在拿下"
        } else if (membershipPackage?.paySign() == true) {
            viewBinding.tvTitle.text = "${membershipPackage?.name}惊喜价"
            val dayPrices = membershipPackage?.dayPrice?.stripTrailingZeros()
            tip = "低至${dayPrices}元/天"
            btn = "现在拿下"
        } else if (membershipPackage?.isClockPack() == true) {
            viewBinding.tvTitle.text = "0元拿${membershipPackage?.name}"
            // Clock packs put the pay price and the check-in day count into the tip.
            val price = membershipPackage?.payPrice()
            val day = membershipPackage?.checkInDay
            tip = "支付￥${price}，打卡${day}天全额返"
            btn = "0元拿下"
        }

        val originalPrice = membershipPackage?.originalPrice ?: 0.0

        val payPrice = membershipPackage?.payPrice() ?: 0.0

        //计算折扣
        val discount = when (membershipPackage?.packageType) {
            0 -> {
                (payPrice / originalPrice * 10).format2AndStrip() + "折"
            }

            else -> {
                membershipPackage?.name
            }
        }

        viewBinding.tvTitle2.text = discount
        viewBinding.tvTitle2.setGradientStyle(startColor = "#FFDD2B", endColor = "#FF6B00")
        viewBinding.tvBtn.text = btn

        viewBinding.tvOriginPrice.text = "￥${membershipPackage?.originalPrice?.format2AndStrip()}"
        // Replaces the paint flags outright, keeping anti-aliasing and adding strike-through.
        viewBinding.tvOriginPrice.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvPackTip.text = tip

        // Runs for as long as lifecycleScope does. It shows 49, waits 1 s, and then on each round
        // shows the count, waits 1 to 4 s and subtracts 1 to 3, clamped at 1. Example: 49, 46, …
        // 2, then 1, which is shown once more before the loop breaks.
        lifecycleScope.launch(Dispatchers.IO) {
            updateStockUI(stock)
            delay(1 * 1000)
            while (true) {
                if (stock > 1) {
                    updateStockUI(stock)
                    val delayMillis = Random.nextLong(1 * 1000, 4 * 1000)  // 随机时间间隔（1~4秒）
                    delay(delayMillis)
                    // 随机减少库存每次减少1~3之间的数
                    var decrement = Random.nextInt(1, 4)
                    stock = max(stock - decrement, 1)  // 随机减少库存
                } else {
                    // 当库存为1时，停止循环
                    updateStockUI(stock)
                    break
                }
            }
        }
        SpanUtils.with(viewBinding.cbProtocolText).apply {
            appendRenewProtocol(this@InterceptorVipActivity, membershipPackage, R.color.color_212121)
        }.create()
    }

    /**
     * Written only by the setData coroutine, which passes it to updateStockUI on each round.
     */
    private var stock: Int = 49

    /**
     * Switches to Main because the caller runs on IO; the parameter shadows the field.
     */
    private suspend fun updateStockUI(stock: Int) {
        withContext(Dispatchers.Main) {
            SpanUtils.with(viewBinding.tvTip).apply {
                append("解锁键盘所有功能，还剩")
                append(" $stock ").setFontSize(20, true)
                    .setForegroundColor(Color.parseColor("#FF0505")).setBold()
                append("份")
            }.create()
        }
    }

    /**
     * Each payData emission logs the start and registers a new listener on PayHelper.CLIENT. It
     * then launches a PayRequest made from the current pay type and the pair's two values, and
     * sets payFrom to 1.
     */
    override fun bindData() {
        super.bindData()
        viewmodel.payData.observe(this) {
            BuryHelper.buryParams(
                "payPage",
                "startPay",
                22,
                membershipPackage?.id ?: 0,
                membershipPackage?.packageType ?: 0,
            )
            PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
                override fun paySuccess(payRequest: PayRequest?) {
                    super.paySuccess(payRequest)
                    normalToast("会员开通成功")
                    // Success closes the page, and the finish override then sends the close
                    // message.
                    finish()
                }

                override fun payFailed(payRequest: PayRequest?) {
                    super.payFailed(payRequest)
                    normalToast("支付失败")
                }

                override fun payCancel(payRequest: PayRequest?) {
                    super.payCancel(payRequest)
                    normalToast("支付取消")
                }

                override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
                    super.checkClient(payRequest, clientEnable)
                    // Only an explicit false shows the missing-client toast; null is ignored.
                    if (clientEnable == false) {
                        // 支付方式 1 为微信
                        val wechat = payRequest?.payMethod == 1
                        normalToast(if (wechat) "检查到您手机没有安装微信，请安装后使用该功能" else "未检测到支付宝客户端，请安装后重试")
                    }
                }

            }).launch(PayRequest(getNewPayType(), it.first, it.second))
            GlobalConfigConstant.payFrom = 1
        }
    }

    /**
     * Makes a digit cell a 34 dp square with a white background, a 10 dp corner radius and a
     * stroke of width 1.
     */
    private fun initCdText(text: ShapeTextView) {
        val params = text.layoutParams
        params.width = dp2px(34f)
        params.height = dp2px(34f)
        text.layoutParams = params
        text.setTextColor(Color.parseColor("#FF7D25"))
        text.textSize = 15f
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        text.shapeDrawableBuilder
            .setRadius(dp2px(10f))
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setStrokeColor(Color.parseColor("#FFC3A1"))
            .setStrokeWidth(1)
            .intoBackground()
    }


    /**
     * Separators keep their height and get only a 13 dp width, the colour and bold text.
     */
    private fun initCdDiv(text: TextView) {
        text.setTextColor(Color.parseColor("#FF7D25"))
        text.textSize = 13f
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        val params = text.layoutParams
        params.width = dp2px(13f)
        text.layoutParams = params
    }

    override fun onDestroy() {
        viewBinding.countDownView.stopCountdown()
        super.onDestroy()
    }

    /**
     * Every close that goes through this override, whether from the countdown, ivClose or a
     * successful payment, first sends UNINSTALL_PAGE_CLOSE through sendMessageWithData.
     */
    override fun finish() {
        sendMessageWithData("UNINSTALL_PAGE_CLOSE")
        super.finish()
    }
}

/*
 * Asks for the user's gender, saves it and moves to the next onboarding step. Tapping either row
 * sets sex, swaps the two highlight backgrounds, reports a click and continues at once. The next
 * button reports okClick with the current value and continues too. next() saves the value under
 * "sex", then opens the birthday screen if the config flag is set, or otherwise calls landingJump,
 * and finishes either way.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.content.Intent
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.GenderSelectActivityBinding
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.landingJump

class GenderSelectActivity : BaseActivity<GenderSelectActivityBinding>() {
    /**
     * Starts as "1", so pressing next without tapping a row saves and reports the man value.
     */
    private var sex = "1"
    override fun bindView(): GenderSelectActivityBinding {
        return GenderSelectActivityBinding.inflate(layoutInflater)
    }


    override fun initView() {
        super.initView()
        viewBinding.llMan.onClick {
            sex = "1"
            viewBinding.ivMan.setBackgroundResource(R.drawable.shape_gender_select)
            viewBinding.ivWoman.setBackgroundResource(R.drawable.shape_gender_unselect)
            BuryHelper.buryWithoutSex("sexSelectPage", "click", mapOf("extendParam6" to sex))
            next()
        }
        viewBinding.llWoMan.onClick {
            sex = "0"
            viewBinding.ivWoman.setBackgroundResource(R.drawable.shape_gender_select)
            viewBinding.ivMan.setBackgroundResource(R.drawable.shape_gender_unselect)
            BuryHelper.buryWithoutSex("sexSelectPage", "click", mapOf("extendParam6" to sex))
            next()
        }
        viewBinding.llNext.onClick {
            BuryHelper.buryWithoutSex("sexSelectPage", "okClick", mapOf("extendParam6" to sex))
            next()
        }
    }

    private fun next() {
        SpUtils.putString("sex", sex)
        // This flag decides whether BirthSelectActivity is shown or skipped.
        if (GlobalConfigConstant.pageBirthdayShow) {
            startActivity(Intent(this, BirthSelectActivity::class.java))
        } else {
            landingJump(this)
        }
        // Removes this screen from the back stack on both branches.
        finish()
    }

    override fun initData() {
        super.initData()
        BuryHelper.show("sexSelectPage")
    }
}

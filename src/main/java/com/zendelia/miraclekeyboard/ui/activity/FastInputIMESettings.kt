/*
 * Shows the IME settings layout and adds no behaviour beyond the base activity's view setup.
 */
package com.zendelia.miraclekeyboard.ui.activity

import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.databinding.ActivityImeSettingBinding

class FastInputIMESettings : BaseActivity<ActivityImeSettingBinding>() {
    override fun bindView(): ActivityImeSettingBinding {
        return ActivityImeSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
    }
}

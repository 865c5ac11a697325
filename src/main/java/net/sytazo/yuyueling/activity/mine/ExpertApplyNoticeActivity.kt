/*
 * Shows the expert application notice. Tapping tvBtnOK finishes this screen and then opens
 * ExpertApplyActivity, so going back from there skips this notice.
 */
package net.sytazo.yuyueling.activity.mine

import android.widget.TextView
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.yuyueling.R

class ExpertApplyNoticeActivity : ActionBarActivity(R.layout.activity_expert_apply_notice)  {
    private lateinit var tvBtnOK  : TextView
    override fun initView() {
        tvBtnOK = findViewById<TextView>(R.id.tvBtnOK)!!
    }

    override fun initEvent() {
        tvBtnOK.setOnClickListener {
            finish()
            startActivity(ExpertApplyActivity::class.java)
        }
    }

    override fun initData() {

    }
}

/*
 * Shows the result of a review request, styling one screen and its single button according to the
 * "type" string extra. onCreate binds the views in iniView before iniData reads them, and iniData
 * picks one of four cases. Cases "0" and "3" share one look, "2" shows the failure reason, and "1"
 * lets the user switch login role. The initView, initData and initEvent overrides are empty; setup
 * runs through the iniView, iniData and iniEvent methods instead.
 */
package net.sytazo.yuyueling.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.controls.ActionBar
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.MyConstra
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.network.LoginRoleType
import net.sytazo.yuyueling.network.UserApi

class ReviewStateActivity : SinkingActivity(R.layout.activity_review_state) {

    /**
     * Despite its name, this is the ActionBar bound to R.id.action_bars; cases "0", "3" and "2"
     * recolor its background.
     */
    private lateinit var tv_cert: ActionBar
    private lateinit var iv_audit: ImageView
    private lateinit var mc_back: MyConstra
    private lateinit var tv_audit_status: TextView
    private lateinit var tv_audit_tip: TextView
    private lateinit var tv_audit_button: TextView
    private lateinit var cl_audit_success: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarHeight(R.id.constraintLayout33)
        // Must run before iniData, because iniData touches the lateinit views and would throw
        // UninitializedPropertyAccessException if they were unbound.
        iniView()
        iniData()
        iniEvent()
    }


    private fun iniData() {
        // A missing extra (null) or any other value matches no branch, so the layout keeps its
        // default look and the button gets no click listener.
        when (intent.getStringExtra("type")) {
            "0" -> {
                iv_audit.setBackgroundResource(R.mipmap.yy_audit_status)
                tv_cert.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tv_audit_button.setOnClickListener {
                    this@ReviewStateActivity.finish()
                }
            }
            "3" -> { // 待审核
                tv_audit_status.text = "待审核"
                iv_audit.setBackgroundResource(R.mipmap.yy_audit_status)
                tv_cert.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                tv_audit_button.setOnClickListener {
                    this@ReviewStateActivity.finish()
                }
            }
            "2" -> {// 审核失败
                mc_back.setBackgroundResource(R.drawable.bg_audit_error)
                tv_cert.setBackgroundResource(R.drawable.bg_audit_error)
                iv_audit.setBackgroundResource(R.mipmap.yy_audit_error)
                // The failure reason comes from getExtraData() and is shown after a fixed prefix.
                tv_audit_tip.text = "原因：${getExtraData()}"
                tv_audit_status.text = "审核未通过"
                tv_audit_button.text = "重新申请"
                // The reapply button only closes this screen.
                tv_audit_button.setOnClickListener { finish() }
            }
            "1" -> {
                tv_audit_tip.visibility = View.GONE
                cl_audit_success.visibility = View.VISIBLE
                tv_audit_button.text = "开启服务"
                tv_audit_button.setOnClickListener {
                    // After the user confirms, a loading dialog is shown while the role is changed
                    // to Expert. complete dismisses that dialog, and finish is chained through
                    // then.
                    DialogUtils.confirm("确认要切换到专家中心吗？").then {
                        val loading = DialogUtils.loading()
                        UserApi.editLoginRole(LoginRoleType.Expert)
                            .complete { loading.dismiss() }
                            .then { finish() }
                    }
                }
            }
        }
    }

    private fun iniView() {
        tv_cert = findViewById(R.id.action_bars)
        iv_audit = findViewById(R.id.iv_audit)
        mc_back = findViewById(R.id.mc_back)
        tv_audit_status = findViewById(R.id.tv_audit_status)
        tv_audit_tip = findViewById(R.id.tv_audit_tip)
        tv_audit_button = findViewById(R.id.tv_audit_button)
        cl_audit_success = findViewById(R.id.cl_audit_success)

    }

    private fun iniEvent() {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initEvent() {

    }
}

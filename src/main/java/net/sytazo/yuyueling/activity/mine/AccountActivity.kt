/*
 * Shows the current member's account balances, code, status and security entries, and lets the
 * member open security settings, check the account status and withdraw cash. initView binds the
 * views; initData and initEvent both use those lateinit views, so initView has to run before
 * either of them. initData loads the account info from AccountApi, stores it in memberAccountInfo
 * and fills the views. The click handlers read that shared field, and initData runs again after a
 * successful withdrawal and whenever a result comes back, so the shown values are refreshed.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.hss01248.dialog.config.ConfigBean

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.extensions.isNumber
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.model.MemberAccountInfo
import net.sytazo.yuyueling.model.MemberAccountStatus
import net.sytazo.yuyueling.network.AccountApi
import net.sytazo.yuyueling.network.LoginRoleType

class AccountActivity : ActionBarActivity(R.layout.activity_account) {

    /**
     * This is read from App.currentMember() on every access, so the PIN handler checks the phone
     * number as it is at click time.
     */
    private val member: Member
        get() {
            return App.currentMember()
        }

    private lateinit var tvCash: TextView
    private lateinit var tvCashToken: TextView
    private lateinit var tvAccountCode: TextView
    private lateinit var tvEntryBankCard: TextView
    private lateinit var tvEntryIdVerified: TextView
    private lateinit var tvEntryPin: TextView
    private lateinit var tvAccountStatus: TextView
    private lateinit var tvBtnWithdraw: TextView
    private lateinit var tvBtnRechargeToken: TextView

    /**
     * This is assigned only inside the success callback of getAccountInfo. Clicks can arrive
     * before the request finishes or after it fails, so every handler that reads it checks
     * isInitialized first.
     */
    private lateinit var memberAccountInfo: MemberAccountInfo

    override fun initView() {
        tvCash = findViewById<TextView>(R.id.tvCash)
        tvCashToken = findViewById<TextView>(R.id.tvCashToken)
        tvAccountCode = findViewById<TextView>(R.id.tvAccountCode)
        tvEntryBankCard = findViewById<TextView>(R.id.tvEntryBankCard)
        tvEntryIdVerified = findViewById<TextView>(R.id.tvEntryIdVerified)
        tvEntryPin = findViewById<TextView>(R.id.tvEntryPin)
        tvAccountStatus = findViewById<TextView>(R.id.tvAccountStatus)
        tvBtnWithdraw = findViewById<TextView>(R.id.tvBtnWithdraw)
        tvBtnRechargeToken = findViewById<TextView>(R.id.tvBtnRechargeToken)
    }

    /**
     * The loading dialog is dismissed in the complete callback, and the views are filled in the
     * then callback. The visibility rule below does not wait for the request.
     */
    override fun initData() {
        val bean = DialogUtils.loading()
        AccountApi.getAccountInfo().complete {
            bean.dismiss()
        }.then {
            memberAccountInfo = it
            tvCash.text = it.moneyBalance.formatDigits()
            tvCashToken.text = it.tokenBalance.formatDigits()
            tvAccountCode.text = it.accountCode
            tvAccountStatus.text = it.accountStatus.label
            // Only a true value overwrites the PIN entry's text; when it is false, the entry keeps
            // whatever text it already had.
            if (it.pin) {
                tvEntryPin.text = "已设置"
            }
            tvEntryBankCard.text = it.bankCardNum
            tvEntryIdVerified.text = it.identityCard
        }
        // INVISIBLE hides the recharge button for expert logins but keeps its space in the layout.
        if (MineFragment.loginType == LoginRoleType.Expert) {
            tvBtnRechargeToken.visibility = View.INVISIBLE
        }
    }

    private fun toSecuritySettingsActivity(type: SecuritySettingsType) {
        startActivity(SecuritySettingsActivity::class.java) {
            // The type goes into the "type" extra as a JSON string, so the receiving activity must
            // read the same key and decode it.
            it.putExtra("type", type.toJsonString())
        }
    }

    override fun initEvent() {
        tvEntryBankCard.setOnClickListener {
            toSecuritySettingsActivity(SecuritySettingsType.BankCard)
        }
        tvEntryIdVerified.setOnClickListener {
            toSecuritySettingsActivity(SecuritySettingsType.IdCard)
        }
        tvEntryPin.setOnClickListener {
            // Without a phone number, a toast is shown and the member is sent to phone settings
            // instead of PIN settings.
            if (member.phone.isNotEmpty()) {
                toSecuritySettingsActivity(SecuritySettingsType.Pin)
            } else {
                ToastUtils.showShort("请绑定手机号码后重试")
                toSecuritySettingsActivity(SecuritySettingsType.Phone)
            }
        }
        tvAccountStatus.setOnClickListener {
            if (!::memberAccountInfo.isInitialized) {
                return@setOnClickListener
            }
            // Only the Freeze and Normal statuses show a dialog; any other status does nothing.
            when (memberAccountInfo.accountStatus) {
                MemberAccountStatus.Freeze -> {
                    DialogUtils.alert("您的账户因以下原因被冻结，\n如需帮助请致电客服！")
                }
                MemberAccountStatus.Normal -> {
                    DialogUtils.alert("您的账户状态正常")
                }
                else -> {}
            }
        }
        tvBtnWithdraw.setOnClickListener {
            if (!::memberAccountInfo.isInitialized) {
                return@setOnClickListener
            }
            // Once the info has loaded, the bank card is checked first, then the balance, before
            // the dialog opens.
            if (memberAccountInfo.bankCardNum.isEmpty()) {
                ToastUtils.showShort("请绑定银行卡号")
                return@setOnClickListener
            }
            // A balance of zero or less stops the withdrawal before the dialog opens.
            if (memberAccountInfo.moneyBalance <= 0) {
                ToastUtils.showShort("现金约不足")
                return@setOnClickListener
            }
            DialogUtils.show(R.layout.layout_cash_withdrawal) {bean, contentView ->
                val etFee : EditText = contentView.findViewById(R.id.etFee)
                val tvBankCard : TextView = contentView.findViewById(R.id.tvBankCard)
                val tvFee : TextView = contentView.findViewById(R.id.tvFee)
                val tvBtnAllFee : TextView = contentView.findViewById(R.id.tvBtnAllFee)
                val tvBtnCancel : TextView = contentView.findViewById(R.id.tvBtnCancel)
                val tvBtnOk : TextView = contentView.findViewById(R.id.tvBtnOk)

                tvBankCard.text = "银行卡(${memberAccountInfo.bankCardNum})"
                tvFee.text = "现金余额${memberAccountInfo.moneyBalance.formatDigits(suffix = "元")}"
                // This fills the input with the whole balance, formatted the same way as the
                // balance view.
                tvBtnAllFee.setOnClickListener {
                    etFee.setText(memberAccountInfo.moneyBalance.formatDigits())
                }
                tvBtnOk.setOnClickListener {
                    val getFee = etFee.text.toString()
                    if (getFee.isEmpty()) {
                        ToastUtils.showShort("请输入提现金额")
                        return@setOnClickListener
                    }
                    if (!getFee.isNumber()) {
                        ToastUtils.showShort("输入提现金必须为正整数")
                        return@setOnClickListener
                    }
                    // With a balance of 100.0, an input of "150" is rejected here. An input of
                    // "100" passes, because only amounts strictly greater than the balance are
                    // refused.
                    if (getFee.toDouble() > memberAccountInfo.moneyBalance) {
                        ToastUtils.showShort("提现金额大于余额")
                        return@setOnClickListener
                    }
                    // After confirmation, a second loading dialog covers the request. The
                    // withdrawal dialog is dismissed only in the success callback, so it stays
                    // open if the request does not succeed. On success, initData reloads the
                    // balances.
                    DialogUtils.confirm("确认要将${getFee.toDouble().formatDigits()}元，提现到${tvBankCard.text}吗？").then {
                        val loading = DialogUtils.loading()
                        AccountApi.applyAccountWithdraw(getFee.toDouble()).complete {
                            loading.dismiss()
                        }.then {
                            bean.dismiss()
                            DialogUtils.alert("提现成功，请注意查收")
                            initData() // 更新余额
                        }
                    }
                }
                tvBtnCancel.setOnClickListener {
                    bean.dismiss()
                }
            }
        }
        tvBtnRechargeToken.setOnClickListener {
            DialogUtils.alert("当前系统暂不支持该功能")
        }
        setActionBarRightText("收支明细", action = {
            startActivity(AccountDetailActivity::class.java)
        })
    }

    /**
     * This ignores the request and result codes and reloads the account info on every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        initData()
    }
}

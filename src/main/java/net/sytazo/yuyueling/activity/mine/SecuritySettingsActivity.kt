/*
 * Runs one security-settings screen that serves four flows, picked by the "type" extra: real-name
 * ID card, transaction PIN, bank card binding, and phone binding. initView finds the views and
 * hides the SMS button and the third input row. initData then relabels the inputs for the chosen
 * flow. initEvent wires two handlers: the SMS button stores the returned id in smsId, and the
 * action-bar "确定" button validates the inputs, builds a MemberInput and submits it. smsId is
 * shared state between the two handlers, and the PIN flow refuses to submit while it is still
 * empty. On success the screen sets RESULT_OK and finishes.
 */
package net.sytazo.yuyueling.activity.mine

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.isPhone
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.TimeUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.model.ExpertForDetailInput
import net.sytazo.yuyueling.model.MemberInput
import net.sytazo.yuyueling.network.EditMemberType
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.ExpertEditType
import net.sytazo.yuyueling.network.LoginRoleType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.SendMessageType
import net.sytazo.yuyueling.network.UserApi

class SecuritySettingsActivity : ActionBarActivity(R.layout.activity_security_settings) {
    private lateinit var tvNameLabel: TextView
    /**
     * Declared as TextView, yet it holds user input: the name, the PIN, or the original or only
     * phone number, depending on the flow.
     */
    private lateinit var etName: TextView
    private lateinit var etValue: TextView
    private lateinit var tvValueLabel: TextView
    private lateinit var tvBtnGetSms: TextView
    private lateinit var tvNote: TextView
    private lateinit var llValueExContainer: LinearLayout
    private lateinit var vValueExContainerLine: View
    private lateinit var tvValueExLabel: TextView
    private lateinit var etValueEx: EditText
    /**
     * Empty until an SMS request succeeds. The submit handler passes it along with the typed code,
     * so pressing submit before requesting a code sends an empty id.
     */
    private var smsId: String = ""

    /**
     * initData and initEvent read these lateinit fields, so they must be assigned here first.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        tvNameLabel = findViewById<TextView>(R.id.tvNameLabel)
        etName = findViewById<TextView>(R.id.etName)
        etValue = findViewById<TextView>(R.id.etValue)
        tvValueLabel = findViewById<TextView>(R.id.tvValueLabel)
        tvBtnGetSms = findViewById<TextView>(R.id.tvBtnGetSms)
        tvNote = findViewById<TextView>(R.id.tvNote)
        llValueExContainer = findViewById<LinearLayout>(R.id.llValueExContainer)
        vValueExContainerLine = findViewById<View>(R.id.vValueExContainerLine)
        tvValueExLabel = findViewById<TextView>(R.id.tvValueExLabel)
        etValueEx = findViewById<EditText>(R.id.etValueEx)

        // These views are hidden by default. Only initData reveals them: the SMS button for Pin
        // and Phone, and the extra row only for Phone when a number is already bound.
        tvBtnGetSms.visibility = View.GONE;
        llValueExContainer.visibility = View.GONE;
        vValueExContainerLine.visibility = View.GONE;
    }

    /**
     * Turns the "type" extra into a string and hands it to formJson with the enum class. The
     * result is not cached, so every handler parses it again.
     */
    private fun getSettingType(): SecuritySettingsType {
        return getExtraData("type").toString().formJson(SecuritySettingsType::class.java)
    }

    /**
     * An empty string means the member has no bound phone. The initData layout, the SMS handler
     * and the submit handler all branch on this.
     */
    private fun getPhone(): String {
        return App.currentMember().phone
    }

    override fun initData() {
        when (getSettingType()) {
            SecuritySettingsType.IdCard -> {
                setTitle("实名认证")
                tvNameLabel.text = "姓名"
                tvValueLabel.text = "身份证号"

                etName.hint = "请输入本人姓名"
                etValue.hint = "请输入本人身份证号码"

                tvNote.text = getString(R.string.note_set_id_card)
            }

            SecuritySettingsType.Pin -> {
                tvBtnGetSms.visibility = View.VISIBLE
                setTitle("设置交易密码")
                tvNameLabel.text = "交易密码"

                etName.hint = "请输入交易密码"

                tvValueLabel.text = "验证码"
                etValue.hint = "请输入验证码"

                tvNote.text = getString(R.string.note_set_pin)
            }

            // 绑定银行卡账号
            SecuritySettingsType.BankCard -> {
                setTitle("绑定银行卡")
                tvNameLabel.text = "持卡人"
                tvValueLabel.text = "卡号"

                etName.hint = "请输入持卡人姓名"
                etValue.hint = "持卡人本人银行卡号"

                tvNote.text = getString(R.string.note_set_pin)
            }

            SecuritySettingsType.Phone -> {
                tvBtnGetSms.visibility = View.VISIBLE
                setTitle("绑定手机号")

                // With a bound phone, three inputs are used: old number in etName, code in etValue
                // and new number in etValueEx. Without one, only etName (number) and etValue
                // (code) are used.
                when (getPhone().isNotEmpty()) {
                    true -> {
                        tvNameLabel.text = "原手机号"
                        etName.hint = "请输入原手机号码"

                        tvValueLabel.text = "验证码"
                        etValue.hint = "请输入验证码"

                        tvValueExLabel.text = "新手机号"
                        etValueEx.hint = "请输入新手机号码"

                        llValueExContainer.visibility = View.VISIBLE
                        vValueExContainerLine.visibility = View.VISIBLE
                    }

                    false -> {
                        tvNameLabel.text = "手机号码"
                        etName.hint = "请输入手机号码"

                        tvValueLabel.text = "验证码"
                        etValue.hint = "短信验证码"
                    }
                }

                tvNote.text = getString(R.string.note_set_phone)
            }
        }
    }

    override fun initEvent() {
        tvBtnGetSms.setOnClickListener {
            val bean = DialogUtils.loading()
            // Every flow except Phone texts the bound number without checking it, so the Pin flow
            // relies on a phone already being stored.
            var phone = getPhone()
            if (getSettingType() == SecuritySettingsType.Phone) {
                // Without a bound phone the number is typed into etName, otherwise the new one into etValueEx
                val text = if(getPhone().isEmpty()) etName.text else etValueEx.text
                phone = text.toString()
                // The toast repeats the hint of whichever field was expected. For example, with no
                // bound phone it shows "请输入手机号码".
                if(phone.isEmpty()) {
                    bean.dismiss()
                    ToastUtils.showShort(if (getPhone().isEmpty()) etName.hint else etValueEx.hint)
                    return@setOnClickListener
                }
                if(!phone.isPhone()) {
                    bean.dismiss()
                    ToastUtils.showShort("输入手机号码格式不正确")
                    return@setOnClickListener
                }
            }
            // The 90-second countdown on the button starts once the number has passed the checks.
            TimeUtils.startCountdown(true, 90, tvBtnGetSms)
            // The message type is ModifyPwd in every flow, including phone binding.
            val publish = UserApi.sendValidCode(phone, SendMessageType.ModifyPwd)
            // The complete block dismisses the loading dialog. The then block keeps the returned
            // value as smsId for the submit handler.
            publish.complete {
                bean.dismiss()
            }.then {
                this.smsId = it
            }
        }

        setActionBarRightText("确定", {
            // Only the first two inputs are checked here. When a phone is bound, an empty
            // etValueEx is not rejected, and the Phone branch below sends it as the new number.
            if (etName.text.isEmpty()) {
                ToastUtils.showShort(etName.hint)
                return@setActionBarRightText
            }
            if (etValue.text.isEmpty()) {
                ToastUtils.showShort(etValue.hint)
                return@setActionBarRightText
            }

            val nameValue = etName.text.toString()
            val valueValue = etValue.text.toString()

            val input = MemberInput()
            // The type stays null only if no branch below matches.
            var type: EditMemberType? = null
            when (getSettingType()) {
                SecuritySettingsType.IdCard -> {
                    input.memberName = nameValue
                    input.identityCard = valueValue
                    type = EditMemberType.Certification
                }

                SecuritySettingsType.Pin -> {
                    // Only the Pin flow checks for an SMS id. The Phone flow submits even if no
                    // code was ever requested.
                    if (smsId.isEmpty()) {
                        ToastUtils.showShort("请获取短信验证码")
                        return@setActionBarRightText
                    }
                    // In the PIN flow, valueValue holds the verification code. It is not stored in
                    // input but passed separately to the API call.
                    input.pin = nameValue
                    type = EditMemberType.Pin
                }

                SecuritySettingsType.BankCard -> {
                    input.memberName = nameValue
                    input.bankCardNum = valueValue
                    type = EditMemberType.BankCard
                }

                SecuritySettingsType.Phone -> {
                    type = EditMemberType.Phone
                    // With no bound phone, etName becomes phone and originPhone is left unset.
                    // With a bound phone, etValueEx becomes phone and etName becomes originPhone.
                    input.phone = if (getPhone().isEmpty()) nameValue else etValueEx.text.toString()
                    if (getPhone().isNotEmpty()) input.originPhone = nameValue
                }

            }
            val bean = DialogUtils.loading()
            // An expert's phone change goes through the expert API with only the phone fields,
            // smsId and the etValue text. The ID card, PIN and bank card go through the member API.
            when {
                // An expert is routed to the expert API only when the flow is Phone. Every other
                // case, for experts too, goes through the member API.
                MineFragment.loginType == LoginRoleType.Expert && type == EditMemberType.Phone -> {
                    // 专家
                    val expertInput = ExpertForDetailInput()
                    // oldPhone gets null when no phone was bound, because originPhone was never
                    // set in that case.
                    expertInput.phone = input.phone
                    expertInput.oldPhone = input.originPhone
                    expertInput.smsId = smsId
                    expertInput.verificationCode = valueValue
                    ExpertApi.editExpertDetail(ExpertEditType.Phone, expertInput).complete {
                        bean.dismiss()
                    }.then {
                        // A phone change updates the cached expert.
                        MineFragment.expert.phone = input.phone
                        ToastUtils.showShort("处理成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                else -> {
                    // valueValue is passed alongside smsId as the code, whatever the setting type.
                    val publish = MemberApi.editorMemberDetail(
                        type,
                        input,
                        valueValue,
                        this.smsId
                    )
                    publish.complete {
                        bean.dismiss()
                    }.then {
                        // getPhone() still returns the old number at this point. It therefore
                        // picks the same source field as at submit: etName when no phone was
                        // bound, etValueEx otherwise.
                        if (getSettingType() == SecuritySettingsType.Phone) {
                            App.currentMember().phone =
                                if (getPhone().isEmpty()) nameValue else etValueEx.text.toString()
                            // The member object is changed in place first, then handed to
                            // SessionUser.refresh.
                            SessionUser.refresh(App.currentMember())
                        }
                        ToastUtils.showShort("处理成功")
                        // The result is set before finish(), so the calling screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        })
    }
}

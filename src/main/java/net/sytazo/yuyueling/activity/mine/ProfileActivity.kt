/*
 * Shows the signed-in member's profile and saves each change at once. It first draws
 * App.currentMember(), then initData loads the lookup lists that feed the pickers and reads the
 * full profile. Each handler turns a choice into a one-field MemberInput for editMember, which
 * sends it and then calls loadMember(true), so both the screen and SessionUser take the server's
 * state. Picked head images are uploaded first and the upload result is sent the same way; any
 * other activity result just reloads.
 */
package net.sytazo.yuyueling.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.LabelValue
import net.sytazo.common.extensions.formatDate
import net.sytazo.common.extensions.formatDateString
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.controls.RegionPicker
import net.sytazo.yuyueling.databinding.ActivityProfileBinding
import net.sytazo.yuyueling.model.Culture
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.model.MemberHousehold
import net.sytazo.yuyueling.model.MemberInput
import net.sytazo.yuyueling.model.MemberMaritalStatus
import net.sytazo.yuyueling.model.MemberSex
import net.sytazo.yuyueling.model.Nation
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.model.OssFileBusinessType
import net.sytazo.yuyueling.model.OssFileContentType
import net.sytazo.yuyueling.model.OssFileType
import net.sytazo.yuyueling.model.RegionProvince
import net.sytazo.yuyueling.model.RegionTown
import net.sytazo.yuyueling.network.BackstageApi
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.EditMemberType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.UserApi

/**
 * The member's own profile: each field is edited on its own through member/editorMemberDetail,
 * then the profile is read again and pushed into the session. Also logs out and deletes the
 * account.
 */
class ProfileActivity : ActionBarActivity(R.layout.activity_profile) {
    private lateinit var binding: ActivityProfileBinding
    /**
     * Starts as the session's member so the screen has content before selectMemberArchivesDetail
     * returns; each load replaces it.
     */
    private var member: Member = App.currentMember()
    private var regionPicker: RegionPicker? = null
    /**
     * Only the pickers read these lists; displayed names come from Member fields, so their arrival
     * needs no redraw.
     */
    private var provinceList: List<RegionProvince> = ArrayList()
    private var cityList: List<RegionCity> = ArrayList()
    private var townList: List<RegionTown> = ArrayList()
    private var nationList: List<Nation> = ArrayList()
    private var cultureList: List<Culture> = ArrayList()

    override fun initView() {
        // The binding is attached to the first child of internalContentView, which has to be the
        // root of activity_profile.
        binding = ActivityProfileBinding.bind((internalContentView as ViewGroup).getChildAt(0))
    }

    override fun initData() {
        BasicApi.getProvinceList().then { provinceList = it }
        BasicApi.getCityList().then { cityList = it }
        BasicApi.getTownList().then { townList = it }
        BasicApi.getNationList().then { nationList = it }
        BasicApi.getCultureList().then { cultureList = it }
        // Draws the session copy first; the read that follows passes false, so opening the screen
        // leaves SessionUser untouched while later reloads refresh it.
        bindViewData()
        loadMember(false)
    }

    private fun loadMember(refreshSession: Boolean) {
        // Each call shows its own loading dialog, which is closed in complete.
        val progress = DialogUtils.loading()
        MemberApi.selectMemberArchivesDetail().complete {
            progress.dismiss()
        }.then {
            member = it
            if (refreshSession) {
                // Pushes the fresh member into the session only when asked, so the session holds
                // the edited state too.
                SessionUser.refresh(it)
            }
            bindViewData()
        }
    }

    private fun bindViewData() {
        ImageUtils.getInstance().loadCircleImage(member.headImage, binding.rivHeadImg)
        binding.tvUserNickName.text = member.nickName
        binding.tvUserSignature.text = member.autograph
        binding.tvMemberCode.text = "会员编号：${member.memberCode}"
        // The number itself is never shown, only whether one is bound.
        binding.tvPhone.text = if (member.phone.isNotEmpty()) "已绑定" else "未绑定"
        binding.tvMail.text = member.email
        binding.tvSelSex.text = member.sex.label
        binding.tvSelBirthDay.text = if (member.birthday > 0) member.birthday.formatDateString() else ""
        // Unlike the family form, birth place, nation and culture names come from the server's
        // member, not from the lookup lists.
        binding.tvSelBirthAddress.text = member.birthAddress
        binding.tvSelNationality.text = member.nationName
        binding.tvSelCulture.text = member.cultureName
        binding.tvSelHousehold.text = member.residence.label
        binding.tvSelMaritalStatus.text = member.marriage.label
        // relationCount with the 人 suffix, e.g. 2 shows 2人.
        binding.tvFamilyMemberNum.text = "${member.relationCount}人"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_HEAD_IMG -> {
                // A cancelled image pick returns without the reload that other request codes get.
                if (resultCode != Activity.RESULT_OK) return
                val path = data?.getStringArrayListExtra("select_result")?.firstOrNull() ?: return
                val file = File(path)
                if (!file.isFile) return
                // The compressed copy is uploaded, not the picked file.
                val upload = compressedCopy(file, 500 * 1024L)
                val progress = DialogUtils.loading()
                // The upload result goes into filerecord of a HeadImg edit, so the new picture
                // appears only after that edit's reload.
                BackstageApi.uploadToLocal(
                    OssFile(upload, OssFileContentType.HeadImage, OssFileType.Image, OssFileBusinessType.Member)
                ).complete {
                    progress.dismiss()
                }.then { ossFile ->
                    editMember(EditMemberType.HeadImg) { it.filerecord = ossFile }
                }
            }
            // Back from the family members, the phone setting or another screen: read the
            // profile again, so counts and the phone state are current.
            else -> loadMember(true)
        }
    }

    override fun initEvent() {
        binding.llHeadImgContainer.setOnClickListener {
            // Results come back to onActivityResult under REQUEST_CODE_HEAD_IMG.
            DialogUtils.pickImage(1, REQUEST_CODE_HEAD_IMG, mutableListOf())
        }
        binding.tvUserNickName.setOnClickListener {
            // Each edit sends only its own field, e.g. a nickname goes with
            // EditMemberType.NickName in an otherwise empty MemberInput.
            DialogUtils.prompt("昵称", "请输入昵称").then { name ->
                editMember(EditMemberType.NickName) { it.nickName = name }
            }
        }
        binding.tvUserSignature.setOnClickListener {
            DialogUtils.textarea("请输入", title = "个性签名").then { sign ->
                editMember(EditMemberType.Sign) { it.autograph = sign }
            }
        }
        binding.tvMail.setOnClickListener {
            DialogUtils.prompt("邮箱", "请输入邮箱", inputCheck = { input ->
                RegexUtils.isEmail(input).also { if (!it) ToastUtils.showShort("请输入正确的邮箱") }
            }).then { mail ->
                editMember(EditMemberType.Mail) { it.email = mail }
            }
        }
        binding.tvPhone.setOnClickListener {
            // The phone is changed on SecuritySettingsActivity, with SecuritySettingsType.Phone
            // passed as a JSON string in the type extra.
            startActivity(SecuritySettingsActivity::class.java) {
                it.putExtra("type", SecuritySettingsType.Phone.toJsonString())
            }
        }
        binding.tvSelSex.setOnClickListener {
            // Unknown is left out of the choices; the chosen enum goes straight into
            // MemberInput.sex.
            DialogUtils.actionSheet(MemberSex.values().filter { it != MemberSex.Unknown }.map { LabelValue(it.label, it) })
                .then { sel -> editMember(EditMemberType.Sex) { it.sex = sel.data!! } }
        }
        binding.tvSelBirthDay.setOnClickListener {
            // The picker opens on the current birthday; the chosen date's time is sent as the new
            // one.
            DialogUtils.showDatePicker(member.birthday.formatDate(), onSelect = { date ->
                editMember(EditMemberType.Birthday) { it.birthday = date.time }
            })
        }
        binding.tvSelBirthAddress.setOnClickListener {
            // The picker goes down to the town, but only the province and the city are kept.
            regionPicker = RegionPicker.show(provinceList, cityList, townList, regionPicker) { region ->
                editMember(EditMemberType.BirthPlace) {
                    it.nativeProvinceId = region.province.provinceId
                    it.nativeCityId = region.city.id
                }
            }
        }
        binding.tvSelNationality.setOnClickListener {
            // Shows nation names but sends only the chosen nationId.
            DialogUtils.actionSheet(nationList.map { LabelValue(it.nationName, it.nationId) })
                .then { sel -> editMember(EditMemberType.Nation) { it.nationId = sel.data!! } }
        }
        binding.tvSelCulture.setOnClickListener {
            DialogUtils.actionSheet(cultureList.map { LabelValue(it.cultureName, it.cultureId) })
                .then { sel -> editMember(EditMemberType.EduLevel) { it.cultureId = sel.data!! } }
        }
        binding.tvSelHousehold.setOnClickListener {
            DialogUtils.actionSheet(MemberHousehold.values().filter { it != MemberHousehold.Unknown }.map { LabelValue(it.label, it) })
                .then { sel -> editMember(EditMemberType.Household) { it.residence = sel.data!! } }
        }
        binding.tvSelMaritalStatus.setOnClickListener {
            DialogUtils.actionSheet(MemberMaritalStatus.values().filter { it != MemberMaritalStatus.Unknown }.map { LabelValue(it.label, it) })
                .then { sel -> editMember(EditMemberType.MaritalStatus) { it.marriage = sel.data!! } }
        }
        binding.tvFamilyMemberNum.setOnClickListener {
            startActivity(FamilyMemberActivity::class.java)
        }
        binding.tvBtnLogout.setOnClickListener {
            // The session is cleared and the screen closed only in then, after the confirm dialog
            // and the server logout call.
            DialogUtils.confirm("确认要退出登陆吗？")
                .then {
                    val progress = DialogUtils.loading()
                    UserApi.logout().complete {
                        progress.dismiss()
                    }.then {
                        SessionUser.logout()
                        finish()
                    }
                }
        }
        binding.tvBtnCancelAccount.setOnClickListener {
            DialogUtils.confirm(
                "账号一旦注销后,您于本平台充值的悦币、已购买的服务等相关数据将全部清空且无法恢复。确定要注销账号吗？",
                "警告",
                "注销账号"
            ).then {
                val progress = DialogUtils.loading()
                // Same order as logout: the server call runs first, then the session is cleared
                // and the screen closed.
                UserApi.cancellationAccount().complete {
                    progress.dismiss()
                }.then {
                    ToastUtils.showShort("注销成功")
                    SessionUser.logout()
                    finish()
                }
            }
        }
    }

    /**
     * Sends one field: fill sets it on an empty MemberInput, and editType tells the server which
     * one to read.
     */
    private fun editMember(editType: EditMemberType, fill: IAction1<MemberInput>) {
        // A fresh MemberInput on each call, so no field from an earlier edit is sent again.
        val input = MemberInput()
        fill.invoke(input)
        val progress = DialogUtils.loading()
        // The loading dialog closes in complete, while the success toast and the reload run only
        // in then.
        MemberApi.editorMemberDetail(editType, input).complete {
            progress.dismiss()
        }.then {
            ToastUtils.showShort("修改成功")
            // Reloads with a session refresh instead of keeping the local value, so the screen
            // shows what the server stored.
            loadMember(true)
        }
    }

    companion object {
        private const val REQUEST_CODE_HEAD_IMG = 2
    }
}

/*
 * Edits a family member entirely in memory and sends it once, on submit. initData starts the
 * lookup-list requests and, for a positive id, reads the relation list and takes the matching
 * entry. Each arrival calls bindViewData, which redraws every field from familyMember and the
 * lists. Each click handler writes one field into familyMember and redraws. A picked head image is
 * uploaded, and only its record id and URL are kept until submit checks the name and relation and
 * saves the whole object.
 */
package net.sytazo.yuyueling.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.core.LabelValue
import net.sytazo.common.extensions.formatDate
import net.sytazo.common.extensions.formatDateString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.controls.RegionPicker
import net.sytazo.yuyueling.databinding.ActivityFamilyMemberFormBinding
import net.sytazo.yuyueling.model.Culture
import net.sytazo.yuyueling.model.MemberForFamily
import net.sytazo.yuyueling.model.MemberHousehold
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
import net.sytazo.yuyueling.network.MemberApi

/**
 * Adds a family member ("id" extra 0) or edits the one whose otherMemberId is the "id" extra.
 * Saving returns RESULT_OK to FamilyMemberActivity.
 */
class FamilyMemberFormActivity : ActionBarActivity(R.layout.activity_family_member_form) {
    /**
     * Must be set in initView before initData runs, since bindViewData reads it and a lateinit
     * property throws when read unset.
     */
    private lateinit var binding: ActivityFamilyMemberFormBinding
    /**
     * The one object that all handlers edit and that submit sends; a new member starts from this
     * blank instance, and an edited one is replaced by the server's matching entry.
     */
    private var familyMember = MemberForFamily()
    /**
     * Passed back into RegionPicker.show on the next tap and replaced by what show returns, so the
     * same picker is used again.
     */
    private var regionPicker: RegionPicker? = null
    /**
     * These lists start empty, so until a request returns the matching text is blank and any
     * action sheet built from the list gets an empty list.
     */
    private var relationTypeList: List<LabelValue<Int>> = ArrayList()
    private var provinceList: List<RegionProvince> = ArrayList()
    private var cityList: List<RegionCity> = ArrayList()
    private var townList: List<RegionTown> = ArrayList()
    private var nationList: List<Nation> = ArrayList()
    private var cultureList: List<Culture> = ArrayList()

    override fun initView() {
        // The binding is attached to the first child of internalContentView, which has to be the
        // root of activity_family_member_form.
        binding = ActivityFamilyMemberFormBinding.bind((internalContentView as ViewGroup).getChildAt(0))
    }

    override fun initData() {
        // The lists give the names shown for the chosen ids, so each one binds again when it
        // arrives.
        MemberApi.selectRelationTypeList().then { relationTypeList = it; bindViewData() }
        BasicApi.getProvinceList().then { provinceList = it; bindViewData() }
        BasicApi.getCityList().then { cityList = it; bindViewData() }
        // No rebind here: no field on screen reads towns, which only feed the region picker.
        BasicApi.getTownList().then { townList = it }
        BasicApi.getNationList().then { nationList = it; bindViewData() }
        BasicApi.getCultureList().then { cultureList = it; bindViewData() }

        val otherMemberId = getExtraDataId()
        // Only a positive id loads an existing member; 0 leaves the blank object for a new one.
        if (otherMemberId > 0) {
            val progress = DialogUtils.loading()
            MemberApi.selectRelationMemberList().complete {
                progress.dismiss()
            }.then { list ->
                list.firstOrNull { it.otherMemberId == otherMemberId }?.let { familyMember = it }
                bindViewData()
            }
        }
        // Draws the current state at once; because every later arrival redraws too, the order in
        // which the requests finish does not matter.
        bindViewData()
    }

    private fun bindViewData() {
        ImageUtils.getInstance().loadCircleImage(familyMember.headImage, binding.rivHeadImg)
        binding.tvUserName.text = familyMember.memberName
        // Names come from the lists by id, e.g. relationTypeId 3 shows the name of the entry whose
        // data is 3, or an empty string while no entry matches.
        binding.tvSelFamilyMemberType.text = relationTypeList.firstOrNull { it.data == familyMember.relationTypeId }?.name ?: ""
        binding.tvSelSex.text = familyMember.sex.label
        // A birthday of 0 or less counts as unset and shows nothing.
        binding.tvSelBirthDay.text = if (familyMember.birthday > 0) familyMember.birthday.formatDateString() else ""
        // Province and city names are joined with no separator; a name not found yet drops out, so
        // only the province shows while the city list is missing, and nothing shows while both
        // are.
        binding.tvSelBirthAddress.text = listOfNotNull(
            provinceList.firstOrNull { it.provinceId == familyMember.nativeProvinceId }?.provinceName,
            cityList.firstOrNull { it.id == familyMember.nativeCityId }?.name
        ).joinToString("")
        binding.tvSelNationality.text = nationList.firstOrNull { it.nationId == familyMember.nationId }?.nationName ?: ""
        binding.tvSelCulture.text = cultureList.firstOrNull { it.cultureId == familyMember.cultureId }?.cultureName ?: ""
        binding.tvSelHousehold.text = familyMember.residence.label
        binding.tvSelMaritalStatus.text = familyMember.marriage.label
        binding.tvPhone.text = familyMember.phone
        binding.tvMail.text = familyMember.email
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_HEAD_IMG || resultCode != Activity.RESULT_OK) return
        // Takes the first path of the picker's select_result list; a missing extra or an empty
        // list stops here.
        val path = data?.getStringArrayListExtra("select_result")?.firstOrNull() ?: return
        val file = File(path)
        if (!file.isFile) return
        // Uploads the copy returned by compressedCopy rather than the picked file.
        val upload = compressedCopy(file, 500 * 1024L)
        val progress = DialogUtils.loading()
        BackstageApi.uploadToLocal(
            OssFile(upload, OssFileContentType.HeadImage, OssFileType.Image, OssFileBusinessType.Member)
        ).complete {
            progress.dismiss()
        }.then {
            // Only the local object changes; the new image reaches the member record when submit
            // saves fileRecordId with the rest.
            familyMember.fileRecordId = it.fileRecordId
            familyMember.headImage = it.fullPathURL
            bindViewData()
        }
    }

    override fun initEvent() {
        binding.llHeadImgContainer.setOnClickListener {
            DialogUtils.pickImage(1, REQUEST_CODE_HEAD_IMG, mutableListOf())
        }
        binding.tvUserName.setOnClickListener {
            // The text is stored untrimmed; only the submit check trims it.
            DialogUtils.prompt("姓名", "请输入姓名").then {
                familyMember.memberName = it
                bindViewData()
            }
        }
        binding.tvSelFamilyMemberType.setOnClickListener {
            DialogUtils.actionSheet(relationTypeList).then {
                familyMember.relationTypeId = it.data!!
                bindViewData()
            }
        }
        binding.tvSelSex.setOnClickListener {
            // Unknown is kept out of the choices, though a member already loaded as Unknown still
            // shows its label.
            DialogUtils.actionSheet(MemberSex.values().filter { it != MemberSex.Unknown }.map { LabelValue(it.label, it) })
                .then {
                    familyMember.sex = it.data!!
                    bindViewData()
                }
        }
        binding.tvSelBirthDay.setOnClickListener {
            // The picker opens on the stored birthday; the chosen date's time goes back into the
            // same field.
            DialogUtils.showDatePicker(familyMember.birthday.formatDate(), onSelect = {
                familyMember.birthday = it.time
                bindViewData()
            })
        }
        binding.tvSelBirthAddress.setOnClickListener {
            // The picker goes down to the town, but only the province and the city are kept.
            regionPicker = RegionPicker.show(provinceList, cityList, townList, regionPicker) {
                familyMember.nativeProvinceId = it.province.provinceId
                familyMember.nativeCityId = it.city.id
                bindViewData()
            }
        }
        binding.tvSelNationality.setOnClickListener {
            DialogUtils.actionSheet(nationList.map { LabelValue(it.nationName, it.nationId) }).then {
                familyMember.nationId = it.data!!
                bindViewData()
            }
        }
        binding.tvSelCulture.setOnClickListener {
            DialogUtils.actionSheet(cultureList.map { LabelValue(it.cultureName, it.cultureId) }).then {
                familyMember.cultureId = it.data!!
                bindViewData()
            }
        }
        binding.tvSelHousehold.setOnClickListener {
            DialogUtils.actionSheet(MemberHousehold.values().filter { it != MemberHousehold.Unknown }.map { LabelValue(it.label, it) })
                .then {
                    familyMember.residence = it.data!!
                    bindViewData()
                }
        }
        binding.tvSelMaritalStatus.setOnClickListener {
            DialogUtils.actionSheet(MemberMaritalStatus.values().filter { it != MemberMaritalStatus.Unknown }.map { LabelValue(it.label, it) })
                .then {
                    familyMember.marriage = it.data!!
                    bindViewData()
                }
        }
        binding.tvPhone.setOnClickListener {
            // inputCheck returns the result of RegexUtils.isMobileExact and shows a toast each
            // time an input fails it.
            DialogUtils.prompt("手机号码", "请输入手机号码", inputCheck = { input ->
                RegexUtils.isMobileExact(input).also { if (!it) ToastUtils.showShort("请填写正确的手机号码") }
            }).then {
                familyMember.phone = it
                bindViewData()
            }
        }
        binding.tvMail.setOnClickListener {
            DialogUtils.prompt("邮箱", "请输入邮箱", inputCheck = { input ->
                RegexUtils.isEmail(input).also { if (!it) ToastUtils.showShort("请输入正确的邮箱") }
            }).then {
                familyMember.email = it
                bindViewData()
            }
        }
        binding.tvBtnSubmit.setOnClickListener {
            when {
                // Whitespace-only names are rejected here, yet a name that passes is sent as
                // typed, spaces included.
                familyMember.memberName.trim().isEmpty() -> {
                    ToastUtils.showShort("请输入姓名")
                    return@setOnClickListener
                }
                // relationTypeId 0 means no relation is chosen; these two checks are the only
                // required fields.
                familyMember.relationTypeId == 0 -> {
                    ToastUtils.showShort("请选择关系")
                    return@setOnClickListener
                }
            }
            val progress = DialogUtils.loading()
            // otherMemberId 0 inserts, a positive one modifies that member.
            MemberApi.saveRelationMember(familyMember).complete {
                progress.dismiss()
            }.then {
                ToastUtils.showShort("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_HEAD_IMG = 2
    }
}

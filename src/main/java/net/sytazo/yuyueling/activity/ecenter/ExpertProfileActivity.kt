/*
 * Shows and edits the signed-in expert's profile, reading from and writing to the shared
 * `MineFragment.expert` object. initData loads the province, city and town lists together for the
 * region picker and fills the views from the expert object straight away. Each tap on an editable
 * row gets a new value from a dialog, a picker or a child activity. editExpert then sends only
 * that field to the server and, on success, copies it into the shared expert object and redraws
 * every view. A new head image is uploaded first, and the OssFile that comes back is what gets
 * saved; logout ends the server session before clearing the local one and closing.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.controls.RegionCityList
import net.sytazo.common.core.promiseAll
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.ExpertSelSkillActivity
import net.sytazo.yuyueling.activity.mine.SecuritySettingsActivity
import net.sytazo.yuyueling.activity.mine.SecuritySettingsType
import net.sytazo.yuyueling.controls.RegionData
import net.sytazo.yuyueling.controls.RegionPicker
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.model.ExpertForDetail
import net.sytazo.yuyueling.model.ExpertForDetailInput
import net.sytazo.yuyueling.model.ExpertSkill
import net.sytazo.yuyueling.model.ExpertSkillList
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.model.OssFileBusinessType
import net.sytazo.yuyueling.model.OssFileContentType
import net.sytazo.yuyueling.model.OssFileType
import net.sytazo.yuyueling.model.RegionProvince
import net.sytazo.yuyueling.model.RegionProvinceList
import net.sytazo.yuyueling.model.RegionTown
import net.sytazo.yuyueling.model.RegionTownList
import net.sytazo.yuyueling.network.BackstageApi
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.ExpertEditType
import net.sytazo.yuyueling.network.UserApi

class ExpertProfileActivity : ActionBarActivity(R.layout.activity_expert_profile) {
    private lateinit var tvCode: TextView
    private lateinit var rivHeadImg: RoundedImageView
    private lateinit var tvExpertProfile: TextView
    private lateinit var tvExpertConsultingStyle: TextView
    private lateinit var tvExpertConsultMessage: TextView
    private lateinit var tvExpertPracticeBackground: TextView
    private lateinit var tvSelExpertSkill: TextView
    private lateinit var tvSelAddress: TextView
    private lateinit var tvPhone: TextView
    private lateinit var tvBtnLogout: TextView
    private lateinit var llHeadImgContainer: LinearLayout
    /**
     * Kept so each later tap passes the previous picker back into RegionPicker.show, which returns
     * the instance to keep.
     */
    private var regionPicker: RegionPicker? = null
    /**
     * The three region lists start empty and are replaced only when all three requests in initData
     * succeed; until then the picker is given empty lists.
     */
    private var provinceList: List<RegionProvince> = ArrayList()
    private var cityList: List<RegionCity> = ArrayList()
    private var townList: List<RegionTown> = ArrayList()
    override fun initView() {
        tvCode = findViewById(R.id.tvCode)
        rivHeadImg = findViewById(R.id.rivHeadImg)
        tvExpertProfile = findViewById(R.id.tvExpertProfile)
        tvExpertConsultingStyle = findViewById(R.id.tvExpertConsultingStyle)
        tvExpertConsultMessage = findViewById(R.id.tvExpertConsultMessage)
        tvExpertPracticeBackground = findViewById(R.id.tvExpertPracticeBackground)
        tvSelExpertSkill = findViewById(R.id.tvSelExpertSkill)
        tvSelAddress = findViewById(R.id.tvSelAddress)
        tvPhone = findViewById(R.id.tvPhone)
        tvBtnLogout = findViewById(R.id.tvBtnLogout)
        llHeadImgContainer = findViewById(R.id.llHeadImgContainer)
    }

    /**
     * Reads MineFragment.expert on every access and holds no copy of its own, so edits made here
     * change the same object other screens read.
     */
    private val expert: ExpertForDetail
        get() = MineFragment.expert

    override fun initData() {
        val progress = DialogUtils.loading()
        // Results come back in request order, so indexes 0, 1 and 2 map to province, city and
        // town; the loading dialog is dismissed in complete whether the requests succeed or fail.
        promiseAll(listOf(
            BasicApi.getProvinceList(),
            BasicApi.getCityList(),
            BasicApi.getTownList(),
        )).complete {
            progress.dismiss()
        }.then { a ->
            provinceList = a[0] as RegionProvinceList
            cityList = a[1] as RegionCityList
            townList = a[2] as RegionTownList
        }
        // Runs at once rather than after the region lists arrive, because the views are filled
        // only from the expert object.
        bindViewData()
    }

    private fun bindViewData() {
        tvCode.text = "专家编号：${expert.expertCode}"
        ImageUtils.getInstance()
            .loadCircleImage(expert.headImage, rivHeadImg)
        tvExpertProfile.text = expert.introduction
        tvExpertConsultingStyle.text = expert.consultingStyle
        tvExpertConsultMessage.text = expert.consultingMessage
        tvExpertPracticeBackground.text = expert.practiceBackground
        // Each skill ends in a space and the join adds another; for skills A and B this gives "#A
        // #B ".
        tvSelExpertSkill.text = expert.expertSkill.joinToString(" ") { "#${it.skillName} " }
        // Only province and city are shown; the town name stored after a region edit does not
        // appear here.
        tvSelAddress.text = listOf(expert.provinceName, expert.cityName).joinToString(" ")
        // Shows a bound or unbound label instead of the number; an empty phone string counts as
        // unbound.
        tvPhone.text = if (expert.phone.isNotEmpty()) "已绑定" else "未绑定"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results skip all handling, including the redraw in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // head image picked
                2 -> {
                    // A missing intent or extra gives an empty list, so nothing is uploaded and no
                    // edit is sent.
                    val paths = data?.getStringArrayListExtra("select_result") ?: emptyList()
                    val files: MutableList<OssFile> = mutableListOf()
                    paths.forEach {
                        // A picked file over 500 * 1024 = 512000 bytes is copied to the cache and the
                        // copy is compressed before upload, so the original is left untouched.
                        val file = compressedCopy(File(it), 500 * 1024L)
                        files.add(
                            OssFile(
                                file,
                                OssFileContentType.HeadImage,
                                OssFileType.Image,
                                OssFileBusinessType.Expert
                            )
                        )
                    }
                    // Keeps only paths that exist as regular files, and only the first of them is
                    // uploaded; if none are left, no loading dialog is shown and no edit is made.
                    val okFiles = files.filter { it.file?.isFile == true && it.file?.exists() == true }
                    val progress = if (okFiles.isNotEmpty()) DialogUtils.loading() else null
                    okFiles.firstOrNull()?.let { expertHeadImage->
                        BackstageApi.uploadToLocal(expertHeadImage).complete {
                            progress?.dismiss()
                        }.then {
                            // The upload result is passed as the field for HeadImg, where
                            // editExpert casts it to OssFile.
                            editExpert(ExpertEditType.HeadImg, it)
                        }
                    }
                }

                // skills selected
                6 ->{
                    // Parses the JSON string stored under "data"; if it is missing, an empty list
                    // is still sent as the new skill set, which clears the expert's skills.
                    val result: List<ExpertSkill> =
                        data?.extras?.getString("data")?.formJson(ExpertSkillList::class.java) ?: ArrayList()
                    editExpert(ExpertEditType.Skill, result)
                }
                else ->bindViewData()
            }
        }
    }
    override fun initEvent() {
        tvBtnLogout.setOnClickListener {
            // The server logout runs only after the user confirms; the local session is cleared
            // and the screen closed only if that call succeeds.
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
        tvSelAddress.setOnClickListener {
            regionPicker = RegionPicker.show(
                provinceList,
                cityList,
                townList,
                regionPicker
            ){
                editExpert(ExpertEditType.Region, it)
            }
        }
        tvSelExpertSkill.setOnClickListener {
            // Request code 6 is the branch in onActivityResult that handles skills; the current
            // skills go along as JSON so the selection screen can start from them.
            startActivityForResult(ExpertSelSkillActivity::class.java, 6) {
                it.putExtra("data", expert.expertSkill.toJsonString())
            }
        }
        tvPhone.setOnClickListener {
            startActivity(SecuritySettingsActivity::class.java) {
                it.putExtra("type", SecuritySettingsType.Phone.toJsonString())
            }
        }
        llHeadImgContainer.setOnClickListener {
            // The second argument, 2, matches the onActivityResult branch that uploads the picked
            // head image; the current image URL is passed along with it.
            DialogUtils.pickImage(1, 2, mutableListOf(expert.headImage))
        }
        tvExpertConsultMessage.setOnClickListener {
            // The entered text goes straight to editExpert; the four text rows differ only in
            // dialog title and edit type.
            DialogUtils.textarea("请输入", title = "咨询寄语").then {
                editExpert(ExpertEditType.ConsultMessage, it)
            }
        }
        tvExpertConsultingStyle.setOnClickListener {
            DialogUtils.textarea("请输入", title = "咨询风格").then {
                editExpert(ExpertEditType.ConsultStyle, it)
            }
        }
        tvExpertProfile.setOnClickListener {
            DialogUtils.textarea("请输入", title = "个人简介").then {
                editExpert(ExpertEditType.Introduction, it)
            }
        }
        tvExpertPracticeBackground.setOnClickListener {
            DialogUtils.textarea("请输入", title = "职业背景").then {
                editExpert(ExpertEditType.Background, it)
            }
        }
    }

    /**
     * T is not checked, so each caller must pass the type its edit type casts to: OssFile for
     * HeadImg, String for the four text types, List<ExpertSkill> for Skill, and RegionData for
     * Region. A mismatch throws ClassCastException at the cast. Any other edit type sends an empty
     * input.
     */
    private fun <T>editExpert(editType: ExpertEditType, field: T){
        // A fresh input object, so only the field for this edit type is set and every other field
        // keeps its default.
        val input = ExpertForDetailInput()
        when(editType){
            ExpertEditType.HeadImg -> input.addHeadImage = field as OssFile
            ExpertEditType.Introduction -> input.introduction = field as String
            ExpertEditType.ConsultStyle -> input.consultingStyle = field as String
            ExpertEditType.ConsultMessage -> input.consultingMessage = field as String
            ExpertEditType.Background -> {input.practiceBackground = field as String}
            ExpertEditType.Skill -> {
                input.skilles = (field as List<ExpertSkill>)
            }
            ExpertEditType.Region -> {
                field as RegionData
                // The request carries region ids, while the local update on success stores the
                // matching names.
                input.provinceId = field.province.provinceId
                input.cityId = field.city.id
                input.townId = field.town.townId
            }
            else ->{}
        }
        val progress = DialogUtils.loading()
        // The local expert changes only in then, so a failed request leaves the displayed profile
        // unchanged.
        ExpertApi.editExpertDetail(editType, input).complete {
            progress.dismiss()
        }.then {
            when(editType){
                ExpertEditType.HeadImg -> {
                    expert.headImageFile = listOf(field as OssFile)
                    // Sets headImage to the uploaded file's fullPathURL, so the redraw loads the
                    // new image into rivHeadImg.
                    expert.headImage = field.fullPathURL
                }
                ExpertEditType.Introduction -> expert.introduction = field as String
                ExpertEditType.ConsultStyle -> expert.consultingStyle = field as String
                ExpertEditType.ConsultMessage -> expert.consultingMessage = field as String
                ExpertEditType.Background -> {expert.practiceBackground = field as String}
                ExpertEditType.Skill -> {
                    expert.expertSkill = field as List<ExpertSkill>
                }
                ExpertEditType.Region -> {
                    field as RegionData
                    expert.provinceName =field.province.provinceName
                    expert.cityName =field.city.name
                    expert.townName =field.town.townName
                }
                else ->{}
            }
            // Redraws every view from the updated expert after each successful edit.
            bindViewData()
        }
    }
}

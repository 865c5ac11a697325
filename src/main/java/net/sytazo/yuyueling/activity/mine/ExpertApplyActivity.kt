/*
 * Collects an expert application on one screen and submits it as a single RequestExpertDto. Picker
 * callbacks and image uploads write into expertDto as soon as the user makes a choice. Text fields
 * are copied into it only when commit runs, and commit then checks the fields in a fixed order
 * before posting. Images are compressed and uploaded right after selection, and the qualification,
 * training and skill lists come back as JSON from child activities through onActivityResult. The
 * lateinit view and adapter fields must be assigned in initView and initData before any handler or
 * result callback uses them.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.giftedcat.picture.lib.selector.MultiImageSelector
import com.itheima.wheelpicker.WheelPicker
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.Textarea
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.formatDate
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.RequiredTextView
import net.sytazo.common.utils.ValidatorUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter
import net.sytazo.yuyueling.controls.RegionPicker
import net.sytazo.yuyueling.model.Culture
import net.sytazo.yuyueling.model.ExpertQualificationFile
import net.sytazo.yuyueling.model.ExpertSkillList
import net.sytazo.yuyueling.model.ExpertTrainsFile
import net.sytazo.yuyueling.model.IdCertificateType
import net.sytazo.yuyueling.model.MemberSex
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.model.OssFileBusinessType
import net.sytazo.yuyueling.model.OssFileContentType
import net.sytazo.yuyueling.model.OssFileType
import net.sytazo.yuyueling.network.BackstageApi
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.RequestExpertDto

class ExpertApplyActivity : NormalActivity(R.layout.activity_expert_apply) {

    /**
     * Each image slot has three parts: a RecyclerView, a NineGridAdapter and a path list. The path
     * list is given to the adapter and is also passed to the selector as the already-picked
     * images.
     */
    private lateinit var rvHeadImages: RecyclerView           //头像图片
    private lateinit var rvHeadImagesAdapter: NineGridAdapter
    private val mSelHeadImages = mutableListOf<String>()
    private lateinit var rvCertificateImagesAhead: RecyclerView //证件照片：正面
    private lateinit var rvCertificateImagesAheadAdapter: NineGridAdapter
    private val mSelCertificateImagesAhead = mutableListOf<String>()
    private lateinit var rvCertificateImagesBack: RecyclerView  //证件照片：反面
    private lateinit var rvCertificateImagesBackAdapter: NineGridAdapter
    private val mSelCertificateImagesBack = mutableListOf<String>()
    private lateinit var rvgGraduationCardImages: RecyclerView  //毕业证图片
    private lateinit var rvGraduationCardImagesAdapter: NineGridAdapter
    private val mSelGraduationCardImages = mutableListOf<String>()
    private lateinit var rvProfileImages: RecyclerView          //形象照图片
    private lateinit var rvProfileImagesAdapter: NineGridAdapter
    private val mSelProfileImages = mutableListOf<String>()

    private lateinit var rvQualification: RecyclerView //资质证书
    private lateinit var rvQualificationAdapter: RecyclerViewAdapter<ExpertQualificationFile>
    private lateinit var rvTraining: RecyclerView //培训经历
    private lateinit var rvTrainingAdapter: RecyclerViewAdapter<ExpertTrainsFile>

    private lateinit var etName: EditText   //姓名
    private lateinit var etIdCard: EditText //证件号码
    private lateinit var taPracticeBackground: Textarea //从业背景
    private lateinit var taConsultStyle: Textarea  //咨询风格
    private lateinit var taConsultMessage: Textarea    //咨询留言
    private lateinit var etSellerName: EditText //所在单位
    private lateinit var etDepartmentName: EditText//所在部门
    private lateinit var etInviteCode: EditText  //邀请码

    private lateinit var tvSelSex: TextView             //选择性别
    private lateinit var tvSelAddress: TextView         //所在地区
    private lateinit var tvSelCardType: TextView        //选择证件类型
    private lateinit var tvSelCulture: TextView         //学历信息
    private lateinit var tvSelGraduationDate: TextView  //毕业时间
    private lateinit var tvExpertSkill: TextView        //选择专长领域
    private lateinit var tvLinkProtocol: TextView       //链接协议
    private lateinit var tvBtnSubmit: TextView          //提交申请

    private lateinit var taProfile: Textarea    //专家简介
    private lateinit var etGraduationSchool: EditText

    private lateinit var cbAgree: CheckBox

    private lateinit var rtvEntryQualification: RequiredTextView
    private lateinit var rtvEntryTraining: RequiredTextView
    private lateinit var rtvSelExpertSkill: RequiredTextView
    private lateinit var regionPicker: RegionPicker
    /**
     * This list starts empty and is filled only when the culture request in initAllData succeeds.
     * If the education dialog opens before then, it shows no options.
     */
    private val listCulture = mutableListOf<LabelValue<Culture>>()
    /**
     * These are the two choices for the ID-type wheel. Only IdCard has its number format checked
     * in commit.
     */
    private val listIdCardType = mutableListOf(
        LabelValue("身份证", IdCertificateType.IdCard),
        LabelValue("护照", IdCertificateType.Passport),
    )
    /**
     * This one request object is built up bit by bit: pickers, uploads and child-activity results
     * change it directly, and commit adds the text fields before sending it.
     */
    private val expertDto = RequestExpertDto()

    /**
     * onActivityResult routes results by these codes. The head-image pick uses the literal 2 and
     * skill selection uses the literal 6, so any new code must not reuse a value from 2 through 9.
     */
    companion object {
        private const val REQUEST_CODE_IMAGE_PROFILE = 9//专家资料图片（形象照）
        private const val REQUEST_CODE_IMAGE_CERTIFICATE = 5//毕业证图片
        private const val REQUEST_CODE_SEL_CER_IMAGE_AHEAD = 3//证件照片：正面
        private const val REQUEST_CODE_SEL_CER_IMAGE_BACK = 4//证件照片：反面
        private const val REQUEST_CODE_ENTRY_Certificate = 7//录入资质证书
        private const val REQUEST_CODE_ENTRY_EntryTraining = 8//录入培训经历
    }

    /**
     * Shows the chosen skill names joined by "、", for example "A" and "B" become "A、B". When the
     * dto holds no skills, the label is hidden.
     */
    private fun bindExpertSkill() {
        if (expertDto.skilles.count() > 0) {
            tvExpertSkill.visibility = View.VISIBLE
            tvExpertSkill.text = expertDto.skilles.joinToString("、") { it.skillName }
        } else tvExpertSkill.visibility = View.GONE
    }

    /**
     * Each culture becomes a LabelValue whose label is cultureName and whose data is the culture
     * itself. The education dialog looks up the current choice by cultureId among these entries.
     */
    private fun initAllData() {
        BasicApi.getCultureList().then { data -> listCulture.addAll(data.map { LabelValue(it.cultureName, it) }) }
    }

    /**
     * The dto is refreshed from the text inputs and both list adapters first, so the checks below
     * see what is on screen right now.
     */
    private fun commit() {//提交审核
        with(expertDto) {
            expertName = etName.text.toString()
            papersNum = etIdCard.text.toString()
            practiceBackground = taPracticeBackground.text.toString()
            consultingStyle = taConsultStyle.text.toString()
            consultingMessage = taConsultMessage.text.toString()
            departmentName = etDepartmentName.text.toString()
            sellerName = etSellerName.text.toString()
            graduationSchool=etGraduationSchool.text.toString()
            addTrains=rvTrainingAdapter.getDataSource()
            addQualifications=rvQualificationAdapter.getDataSource()
        }
        when {
            expertDto.addHeadImage == null -> {
                ToastUtils.showShort("请上传头像")
                return
            }
            expertDto.expertName.isEmpty() -> {
                ToastUtils.showLong("请填写姓名")
                return
            }
            expertDto.sex == MemberSex.Unknown -> {
                ToastUtils.showLong("请选择性别")
                return
            }
            expertDto.cityId == 0 -> {
                ToastUtils.showLong("请选择所在地区")
                return
            }
            expertDto.papersNum.isEmpty() -> {
                ToastUtils.showShort("请填写证件号码")
                return
            }
            // The ID-number format check applies only when papersType is IdCard. A passport number
            // only has to be non-empty.
            expertDto.papersType == IdCertificateType.IdCard && !ValidatorUtils.checkIdNumber(expertDto.papersNum) -> {
                ToastUtils.showShort("身份证号码格式错误")
                return
            }
            expertDto.addPapersFont == null -> {
                ToastUtils.showLong("请选择证件正面照片")
                return
            }
            expertDto.addPapersBack == null -> {
                ToastUtils.showLong("请选择证件反面照片")
                return
            }
            expertDto.educationId == 0 -> {
                ToastUtils.showLong("请选择学历信息")
                return
            }
            expertDto.graduationSchool.isEmpty() -> {
                ToastUtils.showLong("请填写毕业院校")
                return
            }
            // graduationTime is in seconds, and 0 means no date has been picked yet.
            expertDto.graduationTime == 0L -> {
                ToastUtils.showLong("请选择毕业时间")
                return
            }
            // These two lists were just copied from the adapters, so removing every row in the UI
            // makes the check fail.
            expertDto.addQualifications.isEmpty() -> {
                ToastUtils.showShort("请填添加资质证明")
                return
            }
            expertDto.addTrains.isEmpty() -> {
                ToastUtils.showShort("请填添加培训经验")
                return
            }
            expertDto.practiceBackground.isEmpty() -> {
                ToastUtils.showShort("请填写咨询背景")
                return
            }
            expertDto.skilles.isEmpty() -> {
                ToastUtils.showShort("请填添加擅长领域")
                return
            }
            // imagePhotos is set only after a profile-image upload succeeds. Picking images whose
            // upload fails leaves it empty.
            expertDto.imagePhotos.isEmpty() -> {
                ToastUtils.showShort("请上传形象照")
                return
            }
            expertDto.sellerName.isEmpty() -> {
                ToastUtils.showShort("请填写所在单位全称")
                return
            }
            expertDto.departmentName.isEmpty() -> {
                ToastUtils.showLong("请填写所在部门(科室)全称")
                return
            }
        }
        submitRequestData()
    }

    /**
     * The loading dialog is closed in complete, which runs whether the request succeeds or fails.
     * finish and the review screen run only on success.
     */
    private fun submitRequestData() {
        val loadingDialog = DialogUtils.loading()
        ExpertApi.applyBecomeExpert(expertDto)
            .complete { loadingDialog.dismiss() }
            .then {
                finish()
                startActivity(ReviewStateActivity::class.java) { it.putExtra("type", "3") }
            }
    }


    override fun initView() {
        //头像和证件照片列表
        rvHeadImages = findViewById(R.id.rvHeadImages)
        rvgGraduationCardImages = findViewById(R.id.rvgGraduationCardImages)
        rvCertificateImagesAhead = findViewById(R.id.rvCertificateImagesAhead)
        rvCertificateImagesBack = findViewById(R.id.rvCertificateImagesBack)
        rvQualification = findViewById(R.id.rvQualification)
        rvTraining = findViewById(R.id.rvTraining)

        //输入框
        etName = findViewById(R.id.etName)
        etIdCard = findViewById(R.id.etIdCard)
        taPracticeBackground = findViewById(R.id.taPracticeBackground)
        taConsultStyle = findViewById(R.id.taConsultStyle)
        taConsultMessage = findViewById(R.id.taConsultMessage)
        etSellerName = findViewById(R.id.etSellerName)
        etDepartmentName = findViewById(R.id.etDepartmentName)
        etInviteCode = findViewById(R.id.etInviteCode)
        //选择器
        tvSelSex = findViewById(R.id.tvSelSex)
        tvSelAddress = findViewById(R.id.tvSelAddress)
        tvSelCardType = findViewById(R.id.tvSelCardType)
        tvSelCulture = findViewById(R.id.tvSelCulture)

        tvSelGraduationDate = findViewById(R.id.tvSelGraduationDate)
        tvExpertSkill = findViewById(R.id.tvExpertSkill)
        tvLinkProtocol = findViewById(R.id.tvLinkProtocol)
        tvBtnSubmit = findViewById(R.id.tvBtnSubmit)
        taProfile = findViewById(R.id.taProfile)

        cbAgree = findViewById(R.id.cbAgree)

        rtvEntryQualification = findViewById(R.id.rtvEntryCertificate)
        rtvEntryTraining = findViewById(R.id.rtvEntryTraining)

        rtvSelExpertSkill = findViewById(R.id.rtvSelExpertSkill)
        rvProfileImages = findViewById(R.id.rvProfileImages)
        etGraduationSchool=findViewById(R.id.etGraduationSchool)

        // Shows or hides the skill label for whatever skills the dto holds before the user changes
        // anything.
        bindExpertSkill()
    }

    override fun initEvent() {
        rtvSelExpertSkill.setOnClickListener {
            // The current skills are sent as JSON so the selector can pre-check them. Its result
            // arrives under request code 6.
            startActivityForResult(ExpertSelSkillActivity::class.java, 6) {
                it.putExtra("data", expertDto.skilles.toJsonString())
            }
        }

        tvLinkProtocol.setOnClickListener {
            startBrowserActivity(net.sytazo.yuyueling.core.AppConstant.URL_ProtocolConsultApply)
        }

        // The checkbox state is copied to the submit button's enabled flag on every change.
        cbAgree.setOnCheckedChangeListener { _, _ -> checkCanAddExpert() }
        //资质证书
        rtvEntryQualification.setOnClickListener {
            startActivityForResult(ExpertTrainingFormActivity::class.java, REQUEST_CODE_ENTRY_Certificate) {
                // The current qualification rows are passed in as JSON. The returned item is
                // appended, not swapped in for the list.
                it.putExtra("data", rvQualificationAdapter.getDataSource().toJsonString())
            }
        }
        //培训经历
        rtvEntryTraining.setOnClickListener {
            startActivityForResult(ExpertTrainingFormActivity::class.java, REQUEST_CODE_ENTRY_EntryTraining) {
                // Training entry uses the same form activity, marked with type "1". The result is
                // appended to the training list.
                it.putExtra("type", "1")
            }
        }

        tvSelGraduationDate.setOnClickListener {
            // The picker opens at the stored date. The picked Date's milliseconds are divided by
            // 1000, so 86,400,000 ms is stored as 86,400.
            DialogUtils.showDatePicker(expertDto.graduationTime.formatDate()) {
                expertDto.graduationTime = it.time / 1000
                tvSelGraduationDate.text=it.formatDate()
            }
        }
        //学历信息
        tvSelCulture.setOnClickListener {
            // The current choice is found by matching cultureId. If nothing matches, null is
            // passed and the wheel starts at the first entry.
            initOneOptionDialog(
                listCulture,
                listCulture.firstOrNull { it.data!!.cultureId == expertDto.educationId }?.data
            )
            { selVal ->
                expertDto.educationId = selVal.data!!.cultureId
                tvSelCulture.text = selVal.name
            }
        }
        //选择证件类型
        tvSelCardType.setOnClickListener {
            // Here the stored IdCertificateType is passed as the choice, and initOneOptionDialog
            // matches it by equality against each entry's data.
            initOneOptionDialog(listIdCardType, expertDto.papersType) { selVal ->
                expertDto.papersType = selVal.data!!
                tvSelCardType.text = selVal.name
            }
        }
        //选择性别
        tvSelSex.setOnClickListener {
            // The keyboard is hidden before the dialog opens so it does not cover the dialog.
            KeyboardUtils.hideSoftInput(window)
            showSexDialog { sex ->
                expertDto.sex = sex
                tvSelSex.text = sex.label
            }
        }
        //选择地区
        tvSelAddress.setOnClickListener {
            KeyboardUtils.hideSoftInput(window)
            // regionPicker is assigned only after all three region lists have loaded in
            // initRegionPicker.
            regionPicker.show()
        }
        //提交审核
        tvBtnSubmit.setOnClickListener {
            commit()
        }
    }

    private fun checkCanAddExpert() {
        tvBtnSubmit.isEnabled = cbAgree.isChecked
    }

    /**
     * The adapters must be built before setData runs below, because setData uses the lateinit
     * adapter fields.
     */
    override fun initData() {
        initAllData()

        //初始化图片UI
        initHeadImagesAdapter()//初始化头像adapter
        initCertificateImagesAheadAdapter()//初始化证件正面imageAdapter
        initCertificateImagesBackAdapter()//初始化证件反面Imageadapter
        initGraduationCardImagesAdapter()//初始化毕业证章的imageadapte
        initProfileImagesAdapter()//初始化形象照的imageadapte
        initQualificationAdapter()
        initTrainingAdapter()
        initRegionPicker()

        // The adapters start out from the dto's current lists, and commit later reads the
        // adapters' data back into the dto.
        rvTrainingAdapter.setData(expertDto.addTrains)
        rvQualificationAdapter.setData(expertDto.addQualifications)
    }

    private fun initQualificationAdapter() {
        rvQualificationAdapter = QualificationAdapter(rvQualification)
        rvQualification.adapter = rvQualificationAdapter
        rvQualification.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun initTrainingAdapter() {
        rvTrainingAdapter = TrainingAdapter(rvTraining)
        rvTraining.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvTraining.adapter = rvTrainingAdapter
    }

    /**
     * Provinces, cities and towns are loaded one after another, each request inside the previous
     * one's success callback. The picker is built only when all three have loaded, and any failure
     * shows a toast and finishes the screen.
     */
    private fun initRegionPicker() {
        val dialog = DialogUtils.loading()
        BasicApi.getProvinceList()
            .then { proList ->
                BasicApi.getCityList()
                    .then { cityList ->
                        BasicApi.getTownList()
                            .complete {
                                dialog.dismiss()
                            }
                            .then { townList ->
                                regionPicker = RegionPicker(this, proList, cityList, townList)
                                // The label shows the province, city and town names joined with no
                                // separator. All three ids are stored so commit can check cityId.
                                regionPicker.setOnRegionPickSuccessListener {
                                    tvSelAddress.text = listOf(
                                        it.province.provinceName,
                                        it.city.name,
                                        it.town.townName
                                    ).joinToString("")
                                    // commit treats a cityId of 0 as no region chosen.
                                    expertDto.cityId = it.city.id
                                    expertDto.provinceId = it.province.provinceId
                                    expertDto.townId = it.town.townId
                                }
                            }.error {
                                ToastUtils.showShort("加载地区数据失败")
                                finish()
                            }
                    }
                    .error {
                        ToastUtils.showShort("加载城市数据失败")
                        dialog.dismiss()
                        finish()
                    }
            }.error {
                ToastUtils.showShort("加载省份数据失败")
                dialog.dismiss()
                finish()
            }
    }

    /**
     * Calls action with Male or Female and then closes the dialog. The third view closes it
     * without calling action, so the stored sex stays as it was.
     */
    private fun showSexDialog(action: IAction1<MemberSex>) {
        val (view, dialog) = DialogUtils.initDialog(
            R.layout.sex_dialog
        ).let { it.view to it.dialog }
        val nan = view.findViewById<View>(R.id.nan)
        val women = view.findViewById<View>(R.id.women)
        val textView42 = view.findViewById<View>(R.id.textView42)
        nan.setOnClickListener {
            action(MemberSex.Male)
            dialog.dismiss()
        }
        women.setOnClickListener {
            action(MemberSex.Female)
            dialog.dismiss()
        }
        textView42.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun initHeadImagesAdapter() {
        rvHeadImagesAdapter = NineGridAdapter(this, mSelHeadImages, rvHeadImages)
        rvHeadImagesAdapter.setOnAddPicturesListener(object : NineGridAdapter.OnAddPicturesListener {
            override fun onAdd() {
                // A single image is picked under request code 2, which onActivityResult sends to
                // the head-image upload.
                pickImage(1, 2, mSelHeadImages)
            }

            override fun onDelete(position: Int) {}
        })
        rvHeadImages.adapter = rvHeadImagesAdapter
        rvHeadImages.layoutManager = GridLayoutManager(this, 1)
    }

    /**
     * Opens the image selector with the camera enabled and up to pickNum images. It uses
     * multi-select when pickNum is above 1 and single-select otherwise. The existing paths in
     * originImages are passed in as already selected.
     */
    private fun pickImage(pickNum: Int, requestCode: Int, originImages: MutableList<String>) {
        val selector = MultiImageSelector.create()
        selector.showCamera(true)
        selector.count(pickNum)
        if (pickNum > 1) selector.multi() else selector.single()
        selector.origin(originImages)
        selector.start(this, requestCode)
    }

    private fun initCertificateImagesAheadAdapter() {
        rvCertificateImagesAheadAdapter =
            NineGridAdapter(this, mSelCertificateImagesAhead, rvCertificateImagesAhead)
        rvCertificateImagesAheadAdapter.setText("上传正面")
        rvCertificateImagesAheadAdapter.setOnAddPicturesListener(object : NineGridAdapter.OnAddPicturesListener {
            override fun onAdd() {
                pickImage(1, REQUEST_CODE_SEL_CER_IMAGE_AHEAD, mSelCertificateImagesAhead)
            }

            override fun onDelete(position: Int) {}
        })
        rvCertificateImagesAhead.layoutManager = GridLayoutManager(this, 1)
        rvCertificateImagesAhead.adapter = rvCertificateImagesAheadAdapter
    }

    private fun initCertificateImagesBackAdapter() {
        rvCertificateImagesBackAdapter = NineGridAdapter(this, mSelCertificateImagesBack, rvCertificateImagesBack)
        rvCertificateImagesBackAdapter.setText("上传反面")
        rvCertificateImagesBackAdapter.setOnAddPicturesListener(object : NineGridAdapter.OnAddPicturesListener {
            override fun onAdd() {
                pickImage(1, REQUEST_CODE_SEL_CER_IMAGE_BACK, mSelCertificateImagesBack)
            }

            override fun onDelete(position: Int) {}
        })
        rvCertificateImagesBack.layoutManager = GridLayoutManager(this, 1)
        rvCertificateImagesBack.adapter = rvCertificateImagesBackAdapter
    }

    private fun initGraduationCardImagesAdapter() {
        rvGraduationCardImagesAdapter = NineGridAdapter(this, mSelGraduationCardImages, rvgGraduationCardImages)
        rvGraduationCardImagesAdapter.setOnAddPicturesListener(object : NineGridAdapter.OnAddPicturesListener {
            override fun onAdd() {
                pickImage(1, REQUEST_CODE_IMAGE_CERTIFICATE, mSelGraduationCardImages)
            }

            override fun onDelete(position: Int) {}
        })
        rvgGraduationCardImages.layoutManager = GridLayoutManager(this, 1)
        rvgGraduationCardImages.adapter = rvGraduationCardImagesAdapter
    }

    private fun initProfileImagesAdapter() {
        rvProfileImagesAdapter = NineGridAdapter(this, mSelProfileImages, rvProfileImages)
        // The profile slot allows up to three images, shown in a three-column grid. It is the only
        // slot whose whole upload list is kept in the dto.
        rvProfileImagesAdapter.setMaxSize(3)
        rvProfileImagesAdapter.setOnAddPicturesListener(object : NineGridAdapter.OnAddPicturesListener {
            override fun onAdd() {
                pickImage(3, REQUEST_CODE_IMAGE_PROFILE, mSelProfileImages)
            }

            override fun onDelete(position: Int) {}
        })
        rvProfileImages.layoutManager = GridLayoutManager(this, 3)
        rvProfileImages.adapter = rvProfileImagesAdapter
    }

    /**
     * Turns a selector result into uploads for one slot. Each path is compressed toward 500 KB,
     * and only files that still exist are uploaded. On success the slot shows the local paths and
     * the dto field for contentType gets the upload results.
     */
    private fun uploadFiles(data: Intent?, adapter: NineGridAdapter, contentType: OssFileContentType) {
        // A missing intent or a missing "select_result" extra gives an empty list, so nothing is
        // uploaded.
        val imagePaths = data?.getStringArrayListExtra("select_result") ?: listOf()
        val imageFiles = imagePaths
            .map { item -> File(item) }
            .map { file -> compressedCopy(file, 500 * 1024L) }
            .map { file -> OssFile(file, contentType, OssFileType.Image, OssFileBusinessType.Expert) }
        // Files that are missing or that compression deleted are dropped here, so they are neither
        // uploaded nor shown.
        val realFiles = imageFiles.filter { it.file?.isFile == true && it.file?.exists() == true }
        // With no usable files, nothing happens: no dialog opens, and the slot and the dto keep
        // their earlier values.
        if (realFiles.count() > 0) {
            val dialog = DialogUtils.loading()
            val promises = realFiles.map { file -> BackstageApi.uploadToLocal(file) }
            Promise.all(promises)
                .complete { dialog.dismiss() }
                .then { list ->
                    adapter.setData(realFiles.map { it.file?.path ?: "" })
                    // Single-image slots keep only the first upload result. The profile slot keeps
                    // the whole list, and any other content type is ignored.
                    when (contentType) {
                        OssFileContentType.HeadImage -> expertDto.addHeadImage = list.first()
                        OssFileContentType.IDPhotoAhead -> expertDto.addPapersFont = list.first()
                        OssFileContentType.IDPhotoBack -> expertDto.addPapersBack = list.first()
                        OssFileContentType.GraduationCard -> expertDto.addGraduationCertificate = list.first()
                        OssFileContentType.ProfileImage -> expertDto.imagePhotos = list
                        else -> {}
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child results are ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            2 -> uploadFiles(data, rvHeadImagesAdapter, OssFileContentType.HeadImage)
            REQUEST_CODE_SEL_CER_IMAGE_AHEAD -> uploadFiles(data, rvCertificateImagesAheadAdapter, OssFileContentType.IDPhotoAhead)
            REQUEST_CODE_SEL_CER_IMAGE_BACK -> uploadFiles(data, rvCertificateImagesBackAdapter, OssFileContentType.IDPhotoBack)
            REQUEST_CODE_IMAGE_CERTIFICATE -> uploadFiles(data, rvGraduationCardImagesAdapter, OssFileContentType.GraduationCard)
            REQUEST_CODE_IMAGE_PROFILE -> uploadFiles(data, rvProfileImagesAdapter, OssFileContentType.ProfileImage)
            REQUEST_CODE_ENTRY_Certificate -> {
                // The form returns a single JSON item under "data". If the extra is missing,
                // nothing is appended.
                val expertQualificationFile = data?.extras?.getString("data")?.let {
                    it.formJson(ExpertQualificationFile::class.java)
                }
                if (expertQualificationFile != null) {
                    rvQualificationAdapter.appendDataItem(expertQualificationFile)
                }
            }
            REQUEST_CODE_ENTRY_EntryTraining -> {
                val expertTrainingFile = data?.extras?.getString("data")?.let {
                    it.formJson(ExpertTrainsFile::class.java)
                }
                if (expertTrainingFile != null) {
                    rvTrainingAdapter.appendDataItem(expertTrainingFile)
                }
            }
            6 -> {
                val str = data?.extras?.getString("data")
                // A missing "data" extra gives null, which clears the skills to an empty list
                // instead of keeping the old ones.
                val skills = if (str == null) null else str.formJson(ExpertSkillList::class.java)
                expertDto.skilles = skills ?: mutableListOf()
                bindExpertSkill()
            }
        }
    }

    /**
     * If the file is larger than targetSize, it is halved in width and height and re-encoded as
     * JPEG until it fits or the pass limit is reached. It then overwrites the file with the
     * result. Files already within the size are left untouched.
     */
    @Suppress("DEPRECATION")
    override fun compressBmpFileToTargetSize(file: File, targetSize: Long) {
        if (file.length() > targetSize) {
            // 解析原图
            val options = BitmapFactory.Options()
            // If the file cannot be decoded, the method returns and leaves the file as it was. A
            // full decode also fills outWidth and outHeight in options.
            var srcBmp: Bitmap? = BitmapFactory.decodeFile(file.absolutePath, options) ?: return
            // 原图尺寸
            val oriWidth = options.outWidth
            val oriHeight = options.outHeight
            // 每次高宽缩放一半
            var targetWidth = maxOf(oriWidth / 2, 1)
            var targetHeight = maxOf(oriHeight / 2, 1)
            val baos = ByteArrayOutputStream()
            srcBmp = generateScaledBmp(srcBmp, targetWidth, targetHeight, baos, 100)
            // index starts at 0 and the loop runs while it is at most 10, so at most 11 passes
            // follow the first one. The last result is written even if it is still larger than
            // targetSize.
            var index = 0 // 控制压缩次数，防止死循环
            // 如果压缩结果仍大于目标大小，就循环压缩
            while (baos.size() > targetSize && index <= 10) {
                targetWidth = maxOf(targetWidth / 2, 1)
                targetHeight = maxOf(targetHeight / 2, 1)
                ++index
                baos.reset()
                srcBmp = generateScaledBmp(srcBmp, targetWidth, targetHeight, baos, 100)
            }
            try {
                // Overwrites the given file, a cache copy of the picked image, so the upload that
                // follows sends the compressed bytes. A write failure is printed and the file is
                // deleted, so uploadFiles drops it.
                FileOutputStream(file).use { fos ->
                    fos.write(baos.toByteArray())
                    fos.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
            }
        }
    }

    /**
     * Draws srcBmp stretched onto a new bitmap of the target size and recycles the source. It adds
     * the JPEG bytes to baos and returns the new bitmap, which becomes the next pass's source.
     */
    private fun generateScaledBmp(
        srcBmp: Bitmap?,
        targetWidth: Int,
        targetHeight: Int,
        baos: ByteArrayOutputStream,
        quality: Int
    ): Bitmap {

        val smallBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(smallBitmap)
        canvas.drawBitmap(srcBmp!!, null, Rect(0, 0, smallBitmap.width, smallBitmap.height), null)
        // The source is recycled here, so callers must use the returned bitmap and never the one
        // they passed in.
        if (!srcBmp.isRecycled) srcBmp.recycle()
        smallBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        return smallBitmap
    }

    /**
     * Shows a one-column wheel of the labels with selVal pre-selected. On confirm it calls
     * selAction with the entry under the wheel and then closes the dialog.
     */
    private fun <TData> initOneOptionDialog(
        lists: List<LabelValue<TData>>, selVal: TData?, selAction: IAction1<LabelValue<TData>>
    ) {
        val (view, dialog) = DialogUtils.initDialog(
            R.layout.dl_cardtype
        ).let { it.view to it.dialog }
        val tvCancel = view.findViewById<View>(R.id.tvCancel)
        val tvSure_cardtype = view.findViewById<View>(R.id.tv_sure_cardtype)
        val wpCardtype = view.findViewById<WheelPicker>(R.id.wp_cardtype)
        // Entries are matched by equality on their data. For example, an id-type of Passport gives
        // index 1.
        val index = lists.indexOfFirst { it.data == selVal }
        tvCancel.setOnClickListener { dialog.dismiss() }
        wpCardtype.setData(lists)
        // When selVal matches no entry, index is -1 and the wheel starts at position 0.
        wpCardtype.setSelectedItemPosition(if (index < 0) 0 else index)
        tvSure_cardtype.setOnClickListener {
            // getOrNull protects the empty-list case: with no entries, confirm only closes the
            // dialog and selAction is not called.
            lists.getOrNull(wpCardtype.currentItemPosition)?.let { selAction(it) }
            dialog.dismiss()
        }
    }
}

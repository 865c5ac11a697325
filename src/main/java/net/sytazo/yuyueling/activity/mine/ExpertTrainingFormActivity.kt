/*
 * One screen fills in either a training record or a qualification record, depending on the "type"
 * extra read in initIntent. init and initIntent use views bound in initView, so initView has to
 * have run first. The image grid's add button opens the image selector, and onActivityResult puts
 * the chosen path back into the adapter. On submit, onClick copies the fields into both an
 * ExpertTrainsFile and an ExpertQualificationFile. It then checks and uploads only the one that
 * matches the mode, and returns it as JSON under "data" with RESULT_OK.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.giftedcat.picture.lib.selector.MultiImageSelector

import java.io.File
import java.util.Date

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.controls.Textarea
import net.sytazo.common.extensions.format
import net.sytazo.common.extensions.formatDate
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.RequiredTextView
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter
import net.sytazo.yuyueling.model.ExpertQualificationFile
import net.sytazo.yuyueling.model.ExpertQualificationFileList
import net.sytazo.yuyueling.model.ExpertTrainsFile
import net.sytazo.yuyueling.model.OssFileType
import net.sytazo.yuyueling.network.BackstageApi

class ExpertTrainingFormActivity : ActionBarActivity(R.layout.activity_expert_training_form),
    View.OnClickListener {

    companion object {
        private const val REQUEST_IMAGE = 2
        private const val REQUEST_IMAGE_CODE_ONE = 3
    }

    private lateinit var llEndTimeFieldContainer: LinearLayout
    private lateinit var etName: EditText
    private lateinit var taRemark: Textarea
    private lateinit var rtvNameLabel: RequiredTextView
    private lateinit var tvRemarkTitle: TextView
    private lateinit var rtvImageLabel: RequiredTextView
    private lateinit var rtvGetTimeLabel: RequiredTextView
    private lateinit var tvSelGetTime: TextView
    private lateinit var tvSelEndTime: TextView
    private lateinit var tvBtnSubmit: TextView
    private lateinit var rvImages: RecyclerView

    /**
     * This one value sets the adapter's maxSize, the grid's column count, the selector's count,
     * and the choice of single mode in pickImage.
     */
    private val maxNum = 1
    private lateinit var fileAdapter: NineGridAdapter
    /**
     * Given to the adapter as its starting list and to the selector as the already chosen paths.
     */
    private var selFileList: List<String> = mutableListOf()

    /**
     * Set only in initIntent; it picks both the labels shown and which check-and-upload branch
     * onClick takes.
     */
    private var isTrainingForm = false;
    private var expertQualificationFileList: List<ExpertQualificationFile> = mutableListOf()

    /**
     * The same pattern formats the picked dates for display and parses them back on submit, so the
     * text can only be read back if the two stay identical.
     */
    private val dateFormat = "yyyy-MM-dd"

    override fun initEvent() {
        tvBtnSubmit.setOnClickListener(this)

        tvSelEndTime.setOnClickListener {
            // The last picked Date is kept in the view's tag so the picker reopens on it; before
            // any pick the tag is absent and the safe cast gives null.
            val currentDate = tvSelEndTime.tag as? Date
            DialogUtils.showDatePicker(initialDate = currentDate) { selectedDate ->
                tvSelEndTime.tag = selectedDate
                tvSelEndTime.text = selectedDate.format(dateFormat)
            }
        }

        tvSelGetTime.setOnClickListener {
            val currentDate = tvSelGetTime.tag as? Date
            DialogUtils.showDatePicker(initialDate = currentDate) { selectedDate ->
                tvSelGetTime.tag = selectedDate
                tvSelGetTime.text = selectedDate.format(dateFormat)
            }
        }
    }

    override fun initData() {
        init()
        initIntent()
    }

    private fun initIntent() {
        // Only the exact string "1" selects the training form; any other value, or no extra, gives
        // the qualification form.
        val isTrainForm = this.getExtraData("type") == "1"

        // The qualification form gets the qualifications already entered, for its duplicate check.
        // When the default extra gives no list, the existing empty list is kept.
        this.expertQualificationFileList =
            this.getExtraData()?.formJson(ExpertQualificationFileList::class.java)
                ?: expertQualificationFileList
        if (isTrainForm) {
            isTrainingForm = true;
            rtvNameLabel.text = "培训机构"
            rtvGetTimeLabel.text = "开始时间"
            tvSelGetTime.hint = "请选择开始时间"
            tvRemarkTitle.text = "培训经历"
            rtvImageLabel.text = "培训照片"
            taRemark.hint = "请描述一下培训经历"

            setTitle("培训经验")
        } else {
            // Only the training branch reads and checks stopTime, so the qualification form hides
            // the end date.
            llEndTimeFieldContainer.visibility = View.GONE
        }
    }

    override fun initView() {
        llEndTimeFieldContainer = this.findViewById(R.id.llEndTimeFieldContainer)
        etName = findViewById(R.id.etName)
        taRemark = findViewById(R.id.taRemark)
        rtvNameLabel = findViewById(R.id.rtvNameLabel)
        tvRemarkTitle = findViewById(R.id.tvRemarkTitle)
        rtvImageLabel = findViewById(R.id.rtvImageLabel)
        rtvGetTimeLabel = findViewById(R.id.rtvGetTimeLabel)
        tvSelGetTime = findViewById(R.id.tvSelGetTime)
        tvSelEndTime = findViewById(R.id.tvSelEndTime)
        tvBtnSubmit = findViewById(R.id.tvBtnSubmit)
        rvImages = findViewById(R.id.rvImages)
    }

    fun init() {
        fileAdapter = NineGridAdapter(this, selFileList, rvImages)
        fileAdapter.maxSize = maxNum
        fileAdapter.setOnAddClick {
            pickImage()
        }

        // With maxNum at 1 the grid has a single column.
        rvImages.layoutManager = GridLayoutManager(this, maxNum)
        rvImages.adapter = fileAdapter
    }

    private fun pickImage() {
        val selector = MultiImageSelector.create()
        selector.showCamera(true)
        selector.count(maxNum)

        // With maxNum fixed at 1, the selector always runs in single mode.
        if (maxNum > 1) {
            selector.multi()
        } else {
            selector.single()
        }

        selector.origin(selFileList)
        selector.start(this, REQUEST_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or another request code leaves the grid as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // If the result has no list, an empty list replaces the grid's data.
            val paths: List<String> = data?.getStringArrayListExtra(
                "select_result"
            ) ?: listOf()
            fileAdapter.setData(paths)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvBtnSubmit) {
            // Only the first image is used, since the grid holds at most one.
            val path = fileAdapter.datas.firstOrNull() ?: ""
            val file = File(path)
            val trainsFile = ExpertTrainsFile(file, OssFileType.Image)
            // Both records are built from the same photo; only the one matching isTrainingForm is
            // checked and sent.
            val qualificationFile = ExpertQualificationFile(file, OssFileType.Image)

            trainsFile.trainName = etName.text.toString()
            // Times are stored in seconds
            trainsFile.startTime = (tvSelGetTime.text.formatDate(dateFormat)?.time ?: 0L) / 1000
            trainsFile.stopTime = (tvSelEndTime.text.formatDate(dateFormat)?.time ?: 0L) / 1000
            trainsFile.remark = taRemark.text.toString()

            // The qualification record reuses the values read for the training record, and its
            // acquisition date is the start-time field.
            qualificationFile.qualificationsName = trainsFile.trainName
            qualificationFile.getTime = trainsFile.startTime
            qualificationFile.remark = trainsFile.remark
            qualificationFile.tempFilePath = trainsFile.tempFilePath

            if (!isTrainingForm) {
                if (qualificationFile.qualificationsName.isEmpty()) return ToastUtils.showLong("请输入资质名称")
                // Names are compared exactly, case included, against the list passed in through
                // the intent.
                if (expertQualificationFileList.any { it.qualificationsName == qualificationFile.qualificationsName })
                    return ToastUtils.showLong("已存在相同的资质证明，请重新输入！")
                // Checks run in order; the first one that fails shows its toast and returns, so at
                // most one message appears.
                if (qualificationFile.getTime == 0L) return ToastUtils.showLong("请选择获得资质的日期")
                if (!file.isFile || !file.exists()) return ToastUtils.showLong("请选择证件照片")

                val loading = DialogUtils.loading()

                // The dialog is dismissed in complete. In then, the upload result is copied in
                // through set before serializing, so the JSON sent back carries it.
                BackstageApi.uploadToLocal(qualificationFile).complete {
                    loading.dismiss()
                }.then {
                    qualificationFile.set(it)

                    val intent = Intent()
                    // The calling screen gets the record back as JSON under the "data" extra.
                    intent.putExtra("data", qualificationFile.toJsonString())
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                if (trainsFile.trainName.isEmpty()) return ToastUtils.showLong("请输入机构名称")
                if (trainsFile.startTime == 0L) return ToastUtils.showLong("请选择开始时间")
                if (trainsFile.stopTime == 0L) return ToastUtils.showLong("请选择结束时间")
                // Both times are whole seconds from the same date pattern, so a start and end on
                // the same day are equal and are rejected.
                if (trainsFile.startTime >= trainsFile.stopTime) return ToastUtils.showLong("开始时间不能大于等于结束时间")
                if (!file.isFile || !file.exists()) return ToastUtils.showLong("请选择培训照片")

                val loading = DialogUtils.loading()


                BackstageApi.uploadToLocal(trainsFile).complete {
                    loading.dismiss()
                }.then {
                    // The server result is merged in before the record is serialized for the
                    // caller.
                    trainsFile.set(it)

                    val intent = Intent()
                    intent.putExtra("data", trainsFile.toJsonString())
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}

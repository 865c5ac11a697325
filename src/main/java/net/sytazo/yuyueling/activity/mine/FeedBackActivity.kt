/*
 * Collects a feedback submission (a category, a phone number, a description and one to three
 * images), uploads the images and then posts the feedback. initData loads the categories into
 * categoryList, which both the category action sheet and the "message" intent preset read. The
 * chosen FeedbackCategory is stored as the tag of tv_feed_type, and the submit handler casts that
 * tag back to get the category id. Image paths are held by NineGridAdapter, which init() must
 * create before onActivityResult or any click handler uses it, so initEvent calls init() before
 * anything else.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.controls.Textarea
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.promiseAll
import net.sytazo.common.extensions.isPhone
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter
import net.sytazo.yuyueling.model.FeedbackCategory
import net.sytazo.yuyueling.model.FeedbackCategoryList
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.model.OssFileBusinessType
import net.sytazo.yuyueling.model.OssFileContentType
import net.sytazo.yuyueling.model.OssFileType
import net.sytazo.yuyueling.network.BackstageApi
import net.sytazo.yuyueling.network.FeedbackApi

class FeedBackActivity: ActionBarActivity(R.layout.activity_feed_back) {
    /**
     * Image limit, passed both to the adapter and to the image picker.
     */
    private val maxNum = 3
    private lateinit var tv_feed_type: TextView
    private lateinit var et_reallyname : EditText
    private lateinit var taContent: Textarea
    private lateinit var rvImages : RecyclerView
    private lateinit var tv_image_count: TextView
    /**
     * Starts empty. init() replaces it with the list handed to the adapter, and later selections
     * go through adapter.setData rather than this field.
     */
    private var mSelectList: List<String> = mutableListOf()
    private lateinit var adapter: NineGridAdapter
    private lateinit var tv_sure_feedback: TextView
    private var categoryList: List<LabelValue<FeedbackCategory>> = listOf()
    override fun initView() {
        tv_feed_type = findViewById<TextView>(R.id.tv_feed_type)
        et_reallyname = findViewById<EditText>(R.id.et_reallyname)
        taContent = findViewById<Textarea>(R.id.taContent)
        tv_image_count = findViewById<TextView>(R.id.tv_image_count)
        tv_sure_feedback = findViewById<TextView>(R.id.tv_sure_feedback)
    }

    override fun initData() {
        val loading = DialogUtils.loading()
        FeedbackApi.getFeedbackTypeList().complete { loading.dismiss() }
            .then { it: FeedbackCategoryList ->
                if (it.isEmpty()) {
                    ToastUtils.showShort("暂无分类信息，请联系管理员")
                    finish()
                }
                // Each label is the category's feedbackTypeName, with the category itself as its
                // data, so choosing a label yields the object whose feedbackTypeId is sent on
                // submit. setIntentData runs only after this assignment because its preset
                // searches this list.
                categoryList = it.map { LabelValue(it.feedbackTypeName, it) }.toMutableList()
                setIntentData()
            }
    }

    // A "message" type opens the page as the complaint channel with its category preselected
    private fun setIntentData() {
        intent?.let {
            val type = it.getStringExtra("type")
            if (type != null && type == "message") {
                title = "投诉"
                tv_feed_type.text = "投诉通道"

                // Matching is by substring. The first category whose name contains the preset
                // label wins, and its FeedbackCategory becomes the tag that submit later casts.
                tv_feed_type.tag = categoryList.firstOrNull { f -> f.name.contains(tv_feed_type.text) }?.data
                if (tv_feed_type.tag == null) {
                    ToastUtils.showShort("${tv_feed_type.text}，系统字典基础数据缺少")
                    finish()
                }
            }
        }
    }

    fun init() {
        rvImages = findViewById<RecyclerView>(R.id.rv_feedback_list)
        // Three columns per row.
        rvImages.layoutManager = GridLayoutManager(this, 3)
        mSelectList = mutableListOf()
        adapter = NineGridAdapter(this, mSelectList,rvImages)
        adapter.setMaxSize(maxNum)
        rvImages.setAdapter(adapter)
        adapter.setOnAddPicturesListener(object: NineGridAdapter.OnAddPicturesListener {
            override fun onAdd() {
                // onActivityResult acts only on request code 2, which is the same number passed
                // here. The current paths are passed along with it.
                DialogUtils.pickImage(maxNum,2, adapter.getDatas())
            }
            override fun onDelete(position: Int) {
                // Refreshes the count after the adapter has removed an image.
                tv_image_count.text = "${adapter.getFileNum()}"
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // A missing result intent or extra is treated as an empty selection.
            val list = data?.getStringArrayListExtra("select_result")?: emptyList()
            adapter.setData(list)
            tv_image_count.text = "${adapter.getFileNum()}"
        }
    }

    override fun initEvent() {
        init()
        tv_feed_type.setOnClickListener {
            DialogUtils.actionSheet(categoryList).then {
                tv_feed_type.text = it.name
                tv_feed_type.tag = it.data
            }
        }
        tv_sure_feedback.setOnClickListener {
            // Only the label text is checked. Both the preset and the action sheet set the tag
            // together with the text.
            if (TextUtils.isEmpty(tv_feed_type.text)) {
                ToastUtils.showShort("请选择意见种类")
                return@setOnClickListener
            }
            // The field named et_reallyname holds the phone number, which must pass isPhone.
            if (!et_reallyname.text.toString().isPhone()) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            val taText = taContent.text?.trim()
            if (taText ==null || taText.isEmpty()) {
                ToastUtils.showShort("请描述你的问题")
                return@setOnClickListener
            }

            if (adapter.getFileNum() ==0) {
                ToastUtils.showShort("请至少选择一张图片")
                return@setOnClickListener
            }
            // Each selected path is wrapped as an image OssFile of the Feedback business type,
            // with its content type left Unknown.
            val files = adapter.getFiles().map { OssFile(it, OssFileContentType.Unknown, OssFileType.Image, OssFileBusinessType.Feedback)  }
            val promises = files.map { BackstageApi.uploadToLocal(it) }
            val loading  = DialogUtils.loading()
            // The feedback is posted only after every upload has succeeded. The loading dialog is
            // dismissed when promiseAll completes and shown again for the addFeedback request.
            promiseAll(promises).complete { loading.dismiss() }
                .then {
                    loading.show()
                    val selectedType = tv_feed_type.tag as FeedbackCategory
                    // Each upload result is cast back to OssFile, and that list is sent with the
                    // category id, the phone number and the description.
                    FeedbackApi.addFeedback(selectedType.feedbackTypeId, et_reallyname.text.toString(), taContent.text.toString(), it.map { f -> f as OssFile })
                        .complete { loading.dismiss() }
                        .then {
                            ToastUtils.showShort("提交成功")
                            // The page closes only after the server accepts the feedback.
                            finish()
                        }
                }
        }
    }
}

/*
 * Form screen for posting a question: initData loads the topic categories into the label picker,
 * initEvent wires up the anonymous toggle and the submit button, and addTopic checks the inputs,
 * builds a QaTopicForm and posts it. The anonymous choice is kept only in the toggle view's
 * selected flag and is read when the form is submitted.
 */
package net.sytazo.yuyueling.activity.home

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.controls.Textarea
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.network.QaApi
import net.sytazo.yuyueling.network.QaTopicCategory
import net.sytazo.yuyueling.network.QaTopicForm

/**
 * 添加问题
 */

class QaTopicFormActivity : NormalActivity(R.layout.layout_qa_topic_form_activity) {

    private lateinit var taTitle: Textarea
    private lateinit var taContent: Textarea
    private lateinit var lvCategory: LabelsView
    private lateinit var dtvBtnAnonymous: DrawableTextView
    private lateinit var tvBtnCommit: TextView


    override fun initView() {
        taTitle = findViewById(R.id.taTitle)
        taContent = findViewById(R.id.taContent)
        lvCategory = findViewById(R.id.lvCategory)
        dtvBtnAnonymous = findViewById(R.id.dtvBtnAnonymous)
        tvBtnCommit = findViewById(R.id.tvBtnCommit)
    }

    override fun initData() {
        val bean = DialogUtils.loading()
        // The loading dialog is dismissed in complete, while the labels are filled only in then,
        // each one showing its category's topicName.
        QaApi.getTopicCategory().complete { bean.dismiss() }.then {
            lvCategory.setLabels(it) { _, _, data: QaTopicCategory -> data.topicName }
        }
    }

    override fun initEvent() {
        tvBtnCommit.setOnClickListener { addTopic() }
        dtvBtnAnonymous.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
        }
    }

    /**
     * Checks the title, then the content, then the category, and stops at the first one that is
     * missing with its own toast, so each tap shows at most one message.
     */
    private fun addTopic() {
        if (taTitle.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入标题")
            return
        }
        if (taContent.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        if (lvCategory.selectLabelData.isEmpty()) {
            ToastUtils.showShort("请选择分类")
            return
        }
        val form = QaTopicForm();
        form.questionContent = taContent.text?.toString()?.trim() ?: ""
        // The click listener in initEvent flips isSelected, so this is true after an odd number of
        // taps on the anonymous option.
        form.isAnonymous = dtvBtnAnonymous.isSelected
        form.questionTitle = taTitle.text?.toString()?.trim() ?: ""
        // The labels hold the QaTopicCategory objects set in initData, so the cast matches;
        // selecting ids 3 and 7 sends topicList "3,7".
        form.topicList = lvCategory.selectLabelData.map { (it as QaTopicCategory).topicId }.joinToString(",")

        //提交问题
        val bean = DialogUtils.loading()
        QaApi.addQuestion(form).complete { bean.dismiss() }.then {
            ToastUtils.showShort("提交成功")
            finish()
        }
    }

}

/*
 * Lets the user edit an expert quiz scheme's note and attach an image, then save the scheme. The
 * scheme is parsed once from the launch extra and cached, so image uploads and note edits land on
 * the same object that saveData sends. Tapping the grid's add cell opens the image picker with
 * request code 2. The picked files are uploaded, and the first upload's record id is stored as the
 * scheme's fileId.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import android.widget.TextView
import java.io.File
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.controls.Textarea
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formJson
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter
import net.sytazo.yuyueling.model.ExpertQuizScheme
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.model.OssFileBusinessType
import net.sytazo.yuyueling.model.OssFileContentType
import net.sytazo.yuyueling.model.OssFileType
import net.sytazo.yuyueling.network.BackstageApi
import net.sytazo.yuyueling.network.QuizApi

class QuizSchemeFormActivity : ActionBarActivity(R.layout.activity_expert_quiz_scheme_form) {
    private lateinit var taDesc: Textarea
    private lateinit var rvImages: RecyclerView
    private lateinit var rvImagesAdapter: NineGridAdapter
    private lateinit var tvBtnSubmit: TextView
    /**
     * Filled lazily by getScheme; every caller gets this one cached instance.
     */
    private var scheme: ExpertQuizScheme? = null
    override fun initView() {
        taDesc = findViewById(R.id.taDesc)
        rvImages = findViewById(R.id.rvImages)
        tvBtnSubmit = findViewById(R.id.tvBtnSubmit)
        initImagesAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // request code passed to the image picker
                2 -> {
                    uploadFiles(data, rvImagesAdapter, OssFileContentType.ExpertSchemeImage)
                }
            }
        }
    }

    private fun uploadFiles(data: Intent?, adapter: NineGridAdapter, contentType: OssFileContentType) {
        // A missing Intent or extra gives an empty list, so nothing is uploaded.
        val result = data?.getStringArrayListExtra("select_result").orEmpty()
        val files = result.map {
            // A picked file over 1024 * 500 = 512,000 bytes is copied to the cache and the copy is
            // compressed toward that size before it is wrapped for upload.
            compressedCopy(File(it), 1024 * 500L)
        }.map {
            OssFile(it, contentType, OssFileType.Image, OssFileBusinessType.ExpertQuizScheme)
        }.filter {
            it.file?.isFile == true && it.file?.exists() == true
        }
        if (files.isNotEmpty()) {
            val loading = DialogUtils.loading()
            Promise.all(files.map {
                BackstageApi.uploadToLocal(it)
            }).complete {
                loading.dismiss()
            }.then {
                // The grid shows the local paths of the files that were uploaded, replacing what
                // it showed before.
                adapter.setData(files.map {
                    it.file?.path.orEmpty()
                })
                when (contentType) {
                    OssFileContentType.ExpertSchemeImage -> {
                        // Only the first upload's record id is kept on the scheme.
                        getScheme()?.fileId = it.first().fileRecordId
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Passed to the adapter and the picker; no shown code reassigns it, so it stays an empty list.
     */
    private var mSelHeadImages: List<String> = ArrayList()
    private fun initImagesAdapter() {
        rvImagesAdapter = NineGridAdapter(this, mSelHeadImages, rvImages)
        rvImagesAdapter.setOnAddClick {
            // The second argument, 2, is the request code that onActivityResult matches.
            DialogUtils.pickImage(1, 2, mSelHeadImages)
        }
        rvImages.adapter = rvImagesAdapter
        // A span count of 1 lays the images out in a single column.
        rvImages.layoutManager = GridLayoutManager(this, 1)
    }

    private fun getScheme(): ExpertQuizScheme? {
        if (scheme == null) {
            // The `!!` throws when the activity was started without extra data.
            scheme = getExtraData()!!.formJson(ExpertQuizScheme::class.java)
        }
        return scheme
    }

    override fun initData() {
        taDesc.text = getScheme()?.note
        val scheme = getScheme()
        // An existing image is shown only for a scheme that already has a positive id and a
        // non-empty imgUrl.
        if (scheme != null && scheme.id > 0 && scheme.imgUrl.isNotEmpty()) {
            rvImagesAdapter.setData(listOf(getScheme()?.imgUrl ?: ""))
        }
    }

    override fun initEvent() {
        tvBtnSubmit.setOnClickListener {
            // The textarea text is copied onto the cached scheme before the check, so the saved
            // scheme holds it whichever branch runs.
            getScheme()?.note = taDesc.text.toString()
            if (getScheme()?.note?.isEmpty() == true) {
                DialogUtils.confirm("未填写方案备注，确定要保存吗？").then {
                    saveData()
                }
            } else {
                saveData()
            }
        }
    }

    private fun saveData() {
        val loading = DialogUtils.loading()
        QuizApi.saveScheme(getScheme()!!).complete {
            loading.dismiss()
        }.then {
            ToastUtils.showShort("提交成功")
            // RESULT_OK lets the launching screen learn that the scheme was saved.
            setResult(RESULT_OK)
            finish()
        }
    }
}

/*
 * Base screen for article details: a subclass passes in the layout, initView looks up the shared
 * author and title views, and bindViewData then fills them from one Article. initView has to run
 * before bindViewData, because every view field is lateinit and reading one earlier throws
 * UninitializedPropertyAccessException.
 */
package net.sytazo.yuyueling.activity.home

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.extensions.formatDateString
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.Article

abstract class ArticleDetailBaseActivity(layoutResId: Int) : ActionBarActivity(layoutResId) {

    protected lateinit var ivAuthorHeadImg: ImageView
    protected lateinit var tvAuthor: TextView
    protected lateinit var tvAuthorDesc: TextView
    protected lateinit var tvArticleTitle: TextView
    protected lateinit var tvArticleSubTitle: TextView
    protected lateinit var tvBtnFocus: TextView


    /**
     * The layout a subclass passes to the constructor must contain all six of these ids.
     */
    override fun initView() {
        ivAuthorHeadImg = findViewById(R.id.ivAuthorHeadImg)
        tvAuthor = findViewById(R.id.tvAuthor)
        tvAuthorDesc = findViewById(R.id.tvAuthorDesc)
        tvArticleTitle = findViewById(R.id.tvArticleTitle)
        tvArticleSubTitle = findViewById(R.id.tvArticleSubTitle)
        tvBtnFocus = findViewById(R.id.tvBtnFocus)

    }

    fun bindViewData(article: Article) {
        ImageUtils.getInstance().loadCircleImage(article.headImage, ivAuthorHeadImg)
        tvAuthor.text = article.publisherName
        // One spanned string holds the create date formatted as yyyy/MM/dd, two spaces and 阅读,
        // then the hit count. SpanUtils applies setForegroundColor to the segment appended just
        // before it, so only the count is drawn in text_main.
        tvAuthorDesc.text = SpanUtils.with(tvAuthorDesc)
                .append(article.createTime.formatDateString("yyyy/MM/dd"))
                .append("  阅读")
                .append(article.hits.formatDigits(0))
                .setForegroundColor(ColorUtils.getColor(R.color.text_main))
                .create()
        tvArticleTitle.text = article.title
        tvArticleSubTitle.text = article.subTitle
    }

}

/*
 * Shows one news article, chosen by the id in the launch extras. It loads the article, renders its
 * HTML body, binds the like, collect and comment bar, lists other articles of the same type, and
 * pages through the article's comments. initView finds the views and builds both adapters, which
 * the listeners from initEvent and the callbacks from initData then use. The article field is set
 * only once the detail request succeeds. Everything that depends on it (read record,
 * recommendations, comments) is started from that success callback.
 */
package net.sytazo.yuyueling.activity.home

import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.core.IAction0
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.store.CommentActivity
import net.sytazo.yuyueling.model.Article
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.network.ArticleApi
import net.sytazo.yuyueling.network.CommentApi

import org.sufficientlysecure.htmltextview.HtmlTextView

class ArticleDetailActivity :
    ArticleDetailBaseActivity(R.layout.activity_article_detail) {
    private lateinit var rvArticleDetailRecommended: RecyclerView
    private lateinit var rvArticleDetailComment: RecyclerView
    private lateinit var nsvContentContainer: NestedScrollView
    private lateinit var htvContent: HtmlTextView
    private lateinit var tvBtnMoreArticle: TextView
    private lateinit var articleScienceRecommendedAdapter: RecyclerViewAdapter<Article>
    private lateinit var commentAdapter: RecyclerViewAdapter<Comment>
    private lateinit var article: Article
    /**
     * Next comment page to request. It starts at 1 and is set to page + 1 after each successful
     * load, so a failed load leaves it unchanged and the same page is retried.
     */
    private var commentPage = 1

    override fun initEvent() {
        // Switches the action bar title once the content has scrolled past the title view. For
        // example, with a 120px title, scrollY 130 shows the article title and scrollY 80 shows
        // the generic heading.
        nsvContentContainer.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY >= tvArticleTitle.height) {
                setTitle(article.title)
            } else {
                setTitle("文章详情")
            }
        }

        tvBtnMoreArticle.setOnClickListener {
            startActivity(ArticleActivity::class.java)
        }

        setActionBarRightIconClick {
            // Sharing is ignored until the detail request has assigned the article.
            if (::article.isInitialized) DialogUtils.share(article)
        }
    }

    private fun getNewsId(): Int {
        return getExtraDataId()
    }

    override fun initData() {
        val bean = DialogUtils.loading()
        // The loading dialog is dismissed in complete, and the article-dependent work runs in
        // then.
        ArticleApi.getNewsDetailById(getNewsId()).complete {
            bean.dismiss()
        }.then {
            article = it
            bindViewData()
            // A logged-out or invalid user records the read with an empty member code.
            val memberCode = if (App.currentUser().isValid()) App.currentMember()
                .memberCode else ""
            ArticleApi.addNewsReadRecord(getNewsId(), article.isLikeNews, memberCode = memberCode)
            // Requests page 1 of articles in the same newsTypeId1 category, with the current
            // article excluded from the results.
            ArticleApi.getNewsList(1, it.newsTypeId1, excludeNewsId = getNewsId()).then {
                rvArticleDetailRecommended.removeAllViews()
                articleScienceRecommendedAdapter.setData(it)
            }
            // Comments are requested only after the article has arrived, always starting from page
            // 1.
            loadComment()
        }
    }

    private fun bindViewData() {
        val article = this.article

        bindViewData(article)
        ArticleActivity.bindCollectExpertBtn(tvBtnFocus, article)

        App.setHtmlTextViewContent(htvContent, article.content)

        // internalContentView is asserted non-null here. After a comment is posted, page 1 is
        // reloaded so the new comment appears in the list.
        bindCommentBar(article, internalContentView!!) {
            loadComment()
        }
    }

    private fun loadComment(page: Int = 1) {
        CommentApi.getCommentListByBusiness(getNewsId(), CommentBusinessType.Article, page)
            .error {
                pullLoadMoreFinish()
            }
            .then {
                // Page 1 replaces the list, which also covers the reload after posting; later
                // pages are appended.
                if (page == 1) {
                    commentAdapter.setData(it)
                } else {
                    commentAdapter.appendData(it)
                }
                commentPage = page + 1
                // A page with fewer than 10 items is treated as the last one. For example, 7 items
                // ends loading more, while exactly 10 allows one more request, even if that
                // request returns nothing.
                pullLoadMoreFinish(it.size < 10)
            }
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadComment(commentPage)
    }

    override fun initView() {
        super.initView()
        rvArticleDetailRecommended = findViewById(R.id.rv_article_detail_recommended)
        rvArticleDetailComment = findViewById(R.id.rv_article_detail_comment)
        htvContent = findViewById(R.id.htvContent)
        tvBtnMoreArticle = findViewById(R.id.tvBtnMoreArticle)
        nsvContentContainer = findViewById(R.id.nsvContentContainer)

        initArticleScienceRecommendedAdapter()
        initCommentAdapter()

        // Pull-to-refresh is turned off, so the layout is used only for loading more comments.
        refreshLayout?.setEnableRefresh(false)
    }

    private fun initArticleScienceRecommendedAdapter() {
        articleScienceRecommendedAdapter =
            ArticleActivity.getAdapter(rvArticleDetailRecommended, this)
        articleScienceRecommendedAdapter.setEmptyView()
        rvArticleDetailRecommended.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvArticleDetailRecommended.adapter = articleScienceRecommendedAdapter
    }

    private fun initCommentAdapter() {
        commentAdapter = CommentActivity.getCommentAdapter(rvArticleDetailComment, CommentBusinessType.Article)
        rvArticleDetailComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvArticleDetailComment.adapter = commentAdapter
    }

    companion object {
        /**
         * Wires the comment, like and collect controls inside rootView, which must contain all
         * four view ids. Posting updates the local commentNum and the count label, then calls
         * commentSuccess so the caller can refresh.
         */
        fun bindCommentBar(article: Article, rootView: View, commentSuccess: IAction0) {
            val tvBtnAddComment = rootView.findViewById<TextView>(R.id.tvBtnAddComment)
            val dtvBtnCollect = rootView.findViewById<TextView>(R.id.dtvBtnCollect)
            val dtvBtnLikes = rootView.findViewById<TextView>(R.id.dtvBtnLikes)
            val dtvBtnComment = rootView.findViewById<TextView>(R.id.dtvBtnComment)
            dtvBtnComment.text = article.commentNum.formatDigits(0)

            ArticleActivity.bindLikeBtn(dtvBtnLikes, article)
            ArticleActivity.bindCollectBtn(dtvBtnCollect, article)

            tvBtnAddComment.setOnClickListener {
                // A true result from checkNeedLogin aborts the click before the input dialog
                // opens.
                if (App.checkNeedLogin()) return@setOnClickListener
                DialogUtils.textarea("请输入评价内容").then {
                    val bean = DialogUtils.loading()
                    CommentApi.insertCommentListByBusiness(
                        it,
                        article.newsId,
                        CommentBusinessType.Article
                    ).complete {
                        bean.dismiss()
                    }.then {
                        // The count is incremented on the article object itself rather than
                        // re-fetched, so any other view holding this object sees the new value.
                        article.commentNum = article.commentNum + 1
                        ToastUtils.showShort("评价成功")
                        dtvBtnComment.text = article.commentNum.formatDigits(0)
                        commentSuccess.invoke()
                    }
                }

            }

        }
    }

}

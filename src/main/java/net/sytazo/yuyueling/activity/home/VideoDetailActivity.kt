/*
 * Shows a news article whose content is a video: it fetches the article by id, plays the video in
 * a GSY player, and lists recommended articles and paged comments below it. initView finds the
 * views and builds both adapters, which loadRecommend and loadComment fill once the detail request
 * returns. The player, read record, follow button, recommendations and comments are all set up
 * inside that request's success callback. commentPage is shared by loadComment and onPullLoadMore
 * so that each pull asks for the next page. Player state lives in the GSYVideoManager singleton,
 * so the lifecycle overrides pause, release and leave fullscreen through it.
 */
package net.sytazo.yuyueling.activity.home

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.core.IAction1
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.util.SizeUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.store.CommentActivity
import net.sytazo.yuyueling.model.Article
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.network.ArticleApi
import net.sytazo.yuyueling.network.CommentApi

class VideoDetailActivity : ArticleDetailBaseActivity(R.layout.activity_video_detail) {

    companion object {
        /**
         * Configures svpContent to play videoSrcURL and returns the OrientationUtils bound to it.
         * Views and Glide are created with the top activity rather than the player's own context.
         */
        fun initVideo(
            videoSrcURL: String?,
            title: String,
            svpContent: StandardGSYVideoPlayer,
            initThumb: Boolean = true,
            statusChange: IAction1<Boolean?>? = null,
        ): OrientationUtils {
            val activity = ActivityUtils.getTopActivity()

            if (initThumb) {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Glide's frame option is in microseconds, so the thumbnail is the video frame at
                // 1 second, center-cropped.
                Glide.with(activity).setDefaultRequestOptions(
                    RequestOptions().frame(1000000).centerCrop()
                )
                    .load(videoSrcURL)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning true below stops Glide from handling the failure on the
                            // target, so this placeholder is what the thumbnail shows.
                            ImageUtils.getInstance().setPlaceHolder(
                                ImageUtils.Companion.ImagePlaceHolder(
                                    R.mipmap.ic_placeholder_169,
                                    null,
                                    imageView,
                                    SizeUtils.dip2px(0f).toFloat()
                                )
                            )
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide put the decoded frame into imageView as
                            // usual.
                            return false
                        }

                    })
                    .into(imageView)
                svpContent.thumbImageView = imageView
            }
            svpContent.titleTextView.maxLines = 1
            svpContent.titleTextView.ellipsize = TextUtils.TruncateAt.END
            //设置返回按键功能
            svpContent.backButton.visibility = View.GONE
            val orientationUtils = OrientationUtils(activity, svpContent)
            //设置旋转
            orientationUtils.isEnable = false

            GSYVideoHelper.GSYVideoHelperBuilder()
                .setUrl(videoSrcURL)
                .setIsTouchWiget(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setVideoAllCallBack(GSYVideoCallBackTmpl(orientationUtils, statusChange))
                .setLockClickListener { view, lock -> orientationUtils.isEnable = !lock }
                .build(svpContent)

            svpContent.fullscreenButton.setOnClickListener {
                //直接横屏
                orientationUtils.resolveByClick()
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                svpContent.startWindowFullscreen(svpContent.context, false, false)
            }
            svpContent.setIsTouchWiget(true)
            svpContent.setThumbPlay(true)
            // The back button is hidden above, but if it is clicked, the player's callbacks are
            // cleared.
            svpContent.backButton.setOnClickListener {
                svpContent.setVideoAllCallBack(null)
            }
            svpContent.setNeedAutoAdaptation(true)
            svpContent.visibility = View.VISIBLE
            return orientationUtils
        }

    }

    private lateinit var svpContent: StandardGSYVideoPlayer
    private lateinit var rvRecommend: RecyclerView
    private lateinit var rvComment: RecyclerView

    private lateinit var article: Article

    /**
     * This is re-read from the intent extras on every access rather than cached.
     */
    private val newsId: Int get() = getExtraDataId()

    override fun initView() {
        super.initView()
        svpContent = findViewById(R.id.svpContent)
        rvRecommend = findViewById(R.id.rvRecommend)
        rvComment = findViewById(R.id.rvComment)
        initAdapter()
    }

    private fun initAdapter() {
        rvRecommendAdapter = ArticleActivity.getAdapter(rvRecommend, this)
        rvCommentAdapter =
            CommentActivity.getCommentAdapter(rvComment, CommentBusinessType.Article)
        rvCommentAdapter.setEmptyView()
        rvRecommendAdapter.setEmptyView()
        rvComment.adapter = rvCommentAdapter
        rvComment.layoutManager = LinearLayoutManager(this)

        rvRecommend.adapter = rvRecommendAdapter
        rvRecommend.layoutManager = LinearLayoutManager(this)
    }

    override fun initEvent() {
        setActionBarRightIconClick {
            // The guard keeps a tap that comes before the detail request returns from touching the
            // uninitialized lateinit article.
            if (::article.isInitialized) DialogUtils.share(article)
        }
    }

    override fun initData() {
        val loading = DialogUtils.loading()
        ArticleApi.getNewsDetailById(newsId).complete {
            loading.dismiss()
        }.then {
            article = it
            // bindViewData finishes the activity when there is no video, and the return below then
            // skips the read record and further loads.
            bindViewData()
            if (article.video == null) return@then
            // Guests are recorded with an empty member code.
            val memberCode = if (App.currentUser().isValid()) {
                App.currentMember().memberCode
            } else ""
            ArticleApi.addNewsReadRecord(
                newsId,
                article.isLikeNews,
                null,
                memberCode
            )
            ArticleActivity.bindCollectExpertBtn(tvBtnFocus, article)
            loadRecommend()
            loadComment()
        }
    }

    private fun loadRecommend() {
        ArticleApi.getNewsList(1, article.newsTypeId1, null, newsId).then {
            rvRecommendAdapter.setData(it)
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it.
     */
    private fun loadComment(page: Int = 1) {
        CommentApi.getCommentListByBusiness(newsId, CommentBusinessType.Article, page).error {
            // commentPage is left unchanged here, so the next pull retries the same page.
            pullLoadMoreFinish()
        }.then {
            if (page == 1) {
                rvCommentAdapter.setData(it)
            } else {
                rvCommentAdapter.appendData(it)
            }
            // next pull-to-load-more fetches the following page
            commentPage = page + 1
            // A page with fewer than 10 comments is treated as the last one. For example, page 3
            // returning 7 items sets commentPage to 4 and passes true.
            pullLoadMoreFinish(it.size < 10)
        }
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // commentPage already points past the last page that loaded successfully.
        loadComment(commentPage)
    }

    private fun bindViewData() {
        if (article.video == null) {
            ToastUtils.showShort("对不起，视频资源不存在")
            finish()
            return
        }
        bindViewData(article)
        // Defaults are used here, so a thumbnail is loaded and no status callback is given. The
        // returned OrientationUtils is not kept.
        Companion.initVideo(article.video?.fullPathURL, article.title, svpContent)
        // The callback reloads comments from page 1, which resets commentPage to 2 once that
        // request succeeds.
        ArticleDetailActivity.bindCommentBar(article, internalContentView!!) {
            loadComment()
        }
    }

    private var commentPage = 1
    private lateinit var rvRecommendAdapter: RecyclerViewAdapter<Article>
    private lateinit var rvCommentAdapter: RecyclerViewAdapter<Comment>


    override fun onBackPressed() {
        // Returns true when the player was in window fullscreen and has left it, so the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The player is managed by the global GSYVideoManager, so it must be paused explicitly
        // when the activity pauses.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the manager, not only this activity's player.
        GSYVideoManager.releaseAllVideos()
    }
}

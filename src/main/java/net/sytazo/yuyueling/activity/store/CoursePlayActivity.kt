/*
 * Shows one course product and plays its chapter files. `initView` wires up the views and the two
 * list adapters. `initData` fetches the goods detail by the extra id, and on success
 * `bindViewData` fills the page, loads page one of the comments and, after 500 ms, starts the
 * chosen or first chapter through `playCourse`. `playCourse` moves the highlight from the previous
 * row to the new one, rebuilds the player callbacks, starts playback and reports learning
 * progress. The lifecycle overrides pause, resume and release the shared player.
 */
package net.sytazo.yuyueling.activity.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.AudioPlayer
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.home.GSYVideoCallBackTmpl
import net.sytazo.yuyueling.activity.home.VideoDetailActivity
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.CourseFile
import net.sytazo.yuyueling.model.CourseType
import net.sytazo.yuyueling.model.GoodsDetail
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.network.CommentApi
import net.sytazo.yuyueling.network.GoodsApi

class CoursePlayActivity : NormalActivity(R.layout.activity_course_play) {
    /**
     * Assigned only in the success handler of `initData`. The adapter bind, item click and
     * `getCourse` all read it, and `initEvent` checks `isInitialized` because the share icon can
     * be tapped before the request returns.
     */
    private lateinit var goodsDetail: GoodsDetail

    private lateinit var svpContent: StandardGSYVideoPlayer
    private lateinit var rvCourseItem: RecyclerView
    private lateinit var vpCourseItemAdapter: RecyclerViewAdapter<CourseFile>
    private lateinit var tvCourseTitle: TextView
    private lateinit var dtvCourseItemNum: TextView
    private lateinit var dtvBtnMoreCourseItem: TextView
    private lateinit var rvGoodsComment: RecyclerView
    private lateinit var rvGoodsCommentAdapter: RecyclerViewAdapter<Comment>
    private lateinit var apThumb: AudioPlayer
    /**
     * Non-null only after the first `playCourse`; `onBackPressed` and `onDestroy` treat null as
     * meaning no video was set up.
     */
    private var orientationUtils: OrientationUtils? = null
    /**
     * Written by both player callbacks in `playCourse`; it becomes true only when the passed value
     * is exactly true, so null counts as false.
     */
    private var courseIsPlaying = false
    /**
     * The file now playing. `playCourse` compares its `fileRecordId` to ignore repeat taps and to
     * find the row to un-highlight.
     */
    private var currentCourseItem: CourseFile? = null
    override fun initView() {
        this.svpContent = this.findViewById(R.id.svpContent)
        this.apThumb = this.findViewById(R.id.apThumb)
        this.tvCourseTitle = this.findViewById(R.id.tvCourseTitle)
        this.dtvCourseItemNum = this.findViewById(R.id.dtvCourseItemNum)
        this.dtvBtnMoreCourseItem = this.findViewById(R.id.dtvBtnMoreCourseItem)

        this.rvCourseItem = this.findViewById(R.id.rvCourseItem)
        this.rvGoodsComment = this.findViewById(R.id.rvGoodsComment)
        // The comment adapter comes from `CommentActivity`, set up for Goods-type comments.
        this.rvGoodsCommentAdapter =
            CommentActivity.getCommentAdapter(
                this.rvGoodsComment,
                CommentBusinessType.Goods,
                true
            )
        this.rvGoodsComment.setAdapter(this.rvGoodsCommentAdapter)
        this.rvGoodsComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Refresh is switched off, so only load-more remains, and that drives comment paging
        // through `onPullLoadMore`.
        this.refreshLayout?.setEnableRefresh(false)
        this.initCourseItemAdapter()
    }

    /**
     * Applies either the playing or the idle style to one chapter row. The lock icon shows only
     * for a locked file on goods not bought: locked and unbought gives VISIBLE, locked and bought
     * gives GONE, unlocked gives GONE.
     */
    private fun setCourseItemPlayStatus(
        itemView: View,
        data: CourseFile,
        playing: Boolean
    ) {
        val tvDuration =
            itemView.findViewById<TextView>(R.id.tvCourseItemDuration)
        val tvTitle =
            itemView.findViewById<TextView>(R.id.tvCourseItemTitle)
        val tvType = itemView.findViewById<TextView>(R.id.tvCourseITemType)
        val ivLock = itemView.findViewById<ImageView>(R.id.ivLock)
        ivLock.visibility =
            if (data.isLock) if (goodsDetail.isBuy) View.GONE else View.VISIBLE else View.GONE
        if (playing) {
            val color = this.getColor(R.color.primary)
            itemView.background =
                this.getDrawable(R.drawable.btn_solid_border_radius_8_primary_bg_primary_5)
            tvType.background =
                this.getDrawable(R.drawable.bg_radius_2_primary)
            tvTitle.setTextColor(color)
            tvDuration.setCompoundDrawables(
                getDrawableSetBounds(R.mipmap.ic_playing, 14f),
                null,
                null,
                null
            )
            tvDuration.setTextColor(color)
            tvDuration.text = "播放中"
        } else {
            val color = this.getColor(R.color.tv_9ea7b4)
            itemView.background =
                this.getDrawable(R.drawable.btn_radius_8_bg_f2f4f5_58)
            tvType.background = this.getDrawable(R.drawable.bg_radius_2_d7dde4)
            tvTitle.setTextColor(color)
            tvDuration.setCompoundDrawables(null, null, null, null)
            tvDuration.setTextColor(color)
            // Idle rows show the raw duration with an S suffix, for example `videoDuration` 90
            // becomes "90S".
            tvDuration.text = "${data.videoDuration}S"
        }
    }

    private fun initCourseItemAdapter() {
        this.vpCourseItemAdapter =
            object :
                RecyclerViewAdapter<CourseFile>(
                    this.rvCourseItem,
                    R.layout.item_course_play_item
                ) {
                // Every bind draws the idle style; the playing style is applied only by
                // `playCourse` on a view it looked up or inflated.
                override fun bindView(data: CourseFile, itemView: View, position: Int) {
                    val tvTitle =
                        this.getView(itemView, R.id.tvCourseItemTitle) as TextView
                    val tvType = this.getView(itemView, R.id.tvCourseITemType) as TextView

                    tvTitle.text = data.fileName
                    tvType.text = goodsDetail.courseType.label
                    setCourseItemPlayStatus(itemView, data, false)
                }

                // A single view type 0, which is the type whose recycled pool is enlarged below.
                override fun getItemViewType(position: Int) = 0
                // A tap is dropped when login is still required, or when the file is locked and
                // the goods are not bought.
                override fun onItemClick(data: CourseFile, itemView: View) {
                    if (App.checkNeedLogin()) return
                    if (data.isLock && !goodsDetail.isBuy) {
                        return
                    }
                    this@CoursePlayActivity.playCourse(data, itemView)
                }
            }

        this.rvCourseItem.adapter = this.vpCourseItemAdapter
        this.rvCourseItem.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Keeps up to 100 recycled type-0 rows in the pool.
        this.rvCourseItem.recycledViewPool.setMaxRecycledViews(0, 100)
    }

    private fun playCourse(courseItem: CourseFile, courseItemView: View) {
        // Tapping the file that is already playing returns without restarting it.
        if (this.currentCourseItem?.fileRecordId == courseItem.fileRecordId) {
            return
        }
        // Finds the previous file's row. Before the first play nothing matches, the -1 becomes 0,
        // and row 0 is restyled as idle.
        var currentCourseItemIndex = this.vpCourseItemAdapter.findItemPosition {
            val currentCourse = this.currentCourseItem
            currentCourse != null && it.fileRecordId == currentCourse.fileRecordId
        }
        if (currentCourseItemIndex < 0) currentCourseItemIndex = 0
        // For rows that are off screen this returns null and the restyle is skipped; such a row
        // gets the idle style again when it is bound.
        val currentCourseItemView= this.rvCourseItem.layoutManager?.findViewByPosition(currentCourseItemIndex)
        if (currentCourseItemView != null) this.setCourseItemPlayStatus(
            currentCourseItemView,
            this.vpCourseItemAdapter.getItem(currentCourseItemIndex),
            false
        )
        // `VideoDetailActivity.initVideo` prepares the player for this URL and title. Its return
        // value is kept, and the `!!` in the next call depends on it being non-null.
        this.orientationUtils = VideoDetailActivity.initVideo(
            courseItem.fullPathURL,
            courseItem.fileName,
            this.svpContent,
            false
        ) {
            this.courseIsPlaying = it == true
        }
        // The new callback set replaces the previous one. Entering or leaving player fullscreen
        // also toggles the activity's system fullscreen.
        this.svpContent.setVideoAllCallBack(
            object : GSYVideoCallBackTmpl(
                this.orientationUtils!!,
                IAction1 {
                    this.courseIsPlaying = it == true
                }
            ) {
                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    ScreenUtils.setNonFullScreen(this@CoursePlayActivity)
                }

                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    ScreenUtils.setFullScreen(this@CoursePlayActivity)
                }
            }
        )
        // `currentCourseItem` is updated only after the lookup above, so that lookup always finds
        // the previously playing file.
        this.setCourseItemPlayStatus(courseItemView, courseItem, true)
        this.svpContent.startPlayLogic()
        this.currentCourseItem = courseItem
        this.apThumb.title = courseItem.fileName
        // Learning is recorded each time a different file starts.
        GoodsApi.addLearning(courseItem.fileRecordId)
    }

    private fun getCourseId() = this.getExtraDataId()
    private fun getCourse() = this.goodsDetail.goods!!

    /**
     * The extra data is parsed as a JSON Int, and null becomes 0. An id that matches no file makes
     * `bindViewData` fall back to the first file.
     */
    private fun getCourseItemId(): Int {
        return this.getExtraData()?.formJson(Int::class.java) ?: 0
    }

    override fun initData() {
        val dialog = DialogUtils.loading()
        // The loading dialog is closed in the complete handler. A course without chapter files
        // shows a toast and finishes, and so does a request error.
        GoodsApi.getGoodsDetail(this.getCourseId())
            .complete {
                dialog.dismiss()
            }
            .then {
                this.goodsDetail = it
                // This emptiness check is what guarantees that `first()` in `bindViewData` finds
                // an element.
                if (this.getCourse().goodsSound.isEmpty()) {
                    ToastUtils.showShort("该课程未设置章节")
                    this.finish()
                    return@then
                }
                this.bindViewData()
            }
            .error {
                ToastUtils.showShort("参数错误")
                this.finish()
            }
    }

    override fun initEvent() {
        this.getPageActionBar()?.rightIconClick = IAction1 {
            if (!this::goodsDetail.isInitialized) return@IAction1
            DialogUtils.share(this@CoursePlayActivity.getCourse())
        }
        this.dtvBtnMoreCourseItem.setOnClickListener {
            // Opens the goods detail page for the same id.
            this@CoursePlayActivity.startActivity(GoodsDetailActivity::class.java, this.getCourseId())
        }
    }

    fun bindViewData() {
        this.tvCourseTitle.text = this.getCourse().goodsName
        this.dtvCourseItemNum.text =
            "共${this.getCourse().courseNum}课时"
        // The chapter list is filled before playback is scheduled, so the delayed lookup can find
        // rows.
        this@CoursePlayActivity.vpCourseItemAdapter.setData(this@CoursePlayActivity.getCourse().goodsSound)
        this.loadComment()
        // The collection flag is copied onto the goods before the shared collect component reads
        // it.
        this.getCourse().isCollect = this.goodsDetail.isCollection
        MainActivity.bindCommonCollectComponents(
            this.getCourse(),
            MemberCollectionType.Goods,
            this.internalContentView!!
        )
        MainActivity.bindCommonCommentComponents(
            this.getCourse(),
            CommentBusinessType.Goods,
            this.internalContentView!!
        )
        this@CoursePlayActivity.svpContent.backButton.visibility = View.GONE

        // 增加封面
        val imageView = ImageView(this)
        // The first 16:9 picture's URL, or null when there is none.
        val imgThumbSrc =
            this@CoursePlayActivity.getCourse().getPicFor16_9().firstOrNull()?.fullPathURL
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Once loaded, the image is set both on the cover `ImageView` and as the player
        // background. Returning false hands the result back to the image loader as not consumed.
        ImageUtils.getInstance().loadRadiusImage(
            imgThumbSrc,
            imageView,
            0,
            R.mipmap.ic_placeholder_169,
            onResourceReady = { placeHolder, drawable ->
                placeHolder.setImageDrawable(drawable)
                this.svpContent.background = drawable
                false
            }
        )
        // Video courses hide the audio panel. Other types show it, and its play/pause toggle
        // drives the video player, which plays every file type.
        if (this.goodsDetail.courseType == CourseType.Video) {
            this@CoursePlayActivity.apThumb.visibility = View.GONE
        } else {
            this@CoursePlayActivity.apThumb.loadThumb(
                imgThumbSrc,
                R.mipmap.ic_placeholder_169
            )
            this@CoursePlayActivity.apThumb.changeStatus(true)
            this@CoursePlayActivity.apThumb.onStatusChange = IAction1 {
                if (it) {
                    this@CoursePlayActivity.svpContent.onVideoResume()
                } else {
                    this@CoursePlayActivity.svpContent.onVideoPause()
                }
            }
        }

        this@CoursePlayActivity.svpContent.setThumbImageView(imageView)
        // Picks the file whose id was passed in the extras, or else the first file.
        this@CoursePlayActivity.getCourse().goodsSound.firstOrNull {
            it.fileRecordId == this@CoursePlayActivity.getCourseItemId()
        }.also { courseItem ->
            val playCourseItemData = (courseItem ?: this.getCourse().goodsSound.first())
            // The 500 ms delay gives the list time to lay out. If the row is still not found, a
            // freshly inflated row that is not on screen receives the playing style instead.
            this@CoursePlayActivity.invokeInMainLooper(500) {
                val playCourseItemIndex =  this.getCourse().goodsSound.indexOfFirst {
                    it.fileRecordId == playCourseItemData.fileRecordId
                }
                val itemView = this.rvCourseItem.layoutManager?.findViewByPosition(playCourseItemIndex)
                    ?: this.layoutInflater.inflate(R.layout.item_course_play_item, this.rvCourseItem, false)
                this.playCourse(
                    playCourseItemData,
                    itemView
                )
            }
        }
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Requests the page number held in `commentPage`.
        this.loadComment(this.commentPage)
    }

    /**
     * Next comment page to fetch. It starts at 1, matching the default page that `bindViewData`
     * loads, and moves on only after a full page of 10. Example: 10 results make it 2; if page 2
     * then returns 4, load-more ends with no more data and the counter stays 2.
     */
    private var commentPage = 1
    private fun loadComment(page: Int = 1) {
        CommentApi.getCommentListByBusiness(
            businessId = this.getCourseId(),
            businessType = CommentBusinessType.Goods,
            page = page
        ).error {
            this.pullLoadMoreFinish()
        }.then {
            // Results are appended, so every page adds to the list and nothing is replaced.
            this.rvGoodsCommentAdapter.appendData(it)
            this.pullLoadMoreFinish(it.size < 10)
            if (it.size >= 10) this.commentPage++
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity: paused when it is hidden and resumed when it comes back.
        this.svpContent.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        this.svpContent.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All players are released first, then the orientation listener if one was created.
        GSYVideoManager.releaseAllVideos()
        if (this.orientationUtils != null) this.orientationUtils!!.releaseListener()
    }

    override fun onBackPressed() {
        if (this.orientationUtils != null) {
            // 全屏时点击返回按钮，手动恢复到非全屏状态
            if (this.orientationUtils?.screenType == 0) {
                // The fullscreen button's click handler takes the player out of fullscreen, and
                // the back press is consumed.
                this.svpContent.fullscreenButton.performClick()
                return
            }
        }
        // Clearing the callbacks before finishing stops the fullscreen handlers and play-state
        // updates from reaching this activity after it leaves.
        this.svpContent.setVideoAllCallBack(null)
        super.onBackPressed()
    }
}

/*
 * Shows a paged list of articles filtered by two levels of category, and provides companion
 * helpers that bind one Article into a list row for this and other screens. initData loads every
 * category once into allCategoryList and builds the first-level tabs. Selecting a tab sets
 * firstTypeId, clears secondTypeId, and either hides the second-level labels or fills them from
 * allCategoryList; every selection ends in onDropdownRefresh. onDropdownRefresh resets page to 1
 * and calls loadArticleData, which replaces or appends rows and stores the next page for
 * onPullLoadMore. The lateinit views and adapter set in initView must exist before any listener or
 * network callback touches them.
 */
package net.sytazo.yuyueling.activity.home

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.tabs.TabLayout
import com.hss01248.dialog.config.ConfigBean
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.Article
import net.sytazo.yuyueling.model.ArticleCategory
import net.sytazo.yuyueling.model.ArticleContentType
import net.sytazo.yuyueling.model.ArticlePublisherType
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.model.OssFileContentType
import net.sytazo.yuyueling.network.ArticleApi
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.MemberApi

/**
 * 健康科技页面
 */
class ArticleActivity : ActionBarActivity(R.layout.layout_activity) {
    /**
     * Each tab's tag holds its ArticleCategory, which onTabSelected casts back to read the id.
     */
    private lateinit var tabFirstTypeContainer: TabLayout // 一级标签容器
    private lateinit var lvSecondTypeContainer: LabelsView// 二级标签容器
    private lateinit var rvContent: RecyclerView
    private lateinit var rvContentAdapter: RecyclerViewAdapter<Article>
    /**
     * Both ids are sent to getNewsList as filters; null is stored whenever the "全部" choice is
     * active at that level.
     */
    private var firstTypeId: Int? = null // 一级分类
    private var secondTypeId: Int? = null // 二级分类
    /**
     * Filled from getNewsTypeList; second-level entries are those whose PID equals the selected
     * tab's newsTypeId.
     */
    private val allCategoryList: MutableList<ArticleCategory> = mutableListOf() // 所有分类列表
    /**
     * Next page for load-more. It is reset to 1 on refresh and set to the loaded page plus one
     * after each successful load.
     */
    private var page = 1


    enum class ArticleShowType {
        HomeMayLike, // 此文章显示页面类型为首页猜你喜欢
        Recommend, // 推荐内容
        Default
    }

    companion object {

        /**
         * 绑定文章列表项视图数据
         */
        fun bindArticleItemViewData(data: Article, itemView: View, activity: NormalActivity, showViewNum: Boolean = false,
                                    showFocusBtn: Boolean = true, showType: ArticleShowType = ArticleShowType.Default) {
            // findViewById returns null when the inflated layout lacks an id, which is why only
            // rivImage and rvImages are typed nullable and checked before use.
            val ivAuthorHeadImg: RoundedImageView = itemView.findViewById(R.id.ivAuthorHeadImg)
            val tvAuthorName: TextView = itemView.findViewById(R.id.tvAuthorName)
            val tvAuthorJobName: TextView = itemView.findViewById(R.id.tvAuthorJobName)
            val tvBtnFocus: TextView = itemView.findViewById(R.id.tvBtnFocus)
            val tvArticleTitle: TextView = itemView.findViewById(R.id.tvArticleTitle)
            val tvArticleSubTitle: TextView = itemView.findViewById(R.id.tvArticleSubTitle)
            val tvArticleSummary: TextView = itemView.findViewById(R.id.tvArticleSummary)
            val rvArticleImgContainer: RecyclerView = itemView.findViewById(R.id.rvArticleImgContainer)
            val player: StandardGSYVideoPlayer = itemView.findViewById(R.id.vpArticleVideo)
            val dtvCollectNum: TextView = itemView.findViewById(R.id.dtvCollectNum)
            val tvCommentNum: TextView = itemView.findViewById(R.id.tvCommentNum)
            val dtvZanNum: TextView = itemView.findViewById(R.id.dtvZanNum)
            val dtvViewNum: TextView = itemView.findViewById(R.id.dtvViewNum)
            val rivImage: RoundedImageView? = itemView.findViewById(R.id.rivImage)
            val rvImages: RecyclerView? = itemView.findViewById(R.id.rvImages)


            // Only NewsImage files feed the multi-image strip. The larger grid further down uses
            // every file in newFileRecord.
            val imageList = data.newFileRecord.filter { it.contentType == OssFileContentType.NewsImage }
            // 如果有多图，优先展示多图样式
            if (imageList.size > 1 && rvImages != null) {
                // Each bind sets a new adapter on rvImages and then new data, so a recycled row
                // does not show the previous article's images.
                rvImages.adapter = object : RecyclerViewAdapter<OssFile>(rvImages) {
                    override fun getItemView(viewGroup: ViewGroup, viewType: Int): View {
                        return ImageView(viewGroup.context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    }

                    override fun bindView(data: OssFile, itemView: View, position: Int) {
                        // Sizing depends on the total image count, not the position. Any other
                        // count leaves the ImageView unsized and unloaded.
                        when (getDataSource().size) {
                            2 -> {
                                // Two images split the width minus one 12dp gap, and height is two
                                // thirds of width with integer division first. For example, a
                                // 700px strip with a 36px gap gives (700-36)/2 = 332 wide and
                                // 332/3*2 = 220 high.
                                val itemWidth = (rvImages.width - SizeUtils.dp2px(12f)) / 2
                                val itemHeight = itemWidth / 3 * 2
                                itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                                ImageUtils.getInstance().loadRadiusImage(data.fullPathURL, itemView as ImageView,
                                        8, R.mipmap.ic_placeholder_32)
                            }
                            3 -> {
                                // Three images lose two 12dp gaps. For example, (700-72)/3 = 209
                                // wide and 209/3*2 = 138 high.
                                val itemWidth = (rvImages.width - SizeUtils.dp2px(12f) * 2) / 3
                                val itemHeight = itemWidth / 3 * 2
                                itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                                // The first image rounds its left corners and the last its right
                                // corners. The middle one is drawn square.
                                ImageUtils.getInstance().loadRadiusImage(data.fullPathURL, itemView as ImageView, when (position) {
                                    0 -> arrayOf(8f, 0f, 0f, 8f)
                                    2 -> arrayOf(0f, 8f, 8f, 0f)
                                    else -> arrayOf(0f, 0f, 0f, 0f)
                                }.toFloatArray(), R.mipmap.ic_placeholder_32)
                            }
                        }
                    }
                }
                // Two or three images get a horizontal staggered grid with one span per image, so
                // they sit in a single row. Larger counts fall back to a vertical list.
                val layoutManager = when (imageList.size) {
                    3, 2 -> StaggeredGridLayoutManager(imageList.size, StaggeredGridLayoutManager.HORIZONTAL)
                    else -> LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                }
                rvImages.layoutManager = layoutManager
                // The cast is needed because the adapter property is typed as a plain
                // RecyclerView.Adapter, and setData belongs to RecyclerViewAdapter.
                val imagesAdapter = rvImages.adapter as RecyclerViewAdapter<OssFile>
                imagesAdapter.setData(imageList.toMutableList())
            }

            // Only exactly two or three images show the strip. With four or more, rvImages is
            // filled above but stays hidden, and rivImage is shown instead.
            if (imageList.size == 2 || imageList.size == 3) {
                rvImages?.visibility = View.VISIBLE
                rivImage?.visibility = View.GONE
            } else {
                rvImages?.visibility = View.GONE
                rivImage?.visibility = View.VISIBLE
            }

            // 绑定浏览人数
            dtvViewNum.text = SpanUtils.with(dtvViewNum).append(data.hits.formatDigits(0)).setForegroundColor(ColorUtils.getColor(R.color.text_main)).append("人浏览").create()
            // Counts are formatted with formatDigits(0). The hits number above is coloured
            // text_main and followed by its suffix.
            tvCommentNum.text = data.commentNum.formatDigits(0)
            // 底图
            if (rivImage != null) {
                // defaultPic is loaded into rivImage whenever the view exists, even when the check
                // above has hidden it.
                ImageUtils.getInstance().loadRadiusImage(data.defaultPic, rivImage, 8)
            }

            // 绑定收藏
            bindCollectBtn(dtvCollectNum, data)
            // 点赞
            bindLikeBtn(dtvZanNum, data)

            // 判断是否为视频
            if (data.contentType == ArticleContentType.Video) {
                data.video
            }

            // 绑定动态文章图片
            val fileCount = data.newFileRecord.size
            // The subtitle is shown and the player hidden on every bind, so a recycled row starts
            // from the same state each time.
            tvArticleSubTitle.visibility = View.VISIBLE
            // Any file in newFileRecord counts here, not only images.
            rvArticleImgContainer.visibility = if (fileCount > 0) View.VISIBLE else View.GONE
            player.visibility = View.GONE
            if (fileCount > 0) {
                val gridSize = data.newFileRecord.size
                // Base width is the screen width in pixels minus 48. For example, a 1080px screen
                // gives 1032.
                var itemWidth = ScreenUtils.getScreenWidth() - 3 * 12 - 12
                var layoutHeight = 0
                // 判断不同的图片排列
                val spanCount = when (gridSize) {
                    1 -> {
                        layoutHeight = 364
                        1
                    }
                    2, 4 -> {
                        itemWidth = itemWidth / 2 - 8
                        layoutHeight = 206
                        2
                    }
                    else -> {
                        itemWidth = itemWidth / 3 - 16
                        layoutHeight = 106
                        3
                    }
                }

                // Inside this adapter, bindView's data is the OssFile. onItemClick instead passes
                // the Article captured from the enclosing function to toDetailPage.
                val adapter = object : RecyclerViewAdapter<OssFile>(rvArticleImgContainer, R.layout.item_hospital_images) {
                    override fun bindView(data: OssFile, itemView: View, position: Int) {
                        val rivItemHospital: RoundedImageView = getView(itemView, R.id.iv_item_hospital)

                        // Each item's image gets the width and height captured from the span
                        // choice above.
                        rivItemHospital?.layoutParams = rivItemHospital.layoutParams.apply {
                            width = itemWidth
                            height = layoutHeight
                        }
                        ImageUtils.getInstance().loadRadiusImage(data.fullPathURL, rivItemHospital,
                                8, if (spanCount == 1) R.mipmap.ic_placeholder_169 else R.mipmap.ic_placeholder_32)
                        // 最后一个不加DV
                        if (data == getDataSource().last()) {
                            itemView.setPadding(0, 0, 0, 0)
                        }
                    }

                    // Tapping any image opens the whole article, not the single image.
                    override fun onItemClick(ossFile: OssFile, position: Int) {
                        // 点击图片直接进入详情页
                        toDetailPage(data, activity)
                    }
                }
                // A vertical staggered grid with spanCount columns. The span count is taken from
                // the full file count, even when only nine files are appended.
                rvArticleImgContainer.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                rvArticleImgContainer.adapter = adapter

                // At most the first nine files are shown. For example, twelve files show indices 0
                // to 8 in three columns.
                val imgData = if (fileCount > 9) data.newFileRecord.subList(0, 9) else data.newFileRecord
                adapter.appendData(imgData)
            }

            /* 显示基本信息 */
            // 头像
            ImageUtils.getInstance().loadCircleImage(data.headImage, ivAuthorHeadImg)
            // The author, title and summary text come straight from the Article fields.
            tvAuthorName.text = data.publisherName
            tvAuthorJobName.text = data.technicalName
            tvArticleTitle.text = data.title
            // The subtitle is the first-level type name prefixed with '#'.
            tvArticleSubTitle.text = "#${data.newsTypeName1}"
            tvArticleSummary.text = data.introduction
            // 没有职称时隐藏
            tvAuthorJobName.visibility = if (data.technicalName.isEmpty()) View.GONE else View.VISIBLE

            // 设置关注按钮是否显示
            if (showFocusBtn) bindCollectExpertBtn(tvBtnFocus, data) else tvBtnFocus.visibility = View.GONE
            when (showType) {
                ArticleShowType.HomeMayLike -> {
                }
                ArticleShowType.Recommend -> {
                }
                ArticleShowType.Default -> {
                }
            }
        }

        /* 跳转详情页 */
        fun toDetailPage(data: Article, activity: NormalActivity) {
            // Video articles open VideoDetailActivity and all other content types open
            // ArticleDetailActivity, both keyed by newsId.
            if (data.contentType == ArticleContentType.Video)
                activity.startActivity(VideoDetailActivity::class.java, data.newsId)
            else
                activity.startActivity(ArticleDetailActivity::class.java, data.newsId)
        }

        /**
         * 获取一个包装好的rvAdapter
         */
        fun getAdapter(recyclerView: RecyclerView, activity: NormalActivity, showFocusBtn: Boolean = true,
                       isHomeArticle: Boolean = false): RecyclerViewAdapter<Article> {


            // isHomeArticle only picks the row layout. Binding and click handling are identical
            // for both layouts.
            val layoutId = if (isHomeArticle) R.layout.item_article_home else R.layout.item_article

            return object : RecyclerViewAdapter<Article>(recyclerView, layoutId) {
                override fun bindView(data: Article, itemView: View, position: Int) {
                    // Rows bound here always use the Default show type with showViewNum false.
                    // Only showFocusBtn is passed through.
                    bindArticleItemViewData(data, itemView, activity, showFocusBtn = showFocusBtn)
                }

                override fun onItemClick(data: Article, position: Int) {
                    toDetailPage(data, activity)
                }
            }
        }


        /**
         * 绑定收藏文章按钮
         */
        fun bindCollectBtn(collectBtn: TextView, data: Article) {
            // The initial count and selected state come from the Article. Each click requests the
            // opposite of the current collection flag.
            collectBtn.run {
                text = data.collectionCount.formatDigits(0)
                isSelected = data.isCollectionNews
                setOnClickListener {
                    val textView = it as TextView
                    // This runs only on success. It flips the flag and moves the count by one in
                    // the matching direction; for example, collected with 10 becomes uncollected
                    // with 9. Because the Article itself is changed, a later rebind shows the new
                    // state.
                    val successCallback = {
                        data.run {
                            isCollectionNews = !isCollectionNews
                            collectionCount += if (!isCollectionNews) -1 else 1
                            textView.text = collectionCount.formatDigits(0)
                            textView.isSelected = isCollectionNews
                            textView.postInvalidate()
                        }
                    }
                    // The loading dialog is dismissed from the complete hook, separately from the
                    // success path that updates state.
                    val finishCallback = fun (loading: ConfigBean) = loading.dismiss()

                    // 显示loading
                    val loading = DialogUtils.loading()

                    // The third argument is the requested new state. Local fields change only
                    // inside then, after the call succeeds.
                    MemberApi.addOrDelMemberCollection(data.newsId, MemberCollectionType.Article, !data.isCollectionNews)
                            .complete { finishCallback(loading) }.then { successCallback() }
                }
            }
        }

        /**
         * 点赞文章按钮
         */
        fun bindLikeBtn(likeBtn: TextView, data: Article) {
            likeBtn.run {
                // Likes follow the same pattern as collection: show the stored state, request its
                // opposite, and update locally only on success.
                text = data.likesCount.formatDigits(0)
                isSelected = data.isLikeNews
                setOnClickListener {
                    val textView = it as TextView
                    val successCallback = {
                        data.run {
                            isLikeNews = !isLikeNews
                            likesCount += if (!isLikeNews) -1 else 1
                            textView.text = likesCount.formatDigits(0)
                            textView.isSelected = isLikeNews
                            textView.postInvalidate()
                        }
                    }
                    val finishCallback = fun (loading: ConfigBean) = loading.dismiss()

                    // 显示loading
                    val loading = DialogUtils.loading()

                    // Member code and id are sent only while the current user is valid. Otherwise
                    // both are null.
                    val memberCode = if (App.currentUser().isValid()) App.currentMember().memberCode else null
                    val memberId = if (App.currentUser().isValid()) App.currentMember().memberId else null
                    // The like toggle goes through addNewsReadRecord, with the desired like state
                    // as its second argument.
                    ArticleApi.addNewsReadRecord(data.newsId, !data.isLikeNews, memberId, memberCode)
                            .complete { finishCallback(loading) }.then { successCallback() }
                }
            }
        }

        /**
         * 关注专家按钮
         */
        fun bindCollectExpertBtn(tvBtnFocus: TextView, data: Article) {
            tvBtnFocus.run {
                // The button is visible only for Expert publishers. When a caller passes
                // showFocusBtn false, the button is hidden before this method runs.
                visibility = if (data.publisherType == ArticlePublisherType.Expert) View.VISIBLE else View.GONE
                isSelected = data.isCollectionExpert
                text = if (data.isCollectionExpert) "已关注" else "关注"
                // setCompoundDrawables uses each drawable's existing bounds, unlike the
                // WithIntrinsicBounds variant. The plus icon is used only while not following, and
                // null removes it.
                var focusIcon: Drawable? = if (data.isCollectionExpert) null else getDrawableSetBounds(R.drawable.sq_ic_plus, 10f)
                setCompoundDrawables(focusIcon, null, null, null)
                setOnClickListener {
                    val txt = it as TextView
                    val successCallback = {
                        data.run {
                            // 关注状态
                            isCollectionExpert = !isCollectionExpert
                            txt.isSelected = isCollectionExpert
                            txt.text = if (isCollectionExpert) "已关注" else "关注"
                            focusIcon = if (isCollectionExpert) null else getDrawableSetBounds(R.drawable.sq_ic_plus, 10f)
                            txt.setCompoundDrawables(focusIcon, null, null, null)
                            txt.postInvalidate()
                        }
                    }
                    val finishCallback = fun (loading: ConfigBean) = loading.dismiss()

                    // 显示loading
                    val loading = DialogUtils.loading()

                    // Following collects the publisherId as an Expert, requesting the opposite of
                    // the current follow flag.
                    MemberApi.addOrDelMemberCollection(data.publisherId, MemberCollectionType.Expert, !data.isCollectionExpert)
                            .complete { finishCallback(loading) }.then { successCallback() }
                }
            }
        }
    }

    override fun initEvent() {
        // While scrolling, a playing video is paused once its adapter position leaves the visible
        // range, unless the player is full screen.
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.run {
                    val firstVisible = findFirstVisibleItemPosition()
                    val lastVisible = findLastVisibleItemPosition()
                    // 有播放的视频
                    if (GSYVideoManager.instance().playPosition >= 0) {
                        val playPosition = GSYVideoManager.instance().playPosition
                        // For example, a video at position 2 with items 5 to 9 visible is paused.
                        if (playPosition < firstVisible || playPosition > lastVisible) {
                            if (GSYVideoManager.isFullState(this@ArticleActivity)) return

                            GSYVideoManager.onPause()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        })

        // The listener reacts only to a label becoming selected. Deselection events are ignored.
        lvSecondTypeContainer.setOnLabelSelectChangeListener { _, data, isSelect, _ ->
            if (isSelect) {
                val it = data as ArticleCategory
                secondTypeId = it.newsTypeId
                // The "全部" label maps to null, so no second-level filter is sent and the whole
                // first-level category loads.
                if (secondTypeId as Int? == 0) // 0代表仅全部
                    secondTypeId = null
                onDropdownRefresh() // 改变二级标签,显示二级标签子数据
            }
        }

        lvSecondTypeContainer.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)

        // 监听tab被点击切换事件
        tabFirstTypeContainer.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag was set to the category when the tabs were built in initData.
                val typeData = tab.tag as ArticleCategory

                // 查询当前分类下的二级分类
                val curTypeCategory = allCategoryList.filter { item -> item.PID == typeData.newsTypeId }.toMutableList()

                // 置空二级分类id
                secondTypeId = null
                firstTypeId = typeData.newsTypeId
                // 如果没有二级分类
                if (curTypeCategory.isEmpty() || typeData.newsTypeId == 0) {
                    // 直接请求接口
                    lvSecondTypeContainer.visibility = View.GONE
                    onDropdownRefresh()
                } else {
                    // 绑定二级标签数据
                    curTypeCategory.add(0, ArticleCategory("全部")) // 加入全部选项
                    lvSecondTypeContainer.visibility = View.VISIBLE
                    lvSecondTypeContainer.setLabels(curTypeCategory) { _, _, data -> data.newsTypeName }
                    onDropdownRefresh() // "全部" starts selected: the whole first-level category
                }
            }
        })

        // This loads the first page using the current filters, both null until a tab is chosen.
        onDropdownRefresh()

    }

    override fun initData() {
        // 请求所有新闻分类
        // 显示loading
        val loading = DialogUtils.loading()
        // The loading dialog is closed in complete. On success the categories are stored and the
        // tabs rebuilt.
        BasicApi.getNewsTypeList().complete { loading.dismiss() }.then {
            allCategoryList.addAll(it) // 记录所有标签
            // 筛选出一级标签
            val list = it.filter { category: ArticleCategory -> category.PID == 0 }.toMutableList()
            list.add(0, ArticleCategory("全部"))

            // 绑定标签数据
            tabFirstTypeContainer.run {
                removeAllTabs()
                // Each tab gets the name as text, the id, and the category as tag. Only index 0 is
                // added selected; TabLayout reports that selection to any listener already
                // attached, which triggers a refresh.
                list.forEach { data ->
                    addTab(newTab().also {
                        it.text = data.newsTypeName
                        it.id = data.newsTypeId
                        it.tag = data
                    }, list.indexOf(data), list.indexOf(data) == 0)
                }
            }
        }

        onDropdownRefresh()

    }



    /**
     * The page defaults to 1, which refresh relies on to replace the list.
     */
    private fun loadArticleData(page: Int = 1) {
        // The request uses whichever first- and second-level ids are current at call time.
        ArticleApi.getNewsList(page, firstTypeId, secondTypeId)
                .complete { dropdownRefreshFinish() }
                .error { pullLoadMoreFinish() }
                .then {
                    // Page 1 replaces the rows and later pages append to them.
                    if (page == 1) {
                        rvContentAdapter.setData(it)
                    } else {
                        rvContentAdapter.appendData(it)
                    }

                    // A page with fewer than 10 items ends load-more. For example, 7 items means
                    // no further pages.
                    pullLoadMoreFinish(it.size < 10) // 处理加载完成
                    // true is passed only when the first page comes back empty.
                    showContentView(page == 1 && it.isEmpty()) // 页面显示
                    // The parameter page shadows the field, so this stores the loaded page plus
                    // one.
                    this.page = page + 1 // 存储页码
                }
    }

    /**
     * page is reset before loading so the next result replaces the list.
     */
    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        loadArticleData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Loads the page stored by the last successful load.
        loadArticleData(page)
    }

    // 初始化文章推荐列表适配器
    private fun initArticleRecommendAdapter() {
        // The list rows use the default item_article layout with the follow button enabled.
        rvContentAdapter = getAdapter(rvContent, this)
        rvContent.run {
            setHasTransientState(true)
            // The scroll listener in initEvent casts to LinearLayoutManager, so this manager type
            // must be kept.
            layoutManager = LinearLayoutManager(this@ArticleActivity, RecyclerView.VERTICAL, false)
            adapter = rvContentAdapter
        }
    }

    override fun initView() {
        // These ids come from R.layout.layout_activity, which is passed to the superclass.
        tabFirstTypeContainer = findViewById(R.id.tl_health)
        lvSecondTypeContainer = findViewById(R.id.lv_health_lable)
        rvContent = findViewById(R.id.rv_health_science_container)

        // The adapter is created here, before any load result can call setData or appendData on
        // rvContentAdapter.
        initArticleRecommendAdapter()
    }

}

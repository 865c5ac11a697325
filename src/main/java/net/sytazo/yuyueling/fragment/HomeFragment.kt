/*
 * Drives the home screen: it binds views and builds four list adapters, wires clicks and
 * scrolling, and loads content. initView must run before initEvent, initData or any loader,
 * because they all read the lateinit views and adapters it assigns. initData fetches the banner
 * ads, the hot quiz block, courses, the mid-page ad and the city list in one batch, then starts
 * the expert and article loads on their own. The fields page, hotQuizPage and regionCity carry
 * paging and city-filter state between these loaders, the refresh and pull-to-load hooks, and the
 * location event. The companion's course adapter factory is public so other screens can build the
 * same course grid.
 */
package net.sytazo.yuyueling.fragment

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SpanUtils
import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import net.sytazo.common.activity.LocationCityActivity
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.controls.RegionCityList
import net.sytazo.common.core.promiseAll
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.fragment.BaseFragment
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.common.utils.StarBar
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.SearchActivity
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.home.ArticleActivity
import net.sytazo.yuyueling.activity.home.QaTopicActivity
import net.sytazo.yuyueling.activity.home.QuizSchemeActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.controls.AdImageView
import net.sytazo.yuyueling.controls.BannerPagerView
import net.sytazo.yuyueling.model.AdvertisingList
import net.sytazo.yuyueling.model.Article
import net.sytazo.yuyueling.model.ExpertForList
import net.sytazo.yuyueling.model.Goods
import net.sytazo.yuyueling.model.GoodsForCourse
import net.sytazo.yuyueling.model.GoodsList
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearch
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearchList
import net.sytazo.yuyueling.network.ArticleApi
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.ExpertPageType
import net.sytazo.yuyueling.network.GoodsApi
import net.sytazo.yuyueling.network.GoodsPageType
import net.sytazo.yuyueling.network.IndexSearchBusinessType
import net.sytazo.yuyueling.network.IndexSearchTargetType
import net.sytazo.yuyueling.transformer.CardPageTransformer

import org.greenrobot.eventbus.Subscribe

@EventBusRegister
class HomeFragment : BaseFragment(R.layout.fragment_home) {
    /**
     * Request code for the city picker; the chosen city is applied in onMessageEvent, not in a
     * result callback here.
     */
    private val REQUEST_CODE_SEL_LOCATION = 10000
    /**
     * Starts empty and is replaced when initData's batch finishes, so opening the picker earlier
     * serializes an empty list.
     */
    private var regionCities = RegionCityList()
    /**
     * Stays null until a location event arrives; loadExpert passes its id, so the expert request
     * carries a null cityId until then.
     */
    private var regionCity: RegionCity? = null
    /**
     * Next article page; loadArticleList raises it after every successful load and
     * onDropdownRefresh resets it to 1.
     */
    private var page = 1
    /**
     * Starts at 2 because initData already requested page 1 with the same page size of 6 for the
     * first hot quiz view.
     */
    private var hotQuizPage = 2
    private lateinit var highQualityCourseAdapter: RecyclerViewAdapter<Goods>
    private lateinit var expertRecommendAdapter: RecyclerViewAdapter<ExpertForList>
    private lateinit var articleRecommendAdapter: RecyclerViewAdapter<Article>
    private lateinit var rvHotQuizAdapter: RecyclerViewAdapter<QuizSchemeForIndexSearch>
    private lateinit var rvHotQuiz: RecyclerView
    private lateinit var consultCardPager: ViewPager2
    private lateinit var rvHighQualityCourses: RecyclerView
    private lateinit var rvGoodArticleRecommendation: RecyclerView
    private lateinit var bpvHomeAdvertising: BannerPagerView
    private lateinit var flModuleContainer: FlexboxLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var llArticleContainer: LinearLayout
    private lateinit var advCenter: AdImageView
    private lateinit var tvSearEntry: TextView
    private lateinit var tvBtnLocation: TextView
    private lateinit var llTopBarContainer: LinearLayout
    private lateinit var tvModuleTitleExpert: TextView
    private lateinit var tvBtnRefreshHotQuiz: TextView
    private lateinit var tvModuleTitleCourse: TextView
    private lateinit var tvModuleTitleArticle: TextView
    private lateinit var ivBtnChat: ImageView

    override fun initEvent() {
        // Tiles are dispatched by their shown text against string resources, so a tile whose text
        // matches none of the five cases does nothing.
        flModuleContainer.children.forEach { it1 ->
            val view = it1 as TextView
            view.setOnClickListener {
                when (view.text) {
                    resources.getString(R.string.moduleArticle) -> {
                        startActivity(ArticleActivity::class.java)
                    }
                    resources.getString(R.string.moduleConsult) -> {
                        // Tab indexes 1, 2 and 3 are MainActivity tabs used across this file:
                        // courses and shop go to 1, experts and consult to 2, chat to 3.
                        MainActivity.getInstance().switchTab(2, false)
                    }
                    resources.getString(R.string.moduleQuiz) -> {
                        startActivity(QuizSchemeActivity::class.java)
                    }
                    resources.getString(R.string.moduleShop) -> {
                        MainActivity.getInstance().switchTab(1, false)
                    }
                    resources.getString(R.string.moduleQa) -> {
                        startActivity(QaTopicActivity::class.java)
                    }
                }
            }
        }
        // Acts only while the video manager reports a non-negative play position, which is taken
        // as the index of the playing article item.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (GSYVideoManager.instance().playPosition >= 0) {
                val playPosition = GSYVideoManager.instance().playPosition
                val layoutManager = rvGoodArticleRecommendation.layoutManager!!
                // The play position is used as a layout-manager child index, and the !! makes a
                // missing child at that index throw.
                val childAt = layoutManager.getChildAt(playPosition)!!
                val videoContainer =
                    childAt.findViewById<LinearLayout>(R.id.vpArticleVideoContainer)
                val player = childAt.findViewById<StandardGSYVideoPlayer>(R.id.vpArticleVideo)
                val top = childAt.top
                val itemTop = top + llArticleContainer.top
                // Bottom edge of the video in scroll coordinates, for example item top 300 plus
                // container top 1200 plus top bar 80 plus video top 20 plus video height 400 gives
                // 2000. Scrolling past 2000 triggers the small player.
                val realHeight =
                    itemTop + llTopBarContainer.height + videoContainer.top + videoContainer.height
                // the playing video has scrolled out of sight: switch to the small floating player
                if (scrollY > realHeight) {
                    // Playback keeps running and moves into the small window.
                    player.showSmallVideo(Point(200, 200), true, true)
                }
            }
        })
        tvBtnLocation.setOnClickListener {
            (activity as NormalActivity).startActivityForResult(
                LocationCityActivity::class.java,
                REQUEST_CODE_SEL_LOCATION
            ) {
                // The picker gets the cached city list as JSON under the "data" key.
                it.putExtra("data", regionCities.toJsonString())
            }
        }
        tvSearEntry.setOnClickListener { startActivity(SearchActivity::class.java) }
        ivBtnChat.setOnClickListener { MainActivity.getInstance().switchTab(3, false) }
        tvModuleTitleExpert.setOnClickListener {
            MainActivity.getInstance().switchTab(2, false)
        }
        tvModuleTitleCourse.setOnClickListener {
            MainActivity.getInstance().switchTab(1, false)
        }
        tvModuleTitleArticle.setOnClickListener {
            startActivity(ArticleActivity::class.java)
        }
        tvBtnRefreshHotQuiz.setOnClickListener { loadHotQuiz() }
    }

    @Subscribe
    override fun onMessageEvent(event: EventBusMessage) {
        // Only location-selection events are handled. The tag is compared by identity, and the
        // data must be a RegionCity or the cast throws.
        if (event.busTag === EventBusTag.TAG_SEL_LOCATION) {
            val city = event.data as RegionCity
            regionCity = city
            tvBtnLocation.text = city.name
            // Only the expert section reloads for the new city; the other sections keep their
            // data.
            loadExpert()
        }
    }

    override fun initData() {
        val bean = DialogUtils.loading()
        // Results arrive in list order, so the indexes 0 to 4 in then map to these five requests;
        // reordering the list means changing the casts too.
        promiseAll(listOf(
            App.getAdList("APP首页轮播", 6),
            BasicApi.getIndexSearchByType(
                IndexSearchBusinessType.Quiz,
                page = 1,
                pageSize = 6,
                targetType = IndexSearchTargetType.QuizModule
            ),
            GoodsApi.getGoodsList(GoodsPageType.HQCourse, 4),
            App.getAdList("APP首页腰部", 1),
            BasicApi.getCityList()
        )).complete {
            bean.dismiss()
        }.then {
            bpvHomeAdvertising.setData(it[0] as AdvertisingList)
            rvHotQuizAdapter.setData(it[1] as QuizSchemeForIndexSearchList)
            highQualityCourseAdapter.setData(it[2] as GoodsList)
            advCenter.setData(it[3] as AdvertisingList)
            regionCities = it[4] as RegionCityList
        }
        // These two loads are not part of the batch, so they neither wait for it nor keep the
        // loading dialog open.
        loadExpert()
        loadArticleList()
    }

    /**
     * Requests the next page of hot quizzes and shows the newest six. When a page brings nothing
     * new, it starts again from page 1.
     */
    private fun loadHotQuiz() {
        val bean = DialogUtils.loading()
        BasicApi.getIndexSearchByType(
            IndexSearchBusinessType.Quiz,
            page = hotQuizPage,
            pageSize = 6,
            targetType = IndexSearchTargetType.QuizModule
        ).complete {
            bean.dismiss()
        }.then {
            it as QuizSchemeForIndexSearchList
            val source = rvHotQuizAdapter.getDataSource().toMutableList()
            // start over from the first page when nothing new came back
            if (hotQuizPage != 1 && (it.isEmpty() || source.isEmpty() || source.any { v -> it.any { _v -> _v.id == v.id } })) {
                hotQuizPage = 1
                loadHotQuiz()
                return@then
            }
            source.addAll(it)
            // Shows only the last six of old plus new, and only when there are at least seven. For
            // example, 6 shown plus 6 new gives 12, so items 6 to 11 appear and the page advances.
            // With an empty adapter and 6 new, nothing changes and the page stays.
            if (source.size >= 7) rvHotQuizAdapter.setData(source.subList(source.size - 6,source.size)).also {
                hotQuizPage++
            }
        }
    }

    /**
     * Fetches six recommended experts, filtered by the selected city id if there is one, and
     * replaces the pager's data. No error branch is attached here.
     */
    private fun loadExpert() {
        ExpertApi.getIndexExpertList(
            ExpertPageType.Recommend,
            6,
            cityId = regionCity?.id
        ).then {
            expertRecommendAdapter.setData(it)
        }
    }

    /**
     * Page 1 replaces the list and later pages append. The field page is raised after each success
     * whatever argument was passed: a refresh loads 1 and leaves page at 2, then a pull loads 2
     * and leaves page at 3.
     */
    private fun loadArticleList(page: Int = 1) {
        ArticleApi.getNewsList(
            page
        ).error {
            // Ends the pull-load state on failure; page is not advanced, so the next pull asks for
            // the same page again.
            pullLoadMoreFinish()
        }.then {
            if (page == 1) articleRecommendAdapter.setData(it) else articleRecommendAdapter.appendData(it)
            // Passes whether fewer than 10 articles came back.
            pullLoadMoreFinish(it.size < 10)
            this.page++
        }
    }

    override fun initView() {
        // Each !! throws if the layout lacks that id, so the layout must contain all of these
        // views.
        bpvHomeAdvertising = findViewById<BannerPagerView>(R.id.bpv_home_advertising)!!
        rvHotQuiz = findViewById<RecyclerView>(R.id.rvHotQuiz)!!
        consultCardPager = findViewById<ViewPager2>(R.id.vp_consult_card)!!
        rvHighQualityCourses = findViewById<RecyclerView>(R.id.rv_high_quality_courses)!!
        rvGoodArticleRecommendation = findViewById<RecyclerView>(R.id.rv_good_article_recommendation)!!
        flModuleContainer = findViewById<FlexboxLayout>(R.id.flModuleContainer)!!
        scrollView = findViewById<NestedScrollView>(R.id.scrollView)!!
        llArticleContainer = findViewById<LinearLayout>(R.id.llArticleContainer)!!
        advCenter = findViewById<AdImageView>(R.id.advCenter)!!
        tvSearEntry = findViewById<TextView>(R.id.tvSearEntry)!!
        tvBtnLocation = findViewById<TextView>(R.id.tvBtnLocation)!!
        llTopBarContainer = findViewById<LinearLayout>(R.id.llTopBarContainer)!!
        tvModuleTitleExpert = findViewById<TextView>(R.id.tvModuleTitleExpert)!!
        tvBtnRefreshHotQuiz = findViewById<TextView>(R.id.tvBtnRefreshHotQuiz)!!
        tvModuleTitleCourse = findViewById<TextView>(R.id.tvModuleTitleCourse)!!
        tvModuleTitleArticle = findViewById<TextView>(R.id.tvModuleTitleArticle)!!
        ivBtnChat = findViewById<ImageView>(R.id.ivBtnChat)!!
        // Adapters are built after the views because each one attaches to its RecyclerView or
        // pager.
        initExpertRecommendAdapter()
        initHighQualityCoursesAdapter()
        initArticleRecommendAdapter()
        initHotQuizAdapter()
        (activity as SinkingActivity).setStatusBarHeight(llTopBarContainer)
    }

    private fun initHotQuizAdapter() {
        rvHotQuizAdapter = object :
            RecyclerViewAdapter<QuizSchemeForIndexSearch>(rvHotQuiz, R.layout.item_home_hot_quiz_scheme) {
            override fun bindView(data: QuizSchemeForIndexSearch, itemView: View, position: Int) {
                val itemArticleVideoCover =
                    getView(itemView, R.id.iv_the_new_store) as RoundedImageView
                val tvArticleTitle = getView(itemView, R.id.tv_the_new_store_name) as TextView
                val tvSchemePrice = getView(itemView, R.id.tv_the_new_store_price) as TextView
                val tvNumberPeople = getView(itemView, R.id.tv_the_new_stores_number) as TextView
                // Loads the cover with the corner radii given in the array and the 4:3
                // placeholder.
                ImageUtils.getInstance().loadRadiusImage(
                    data.fileUrl,
                    itemArticleVideoCover,
                    floatArrayOf(8f, 8f, 0f, 0f),
                    R.mipmap.ic_placeholder_43
                )
                tvArticleTitle.text = data.name
                tvNumberPeople.text = "${data.schemeNum}人测评"
                // Builds the yen sign at size 11 and the formatted price at size 13 as one span.
                tvSchemePrice.text =
                    SpanUtils.with(tvSchemePrice).append("￥").setFontSize(11, true)
                        .append(data.price.formatDigits())
                        .setFontSize(13, true).create()
                // A zero price replaces the span with a fixed free label.
                if (data.price == 0.0) tvSchemePrice.setText("免费")
            }

            override fun onItemClick(data: QuizSchemeForIndexSearch, position: Int) {
                App.toQuizSchemeDetailActivity(data.id)
            }

        }
        // Three columns, filled top to bottom.
        rvHotQuiz.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        rvHotQuiz.adapter = rvHotQuizAdapter
    }

    private fun initExpertRecommendAdapter() {
        expertRecommendAdapter = object :
            RecyclerViewAdapter<ExpertForList>(consultCardPager, R.layout.item_expert_recommend) {
            override fun bindView(data: ExpertForList, itemView: View, position: Int) {
                val ivExpertComHeading =
                    getView(itemView, R.id.iv_expertCom_heading) as RoundedImageView
                val tvExpertComName = getView(itemView, R.id.tv_expertCom_name) as TextView
                val tvExpertComHospitalKeshi =
                    getView(itemView, R.id.tv_expertCom_hospital_keshi) as TextView
                val tvExpertComScore = getView(itemView, R.id.tv_expertCom_score) as TextView
                val sbExpertComStart = getView(itemView, R.id.sb_expertCom_start) as StarBar
                val tvSellerLevel = getView(itemView, R.id.tvSellerLevel) as TextView
                val ivBtnChat = getView(itemView, R.id.ivBtnChat) as ImageView
                val tvAddress = getView(itemView, R.id.dtvAddress) as TextView
                val tvExpertLevel = getView(itemView, R.id.tvExpertLevel) as TextView
                val tvGood = getView(itemView, R.id.tvSkill) as TextView
                ImageUtils.getInstance()
                    .loadRadiusImage(data.headImage, ivExpertComHeading, 8)
                tvExpertLevel.text = data.technicalName
                tvGood.text = data.expertSkill.joinToString("　", transform = { "#$it" })
                tvAddress.text = data.cityName
                tvExpertComName.text = data.expertName
                tvExpertComHospitalKeshi.text = data.sellerFullDepartmentName
                tvExpertComScore.text = data.scoreFormat
                sbExpertComStart.setStarMark(data.score.toFloat())
                tvSellerLevel.text = data.sellerLevelName
                // The level text is filled in and then hidden.
                tvSellerLevel.visibility = View.GONE
                // The card's chat button opens a conversation with the expert's code and name,
                // separate from the item click that opens the details screen.
                ivBtnChat.setOnClickListener {
                    App.toChatConversationActivity(ImUser(data.expertCode, data.expertName))
                }
            }

            override fun onItemClick(data: ExpertForList, position: Int) {
                this@HomeFragment.startActivity(ExpertDetailsActivity::class.java, data.expertId)
            }
        }
        consultCardPager.adapter = expertRecommendAdapter
        // Keeps up to six pages alive on each side of the current card; the expert request asks
        // for six items.
        consultCardPager.offscreenPageLimit = 6
        // The card transformer receives the pager itself along with its numeric settings.
        consultCardPager.setPageTransformer(
            CardPageTransformer(0, 50, 6, consultCardPager)
        )
    }

    private fun initHighQualityCoursesAdapter() {
        // Built with showAuthor false, so the author and fee lines stay hidden on the home grid.
        highQualityCourseAdapter = getCourseAdapter(rvHighQualityCourses, false, activity as NormalActivity)
        rvHighQualityCourses.layoutManager =
            StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        rvHighQualityCourses.adapter = highQualityCourseAdapter
    }

    private fun initArticleRecommendAdapter() {
        // Reuses the article list adapter defined in ArticleActivity, with the home flag set.
        articleRecommendAdapter = ArticleActivity.getAdapter(
            rvGoodArticleRecommendation,
            normalActivity!!,
            isHomeArticle = true
        )
        // Marks the list as holding transient state.
        rvGoodArticleRecommendation.setHasTransientState(true);
        rvGoodArticleRecommendation.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        rvGoodArticleRecommendation.adapter = articleRecommendAdapter
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Requests the current value of page, which the previous successful load already advanced.
        loadArticleList(page)
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Page is reset before initData so its loadArticleList call replaces the list. hotQuizPage
        // and regionCity are not reset, so the expert reload keeps the chosen city.
        page = 1
        initData()
    }

    companion object {
        /**
         * Creates a course-grid adapter for any Goods subtype. showAuthor controls whether both
         * the author line and the fee line are visible, and activity supplies the colors and
         * starts the detail screen.
         */
        fun <T : Goods> getCourseAdapter(
            recyclerView: RecyclerView,
            showAuthor: Boolean = false,
            activity: NormalActivity
        ): RecyclerViewAdapter<T> {
            return object :
                RecyclerViewAdapter<T>(
                    recyclerView, R.layout.item_high_quality_courses
                ) {
                override fun bindView(
                    data: T,
                    itemView: View,
                    position: Int
                ) {
                    // Every view lookup is cast, so the item layout must contain these ids with
                    // matching view types.
                    val ivGData = getView(itemView, R.id.iv_high_quality_course_images) as RoundedImageView
                    val tvPlayer = getView(itemView, R.id.tv_high_quality_course_play_number) as TextView
                    val tvTitle = getView(itemView, R.id.tv_high_quality_course_title) as TextView
                    val tvAuthor = getView(itemView, R.id.tvAuthor) as TextView
                    val tvFee = getView(itemView, R.id.tvFeeDesc) as TextView
                    ImageUtils.getInstance().loadRadiusImage(
                        data.getPicFor4_3()?.fullPathURL,
                        ivGData,
                        8,
                        R.mipmap.ic_placeholder_43
                    )
                    // The play count is filled in but hidden on the next line.
                    tvPlayer.text = "${data.buyNum}人播放量"
                    tvPlayer.visibility = View.GONE
                    tvTitle.text = data.goodsName
                    // Course goods show their publisher and other goods show the seller name.
                    tvAuthor.text = "讲师：${if (data is GoodsForCourse) data.publisher else data.sellerName}"
                    // Both the yen sign and the price are red, and the price is set at size 14.
                    tvFee.text = SpanUtils.with(tvFee).append("￥").setForegroundColor(activity.getColor(R.color.red))
                        .append(data.priceFormat).setForegroundColor(activity.getColor(R.color.red)).setFontSize(14, true)
                        .create()
                    // A zero price replaces the span with a fixed free label, after the span was
                    // built.
                    if (data.price == 0.0) tvFee.setText("免费")
                    tvAuthor.visibility = if (showAuthor) View.VISIBLE else View.GONE
                    tvFee.visibility = if (showAuthor) View.VISIBLE else View.GONE
                }

                override fun onItemClick(data: T, position: Int) {
                    // Opens the goods detail screen with the goods id.
                    activity.startActivity(GoodsDetailActivity::class.java, data.goodsId)
                }
            }
        }
    }
}

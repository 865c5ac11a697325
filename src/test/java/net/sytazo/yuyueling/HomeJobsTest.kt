/*
 * Drives the home tab end to end under Robolectric, from the main activity through its list,
 * article, video, question and quiz screens. Each test acts on views by click or by tap and then
 * polls with idleUntil until both the screen and the server's tables, read back as Gson
 * JsonObjects through table, show the result. The private helpers either find views (homeView,
 * row, items, selectTab, sheetRows) or query rows (row by key, collected, liked, comments). Many
 * checks first note the member's earlier state and then expect it to flip, so a seed where
 * something is already liked, collected or followed still passes.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.widget.EditText
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import net.sytazo.common.activity.LocationCityActivity
import net.sytazo.common.auth.SessionUser
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.startMain
import net.sytazo.yuyueling.AppTestSupport.tap
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.settled
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.SearchActivity
import net.sytazo.yuyueling.activity.home.ArticleActivity
import net.sytazo.yuyueling.activity.home.ArticleDetailActivity
import net.sytazo.yuyueling.activity.home.QaTopicActivity
import net.sytazo.yuyueling.activity.home.QaTopicDetailActivity
import net.sytazo.yuyueling.activity.home.QaTopicFormActivity
import net.sytazo.yuyueling.activity.home.QuizSchemeActivity
import net.sytazo.yuyueling.activity.home.QuizSchemeDetailActivity
import net.sytazo.yuyueling.activity.home.VideoDetailActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.fragment.HomeFragment
import net.sytazo.yuyueling.launcher.GuideActivity
import net.sytazo.yuyueling.launcher.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The jobs of the home tab, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Runs before each test, so the server's tables exist before startMain or login is called.
     */
    @Before
    fun startServer() {
        AppTestSupport.startServer()
    }

    /**
     * Runs after each test, so a login made in one test does not carry into the next.
     */
    @After
    fun logout() = SessionUser.logout()

    /**
     * The polling lambdas below call this on every pass rather than keeping one list, so each
     * check reads whatever table AppTestSupport returns at that moment.
     */
    private fun table(name: String): List<JsonObject> = AppTestSupport.table(name)

    /**
     * first throws NoSuchElementException when no row matches, which fails the test at once. Every
     * row scanned before the match must also hold key, or get(key).asInt throws.
     */
    private fun row(table: String, key: String, id: Int) = table(table).first { it.get(key).asInt == id }


    /**
     * Throws if the main activity has no HomeFragment attached, or if its view is not yet created.
     */
    private fun homeView(main: MainActivity): View =
        main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()

    /**
     * A substring match: a wanted text passes when it is only part of a longer view text.
     */
    private fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    /** Waits until [activity] shows all of [wanted] (and none of [unwanted]). */
    private fun waitShows(activity: Activity, vararg wanted: String, unwanted: String? = null) {
        // The wait's label is the wanted texts joined with ", ".
        try {
            // The wanted and unwanted texts are tested on the same pass, so both conditions must
            // hold together.
            idleUntil(wanted.joinToString()) { wanted.all { shows(activity, it) } && (unwanted == null || !shows(activity, unwanted)) }
        } catch (e: AssertionError) {
            // The timeout from idleUntil is wrapped with the screen's current texts, so a failure
            // shows what was actually on screen.
            throw AssertionError("${activity.javaClass.simpleName} shows " + texts(activity), e)
        }
    }

    /**
     * Only a tab whose text equals text exactly is selected. The range 0 until tabCount keeps
     * getTabAt within bounds, and first throws when no tab matches.
     */
    private fun selectTab(activity: Activity, id: Int, text: String) {
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(id)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == text }.select()
    }

    /** How many items the list [id] of [activity] holds. */
    private fun items(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    /** The [i]th row of the list [id] in [activity]. */
    private fun row(activity: Activity, id: Int, i: Int): View {
        // A RecyclerView binds rows only after layout, so the holder is awaited rather than read
        // at once. A position that is never laid out makes idleUntil fail.
        val rv = activity.findViewById<RecyclerView>(id)
        idleUntil("row $i") { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Writes [text] into the text dialog now showing and presses its OK button. */
    private fun answerTextDialog(text: String) {
        // Takes the most recently created dialog, so the text dialog must be the last one opened.
        // Its layout must hold et_textarea and btn_ok.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_textarea).setText(text)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
    }

    /**
     * The tests use type 1 for news, 3 for following an expert by publisher id, and 4 for quizzes.
     * All three fields must match.
     */
    private fun collected(type: Int, id: Int, member: Int) = table("collections").any {
        it.get("collectionType").asInt == type && it.get("objectId").asInt == id && it.get("memberId").asInt == member
    }

    /**
     * kind is a string here: the tests pass "news" or "question".
     */
    private fun liked(kind: String, id: Int, member: Int) = table("likes").any {
        it.get("kind").asString == kind && it.get("objectId").asInt == id && it.get("memberId").asInt == member
    }

    /**
     * Only rows with businessType 1 are counted, and both the article and the video comment checks
     * go through this.
     */
    private fun comments(newsId: Int) = table("comments").filter { it.get("objectId").asInt == newsId && it.get("businessType").asInt == 1 }

    @Test
    fun homePageShowsItsListsOpensAnAdAndPicksACity() {
        val main = startMain()
        val home = homeView(main)
        // Both lists are awaited in one condition because each fills on its own.
        idleUntil("the home lists") { texts(home).any { it.contains("如何识别焦虑情绪") } && texts(home).any { it.contains("大五人格测评") } }
        assertTrue(texts(home).any { it.contains("李明") })

        // the ad in the middle of the page: a course ad opens the course and counts a hit
        val hits = row("ads", "advertisementId", 3).get("hits").asInt
        // hits was read before this click, so the expected count is one more: 7 hits before means
        // 8 after.
        home.findViewById<View>(R.id.advCenter).findViewById<View>(R.id.ivCenterAd).performClick()
        next(main, GoodsDetailActivity::class.java)
        idleUntil("the hit") { row("ads", "advertisementId", 3).get("hits").asInt == hits + 1 }

        // pick a city: the recommended experts of that city alone
        home.findViewById<View>(R.id.tvBtnLocation).performClick()
        val cities = next(main, LocationCityActivity::class.java)
        waitShows(cities, "上海市")
        // The tap alone must close the picker, since isFinishing is checked right after it with no
        // wait.
        tap(cities.window.decorView, "上海市")
        assertTrue(cities.isFinishing)
        val location = home.findViewById<TextView>(R.id.tvBtnLocation)
        assertEquals("上海市", location.text.toString())
        // The pager's adapter is cast so its data source can be read, and the filter must leave
        // exactly one expert.
        val experts = home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_consult_card).adapter
            as net.sytazo.common.adapters.RecyclerViewAdapter<*>
        idleUntil("the experts of 上海市") {
            experts.getDataSource().map { (it as net.sytazo.yuyueling.model.ExpertForList).expertName } == listOf("陈静")
        }
    }

    @Test
    fun hotQuizRefreshShowsOtherQuizzesThenComesRound() {
        val main = startMain()
        val home = homeView(main)
        val hot = home.findViewById<RecyclerView>(R.id.rvHotQuiz).adapter as net.sytazo.common.adapters.RecyclerViewAdapter<*>
        // A lambda, so each poll reads the adapter's current data.
        val shown = { hot.getDataSource().map { (it as net.sytazo.yuyueling.model.QuizSchemeForIndexSearch).id } }
        val ids = table("quizzes").map { it.get("evaluationId").asInt }
        // The first page shown is the first six quiz ids in table order.
        idleUntil("the hot quizzes") { settled() && shown() == ids.take(6) }
        // the seed holds more than a page of 6: the next page comes in; past the last page, the first comes back
        for (want in listOf(ids.takeLast(6), ids.take(6))) {
            // captureOut collects what is printed while the block runs, and the count below is
            // taken from that text.
            val log = AppTestSupport.captureOut {
                home.findViewById<View>(R.id.tvBtnRefreshHotQuiz).performClick()
                idleUntil("the quizzes $want") { settled() && shown() == want }
            }
            // Splitting on the path gives one more piece than there are matches: "a X b X c" gives
            // 3 pieces, which is 2 requests. Each refresh may therefore send at most two such
            // requests.
            assertTrue(log.split("base/getIndexSearchByType").size - 1 <= 2)
        }
    }

    @Test
    fun searchFindsArticlesAndExpertsOpensAResultAndFollowsItsAuthor() {
        // a new member, who follows no one yet
        val me = AppTestSupport.login("139" + "%08d".format(System.nanoTime() % 100_000_000)).memberId
        val main = startMain()
        homeView(main).findViewById<View>(R.id.tvSearEntry).performClick()
        val search = next(main, SearchActivity::class.java)
        search.findViewById<EditText>(R.id.et_keyword).setText("焦虑")
        search.findViewById<View>(R.id.tv_right).performClick()
        // The unwanted title proves that the keyword filtered the results rather than listing
        // everything.
        waitShows(search, "如何识别焦虑情绪", unwanted = "改善睡眠的五个习惯")

        row(search, R.id.rv_container, 0).performClick()
        val detail = next(search, ArticleDetailActivity::class.java)
        waitShows(detail, "如何识别焦虑情绪")

        // the article's expert author, followed from the page's head (the recommended rows hold buttons of that id too)
        fun headFocus(v: View): TextView? = when {
            v is RecyclerView -> null
            v.id == R.id.tvBtnFocus -> v as TextView
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { headFocus(v.getChildAt(it)) }
            else -> null
        }
        val focus = headFocus(detail.window.decorView)!!
        // Following an author is stored as a type 3 collection keyed by the news row's
        // publisherId.
        val expert = table("news").first { it.get("title").asString == "如何识别焦虑情绪" }.get("publisherId").asInt
        focus.performClick()
        // Both the stored follow and the button label must change.
        idleUntil("the follow") { collected(3, expert, me) && focus.text.toString() == "已关注" }
    }

    /** The news ids the article list of [activity] holds. */
    private fun newsIds(activity: Activity) = (activity.findViewById<RecyclerView>(R.id.rv_health_science_container).adapter
        as net.sytazo.common.adapters.RecyclerViewAdapter<*>).getDataSource().map { (it as net.sytazo.yuyueling.model.Article).newsId }.toSet()

    @Test
    fun articlesByCategoryLikeCollectAndFollow() {
        val me = AppTestSupport.login().memberId
        val main = startMain()
        tap(homeView(main).findViewById(R.id.flModuleContainer), "文章")
        val articles = next(main, ArticleActivity::class.java)
        // the tabs come with their own reload of "全部": wait until it has answered, then pick a category
        idleUntil("the tabs") { articles.findViewById<TabLayout>(R.id.tl_health).tabCount == 4 && settled() && newsIds(articles).size == 6 }
        selectTab(articles, R.id.tl_health, "心理健康")
        // Compared as sets, so only which articles appear matters.
        idleUntil("the category's articles") { settled() && newsIds(articles) == setOf(1, 2, 5) }
        tap(articles.findViewById(R.id.lv_health_lable), "情绪管理")
        idleUntil("the sub-category's articles") { settled() && newsIds(articles) == setOf(1, 5) }

        val first = row(articles, R.id.rv_health_science_container, 0)
        val title = first.findViewById<TextView>(R.id.tvArticleTitle).text.toString()
        val news = table("news").first { it.get("title").asString == title }
        val newsId = news.get("newsId").asInt
        // The earlier state is recorded so that the like can be checked both ways: stored and
        // shown as selected.
        val wasLiked = liked("news", newsId, me)
        first.findViewById<View>(R.id.dtvZanNum).performClick()
        idleUntil("the like") { liked("news", newsId, me) != wasLiked && first.findViewById<View>(R.id.dtvZanNum).isSelected != wasLiked }
        val wasCollected = collected(1, newsId, me)
        first.findViewById<View>(R.id.dtvCollectNum).performClick()
        idleUntil("the collection") { collected(1, newsId, me) != wasCollected && first.findViewById<View>(R.id.dtvCollectNum).isSelected != wasCollected }

        val expert = news.get("publisherId").asInt
        val followed = collected(3, expert, me)
        val focus = first.findViewById<TextView>(R.id.tvBtnFocus)
        focus.performClick()
        // The expected label depends on whether the author was already followed.
        idleUntil("the follow") { collected(3, expert, me) != followed && focus.text.toString() == (if (followed) "关注" else "已关注") }
    }

    @Test
    fun readAnArticleAndWatchAVideoCommentAndCollect() {
        val me = AppTestSupport.login().memberId
        val main = startMain()
        tap(homeView(main).findViewById(R.id.flModuleContainer), "文章")
        val articles = next(main, ArticleActivity::class.java)
        idleUntil("the articles") { settled() && items(articles, R.id.rv_health_science_container) == 6 }
        val first = row(articles, R.id.rv_health_science_container, 0)
        val title = first.findViewById<TextView>(R.id.tvArticleTitle).text.toString()
        val newsId = table("news").first { it.get("title").asString == title }.get("newsId").asInt
        first.performClick()
        val detail = next(articles, ArticleDetailActivity::class.java)
        waitShows(detail, title)

        // an empty comment is refused: the dialog stays and nothing is stored
        val before = comments(newsId).size
        // The dialog stays on screen after an empty answer, so the same dialog later takes the
        // real comment.
        detail.findViewById<View>(R.id.tvBtnAddComment).performClick()
        answerTextDialog("")
        // A fixed pause instead of a condition, because the refusal leaves nothing to wait for.
        idle(500)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(before, comments(newsId).size)
        answerTextDialog("写得很清楚")
        idleUntil("the comment") { comments(newsId).size == before + 1 && shows(detail, "写得很清楚") }
        // Assumes the newest comment is the last row, and its member field must be the logged-in
        // member.
        assertEquals(me, comments(newsId).last().get("menberId").asInt)

        val wasCollected = collected(1, newsId, me)
        detail.findViewById<View>(R.id.dtvBtnCollect).performClick()
        idleUntil("the collection") { collected(1, newsId, me) != wasCollected }

        // the video: its own screen, same comment bar
        selectTab(articles, R.id.tl_health, "视频")
        // Back on the article list, the video tab must hold exactly one item.
        idleUntil("the videos") { items(articles, R.id.rv_health_science_container) == 1 }
        row(articles, R.id.rv_health_science_container, 0).performClick()
        val video = next(articles, VideoDetailActivity::class.java)
        // The video is the first news row whose contentType is 2.
        val videoId = table("news").first { it.get("contentType").asInt == 2 }.get("newsId").asInt
        waitShows(video, "五分钟放松训练（视频）")
        val videoComments = comments(videoId).size
        video.findViewById<View>(R.id.tvBtnAddComment).performClick()
        answerTextDialog("视频不错")
        idleUntil("the video comment") { comments(videoId).size == videoComments + 1 && shows(video, "视频不错") }
    }

    @Test
    fun qaBrowseLikeAnswerAndAsk() {
        val me = AppTestSupport.login().memberId
        val main = startMain()
        tap(homeView(main).findViewById(R.id.flModuleContainer), "问答")
        val qa = next(main, QaTopicActivity::class.java)
        waitShows(qa, "最近总是失眠怎么办？")
        // At least four, because more questions may be added to the seed.
        idleUntil("the questions") { items(qa, R.id.rvDataList) >= 4 }
        // scrolled past the filter it pins under the search bar, scrolled back it returns to the head
        assertEquals(listOf(R.id.llActionBar, R.id.llHead), AppTestSupport.pinParents(qa.window.decorView, R.id.llTypeFilter))

        val first = row(qa, R.id.rvDataList, 0)
        // The question is found by its exact title on the first row.
        val question = table("questions").first { it.get("questionTitle").asString == first.findViewById<TextView>(R.id.tvQaTopicTitle).text.toString() }
        val qid = question.get("questionId").asInt
        val wasLiked = liked("question", qid, me)
        first.findViewById<View>(R.id.dtvBtnLikes).performClick()
        idleUntil("the like") { liked("question", qid, me) != wasLiked }

        first.performClick()
        val detail = next(qa, QaTopicDetailActivity::class.java)
        waitShows(detail, question.get("questionTitle").asString)
        // its answers, then the experts' alone
        val contents = { expert: Boolean -> table("questions").filter { it.get("pid").asInt == qid && (!expert || it.get("answerType").asInt == 2) }.map { it.get("questionContent").asString } }
        // The answer texts are spread into the vararg. The unwanted text only shows when there are
        // no answers.
        waitShows(detail, *contents(false).toTypedArray(), unwanted = "就等您来回答该问题啦~~")
        assertEquals(listOf(R.id.llContainer, R.id.llContent), AppTestSupport.pinParents(detail.window.decorView, R.id.tlTypeFilter))
        val answers = { table("questions").count { it.get("pid").asInt == qid } }
        val before = answers()
        detail.findViewById<View>(R.id.tvBtnAddAnswer).performClick()
        answerTextDialog("早睡早起，少看手机")
        idleUntil("the answer") { answers() == before + 1 && shows(detail, "早睡早起，少看手机") }
        selectTab(detail, R.id.tlTypeFilter, "专家回答")
        val experts = contents(true)
        // The list must hold only expert answers, so the member's new answer must be gone from the
        // screen.
        idleUntil("the expert answers") { settled() && items(detail, R.id.rv_container) == experts.size && !shows(detail, "早睡早起，少看手机") }
        waitShows(detail, *experts.toTypedArray())

        // like and share from the question's page
        val likedNow = liked("question", qid, me)
        detail.findViewById<View>(R.id.dtvBtnLikes).performClick()
        idleUntil("the like on the page") { liked("question", qid, me) != likedNow && detail.findViewById<View>(R.id.dtvBtnLikes).isSelected != likedNow }
        detail.findViewById<View>(R.id.actionBar).findViewById<View>(R.id.iv_right).performClick()
        // The share sheet is recognised by its channel container. With no dialog at all, ?.let
        // yields null and the check is false.
        idleUntil("the share sheet") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.ll_channel_conatiner) != null } == true }

        // ask: an empty question is refused, a full one is stored under its topic
        detail.findViewById<View>(R.id.dtvBtnAddTopic).performClick()
        // The form must show the category list before committing.
        val form = next(detail, QaTopicFormActivity::class.java)
        waitShows(form, "睡眠")
        val questions = table("questions").size
        // Committing an empty form must neither store a question nor close the form.
        form.findViewById<View>(R.id.tvBtnCommit).performClick()
        idle(500)
        assertEquals(questions, table("questions").size)
        assertTrue(!form.isFinishing)
        form.findViewById<View>(R.id.taTitle).findViewById<EditText>(R.id.et_textarea).setText("午睡多久合适？")
        form.findViewById<View>(R.id.taContent).findViewById<EditText>(R.id.et_textarea).setText("每天中午都困")
        tap(form.findViewById(R.id.lvCategory), "睡眠")
        form.findViewById<View>(R.id.tvBtnCommit).performClick()
        // The form closing is the sign that the commit was accepted.
        idleUntil("the question") { form.isFinishing }
        // Assumes the new question is the last row of the table.
        val asked = table("questions").last()
        assertEquals("午睡多久合适？", asked.get("questionTitle").asString)
        assertEquals(me, asked.get("memberId").asInt)
    }

    /** The rows of the coupon sheet now showing, once its list holds [count] and is laid out. */
    private fun sheetRows(count: Int): List<View> {
        // Re-fetches the latest dialog each time, because the sheet may not exist yet. The ?.
        // chain turns a missing list into false.
        val rv = { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvContent) }
        // Every row must be bound, not only counted, before the views are returned.
        idleUntil("$count coupons") { rv()?.adapter?.itemCount == count && (0 until count).all { rv().findViewHolderForAdapterPosition(it) != null } }
        return (0 until count).map { rv().findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun quizCatalogueCollectThenBuyWithACoupon() {
        // a new member, who takes the coupon on the quiz's page
        val me = AppTestSupport.login("139" + "%08d".format(System.nanoTime() % 100_000_000)).memberId
        val main = startMain()
        tap(homeView(main).findViewById(R.id.flModuleContainer), "测评")
        val quizzes = next(main, QuizSchemeActivity::class.java)
        // The catalogue's first tab must list 9 quizzes.
        idleUntil("the quizzes") { items(quizzes, R.id.rv_container) == 9 }

        val first = row(quizzes, R.id.rv_container, 0)
        // List.contains on the row's texts needs one text equal to the name, not merely containing
        // it.
        val quiz = table("quizzes").first { texts(first).contains(it.get("evaluationName").asString) }
        val quizId = quiz.get("evaluationId").asInt
        val wasCollected = collected(4, quizId, me)
        first.findViewById<View>(R.id.dtvBtnCollect).performClick()
        idleUntil("the collection") { collected(4, quizId, me) != wasCollected }

        // a paid quiz: the personality quizzes, most taken first
        selectTab(quizzes, R.id.tlTab, "人格测评")
        idleUntil("the personality quizzes") { settled() && items(quizzes, R.id.rv_container) == 2 }
        val paid = row(quizzes, R.id.rv_container, 0)
        val paidQuiz = table("quizzes").first { texts(paid).contains(it.get("evaluationName").asString) }
        val price = paidQuiz.get("price").asDouble
        paid.performClick()
        val detail = next(quizzes, QuizSchemeDetailActivity::class.java)
        waitShows(detail, paidQuiz.get("evaluationName").asString)

        // the coupons for quizzes are offered (the goods and expert ones are not): take the 5 yuan one
        detail.findViewById<View>(R.id.llBtnGetCoupon).performClick()
        // Exactly two quiz coupons are offered, and the one showing "￥5" exactly is taken.
        sheetRows(2).first { texts(it).contains("￥5") }.findViewById<View>(R.id.tvBtnUse).performClick()
        // Returns the member's row for a coupon id, or null while that coupon is not taken.
        val mine = { id: Int -> table("memberCoupons").firstOrNull { it.get("memberId").asInt == me && it.get("couponId").asInt == id } }
        // The taken coupon is id 3, which is the one checked on the order below.
        idleUntil("the coupon taken") { mine(3) != null }
        // and a goods coupon, taken through the app's API object
        net.sytazo.yuyueling.network.CouponApi.receiveCoupon(1)
        // both answers and what they set off (the member summary of each Mine tab) settle before the quiz is started
        idleUntil("the goods coupon") { mine(1) != null && settled() }

        // The order is found by the growth of the table, and the newest is taken as last.
        val orders = table("orders").size
        detail.findViewById<View>(R.id.tvBtnStartQuiz).performClick()
        idleUntil("the order") { table("orders").size == orders + 1 }
        val order = table("orders").last()
        // The status is kept to check that paying does not change it.
        val status = order.get("orderStatusId").asInt
        assertEquals(me, order.get("memberId").asInt)
        idleUntil("the pay dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_sure_pay) != null }
        val pay = ShadowDialog.getLatestDialog()
        val btnCoupon = pay.findViewById<TextView>(R.id.tvBtnSelCoupon)
        // The label with no coupon is the baseline that a refused code must leave unchanged.
        val noCoupon = btnCoupon.text.toString()

        // the goods coupon doesn't apply: not in the picker, and its code typed in is refused
        btnCoupon.performClick()
        // Only one row, meaning the goods coupon is left out of the picker.
        sheetRows(1)
        // Opens the prompt for typing a coupon code.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dtvBtnRight).performClick()
        val prompt = ShadowDialog.getLatestDialog()
        // A depth-first search for the first EditText in the prompt.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(prompt.window!!.decorView)!!.setText(mine(1)!!.get("couponCode").asString)
        tap(prompt.window!!.decorView, "确定")
        // A fixed wait, then the label must still read as it did with no coupon.
        idle(800)
        assertEquals(noCoupon, btnCoupon.text.toString())

        // the quiz coupon: picked, the fee drops by 5, and the order is sent with it
        btnCoupon.performClick()
        // Picks the single quiz coupon and confirms it.
        sheetRows(1)[0].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBtnBottom).performClick()
        assertEquals("-5.00", btnCoupon.text.toString())
        // Two decimals: a price of 29.9 must show "24.90".
        assertEquals("%.2f".format(price - 5), pay.findViewById<TextView>(R.id.tv_order_fee).text.toString())
        pay.findViewById<View>(R.id.tv_sure_pay).performClick()
        // orderCodes is matched on its JSON text, so it may be either a string or an array.
        idleUntil("the payment request") { table("payments").any { it.get("orderCodes").toString().contains(order.get("orderCode").asString) } }
        assertEquals(mine(3)!!.get("couponCode").asString, order.getAsJsonArray("orderCoupon")[0].asJsonObject.get("couponCode").asString)
        // The payable amount on the order is the price less 5, within 0.001.
        assertEquals(price - 5, order.get("payAmount").asDouble, 0.001)
        // WeChat pay is asked for; the order stays unpaid
        assertEquals(status, order.get("orderStatusId").asInt)
    }
}

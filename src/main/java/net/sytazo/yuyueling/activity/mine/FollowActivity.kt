/*
 * Shows a paged vertical list of member collection entries: either the experts the member follows
 * or an expert's fans, chosen by the "type" extra. initView sets up the adapter, title and
 * empty-state text for that mode. initData starts the first load through the refresh path. Refresh
 * resets to page 1 and replaces the list, while load-more requests the next page and appends it.
 * The shared page counter advances after each successful response.
 */
package net.sytazo.yuyueling.activity.mine

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.model.IMemberCollectionData
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.MemberCollectionForExpert
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.MemberApi

class FollowActivity : ActionBarActivity(R.layout.action_follow) {
    private lateinit var rvContainer: RecyclerView
    private lateinit var adapter: RecyclerViewAdapter<IMemberCollectionData>
    /**
     * Next page to request: it starts at 1, refresh resets it, and each loaded page increments it.
     */
    private var page = 1

    override fun initView() {
        rvContainer = findViewById<RecyclerView>(R.id.rv_container)
        initAdapter()
        when(activityType){
            FollowActivityType.Follow -> {
                setTitle("我的关注")
            }
            FollowActivityType.Fans->{
                setTitle("我的粉丝")
            }
        }
    }

    /**
     * Looked up from the "type" extra on each access. The title, empty text, click handling and
     * data source all branch on it.
     */
    private val activityType: FollowActivityType
        get() = getExtraData("type", FollowActivityType::class.java)

    private fun initAdapter() {
        adapter = object : RecyclerViewAdapter<IMemberCollectionData>(rvContainer, R.layout.item_follow) {
            override fun bindView(data: IMemberCollectionData, itemView: View, position: Int) {
                val headImg = getView(itemView, R.id.rivHeadImg) as RoundedImageView
                val title = getView(itemView, R.id.tvTitle) as TextView
                val desc = getView(itemView, R.id.tvDesc) as TextView
                val btnChat = getView(itemView, R.id.tvBtnChat) as TextView

                ImageUtils.getInstance().loadCircleImage(data.dataPic, headImg)
                title.text = data.dataTitle
                desc.text = data.dataSubTitle
                // Each row is treated as an expert entry, so the chat button can open a
                // conversation using that entry's expert code and name.
                val expert = data as MemberCollectionForExpert
                btnChat.setOnClickListener {
                    App.toChatConversationActivity(ImUser(expert.expertCode,expert.expertName))
                }
            }

            override fun onItemClick(data: IMemberCollectionData) {
                // Only rows in follow mode open the expert details screen with the row's dataId;
                // taps in fans mode do nothing.
                if(activityType==FollowActivityType.Follow){
                    startActivity(ExpertDetailsActivity::class.java, data.dataId)
                }
            }
        }
        when(activityType){
            FollowActivityType.Follow -> {
                adapter.setEmptyView(R.layout.status_empty_data_large,"快去关注您喜欢的专家吧~")
            }
            FollowActivityType.Fans->{
                adapter.setEmptyView(R.layout.status_empty_data_large,"快去倾听来访者的心声吧~")
            }
        }

        rvContainer.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvContainer.adapter = adapter
    }

    override fun initData() {
        onDropdownRefresh()
    }

    /**
     * The parameter shadows the field: refresh uses the default of 1, while load-more passes the
     * field's current value.
     */
    private fun loadData(page: Int = 1) {
        val promise = when(activityType){
            FollowActivityType.Follow ->{
                MemberApi.getMemberCollection(MemberCollectionType.Expert, page)
            }
            FollowActivityType.Fans ->{
                ExpertApi.getExpertFansList(page)
            }
        }
        promise.then { list: List<IMemberCollectionData> ->
                if (page == 1) {
                    adapter.setData(list)
                } else {
                    adapter.appendData(list)
                }
                dropdownRefreshFinish()
                // fewer than 10 items means there is no further page
                pullLoadMoreFinish(list.size < 10)
                // Advances the field, not the parameter. After refresh loads page 1 the field
                // becomes 2, so the next load-more requests page 2 and then sets it to 3.
                this.page++
            }
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData(page)
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Reset before loading so that a refresh after several load-more calls starts over and
        // replaces the list instead of appending to it.
        page = 1
        loadData()
    }

    override fun initEvent() {

    }
}

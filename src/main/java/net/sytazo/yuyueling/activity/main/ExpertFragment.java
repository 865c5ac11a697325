/*
 * Shows a paged list of experts in a RecyclerView, with a popup filter, a search shortcut and a
 * top area whose visibility depends on a server flag. initView builds the adapter, which must
 * exist before loadConsultList appends rows to it. Each page is fetched from ExpertApi, converted
 * from ExpertForList into ConsultEntity rows and appended. Pull-to-load-more requests the next
 * page, drop-down refresh clears everything and starts again from page 1, and a failed request
 * rolls the page counter back. Tapping a row opens the detail screen, and tapping the chat icon
 * starts a private RongIM conversation.
 */
package net.sytazo.yuyueling.activity.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.MainActivity;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.adapter.ConsultListAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.model.ExpertForList;
import net.sytazo.yuyueling.network.ExpertApi;
import net.sytazo.yuyueling.network.ExpertPageType;
import net.sytazo.yuyueling.network.IndexApi;

/***
 * 专家 Tab
 */

public class ExpertFragment extends BaseFragment {

    private RecyclerView rv_expert;
    private CheckBox checkBox;
    private LinearLayout ll_top_view;
    private LinearLayout ll_container;
    private LinearLayout ll_container_top;
    private ImageView search_button;
    private NestedScrollView mScrollView;
    private LinearLayout ll_stick_view;
    private ConstraintLayout cl_expert_top;

    private List<ConsultEntity> consultListData = new ArrayList<>();
    private ConsultListAdapter mExpertAdapter;
    /**
     * Holds the number of the last page requested; 0 means nothing has been requested yet, so the
     * pre-increment in loadConsultList makes the first request ask for page 1.
     */
    private int page = 0;

    public ExpertFragment() {
        super(R.layout.fragment_main_expert);
    }

    @Override
    public void initView() {
        rv_expert = findViewById(R.id.expert_recycleView);
        checkBox = findViewById(R.id.cb_place);
        rv_expert.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));//线性显示
        // The anonymous subclass supplies the two click callbacks; the adapter gets the initial
        // list, which is empty at this point.
        mExpertAdapter = new ConsultListAdapter(consultListData) {
            @Override
            public void onItemClick(ConsultEntity entity) {
                Intent intent = new Intent(getContext(), ExpertDetailActiviyt.class);
                // The detail screen receives the expert code under the key "data".
                intent.putExtra("data", entity.getCode());
                startActivity(intent);
            }

            @Override
            public void onChatIconClick(ConsultEntity consultEntity, View v) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                // loadConsultList fills rce_useid with the expert code, so the chat target id is
                // the same value as the detail screen's code.
                String targetId = consultEntity.getRce_useid();
                String title = consultEntity.getUsername();
                RongIM.getInstance().startConversation(getContext(), conversationType, targetId, title);
            }

        }; //数据
        rv_expert.setAdapter(mExpertAdapter);
    }

    @Override
    public void initData() {
        loadConsultList();
    }

    private void loadConsultList() {
        // The page is incremented before the request is sent, and the page size of 10 must match
        // the short-page check below. The remaining filter arguments are passed as nulls and empty
        // lists.
        ExpertApi.INSTANCE.getIndexExpertList(ExpertPageType.Normal, 10, ++page, null, null,
                new ArrayList<>(), new ArrayList<>(), null, new ArrayList<>(), null, 1)
                .then(experts -> {
                    // The current expert list is shown through the older ConsultEntity rows.
                    List<ConsultEntity> data = new ArrayList<>();
                    for (ExpertForList expert : experts) {
                        ConsultEntity entity = new ConsultEntity();
                        entity.setCode(expert.getExpertCode());
                        entity.setRce_useid(expert.getExpertCode());
                        entity.setUsername(expert.getExpertName());
                        entity.setPortrait(expert.getHeadImage());
                        entity.setAddress(expert.getCityName());
                        entity.setJiage(String.valueOf(expert.getPrice()));
                        entity.setBiaoqian1("");
                        // Technical title is written straight to the public field rather than
                        // through a setter.
                        entity.practice_background = expert.getTechnicalName();
                        data.add(entity);
                    }
                    // Passes true only when the page came back short, e.g. 7 items with a page
                    // size of 10.
                    pullLoadMoreFinish(data.size() < 10);
                    // consultListData is replaced with just this page's rows, while the adapter
                    // receives them through appendData.
                    consultListData = data;
                    mExpertAdapter.appendData(data);
                })
                .error(error -> {
                    // Rolls the counter back so the next load-more asks for the same page again;
                    // for example, if page 3 fails, page returns to 2 and the next call requests
                    // 3.
                    page--;
                    pullLoadMoreFinish();
                });
    }




    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        loadConsultList();
    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // Reset to 0 so the pre-increment in loadConsultList requests page 1.
        page = 0;
        // Passes false to clear any earlier "short last page" state before reloading.
        pullLoadMoreFinish(false);
        consultListData.clear();
        mExpertAdapter.clearData();
        loadConsultList();
    }

    @Override
    public void initEvent() {
        checkBox.setOnClickListener(view -> {
            initPopWindow(view);
        });
        ll_top_view = findViewById(R.id.ll_top_view);
        ll_container = findViewById(R.id.ll_container);
        ll_container_top = findViewById(R.id.ll_container_top);
        search_button = findViewById(R.id.search_button);
        mScrollView = findViewById(R.id.ns_scollview);//获取混合布局对象
        cl_expert_top = findViewById(R.id.cl_expert_top);


        // The current app version name is sent to the server. Only the exact string "true" hides
        // the top area, and any other value, including null, shows it, because the literal is on
        // the left of equals.
        IndexApi.getVersionNew(AppUtils.getAppVersionName()).then(version -> {
            //审核状态隐藏顶部区域
            if ("true".equals(version.getSystemParamValue())) {
                cl_expert_top.setVisibility(View.GONE);
            } else {
                cl_expert_top.setVisibility(View.VISIBLE);
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView,
                                       int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {

            }
        });
        search_button.setOnClickListener(view -> {
            //跳转
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).switchTab(3, true);
            }
        });
    }

    private void initPopWindow(View view) {
        // Inflated with no parent because the PopupWindow provides its own window.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.item_popip, null, false);//配置文件
        Button xixi = popupView.findViewById(R.id.btn_xixi);
        Button hehe = popupView.findViewById(R.id.btn_hehe);
        // Full width, content height, and the last argument makes the popup focusable.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//配置窗口参数

        mPopupWindow.setAnimationStyle(R.anim.bottom_dialog_in);//进入动画
        mPopupWindow.setTouchable(true);//设置可触摸
        // Colour 0 is fully transparent, which gives the window a background drawable without any
        // visible fill.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        mPopupWindow.showAsDropDown(view, 50, 000);
        // This button only shows a toast and leaves the popup open, unlike the second button,
        // which also dismisses it.
        xixi.setOnClickListener(v -> {
            Toast.makeText(getContext(), "你点击了嘻嘻~", Toast.LENGTH_SHORT).show();
        });
        hehe.setOnClickListener(v -> {
            Toast.makeText(getContext(), "你点击了呵呵~", Toast.LENGTH_SHORT).show();
            mPopupWindow.dismiss();
        });
    }
}

/*
 * Loads up to 10 followed experts as page 1 of the Expert member collection, shows them through
 * MyAttentionAdapter, and opens a private RongIM chat when a row's chat view is tapped. initData
 * turns each row into a ConsultEntity, then builds a new adapter over that list. A pull-down
 * refresh simply reruns initData. The click listener looks up rows in the same list field by
 * position, so that list must match what the adapter shows.
 */
package net.sytazo.yuyueling.activity.personalcenter.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.adapter.MyAttentionAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.model.IMemberCollectionData;
import net.sytazo.yuyueling.model.MemberCollectionForExpert;
import net.sytazo.yuyueling.model.MemberCollectionType;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.utils.DialogUtils;

/**
 * 关注专家的Fragment的数据加载显示
 */
public class AttentionConsultantFragment extends BaseFragment {

    public AttentionConsultantFragment() {
        super(R.layout.fragment_attention_consultant);
    }
    private MyAttentionAdapter adapter;
    private RecyclerView rvRecyclerView;
    private ConstraintLayout cl_nothave_attr;
    /**
     * Replaced with a new list on each initData call, and read by position in the click listener.
     */
    private List<ConsultEntity> list;

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // Reloads page 1 from scratch, and the success handler then sets a new adapter rather than
        // appending rows.
        initData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        Dialog dialog = DialogUtils.loading();
        // Only page 1 with size 10 is ever requested here, and no further pages are loaded.
        MemberApi.INSTANCE.getMemberCollection(MemberCollectionType.Expert, 1, 10)
                .then(entity -> {
                    // The followed experts, as the older list's rows.
                    for (IMemberCollectionData data : entity) {
                        // The cast assumes every row of the Expert collection is a
                        // MemberCollectionForExpert; any other type throws a ClassCastException.
                        MemberCollectionForExpert expert = (MemberCollectionForExpert) data;
                        ConsultEntity consult = new ConsultEntity();
                        consult.setUsername(expert.getExpertName());
                        consult.setClassname(expert.getTechnicalName());
                        // The expert code becomes rce_useid, which the click handler later passes
                        // as the chat target id.
                        consult.setRce_useid(expert.getExpertCode());
                        // Uses the first file record's full URL as the avatar, and with no records
                        // headimg stays unset. getFileRecord must not return null, or isEmpty
                        // throws.
                        if (!expert.getFileRecord().isEmpty()) consult.setHeadimg(expert.getFileRecord().get(0).getFullPathURL());
                        list.add(consult);
                    }
                    // A new layout manager and adapter are set on each successful load, so the
                    // shown rows are replaced rather than added to.
                    rvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    adapter = new MyAttentionAdapter(list, getContext());
                    rvRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(MyItemClickListener);
                    initNoData();
                })
                .error(rsp -> {

                })
                .complete(o -> {
                    dropdownRefreshFinish();
                    dialog.dismiss();
                });
    }


    private final MyAttentionAdapter.OnItemClickListener MyItemClickListener = new MyAttentionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, MyAttentionAdapter.ViewName viewName, int position) {
            // Only taps on tv_private_chat start a chat, and taps on any other view do nothing.
            int id = v.getId();
            if (id == R.id.tv_private_chat) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String rce_useid = list.get(position).getRce_useid();
                String username = list.get(position).getUsername();
                // Opens a private conversation using the expert's code as the target id and the
                // username as the title.
                RongIM.getInstance().startConversation(getContext(), conversationType, rce_useid, username);
            }
        }

        @Override
        public void onItemLongClick(View v) {

        }
    };

    @Override
    public void initView() {
        rvRecyclerView = (RecyclerView) findViewById(R.id.rv_attention_consultant);
        cl_nothave_attr = (ConstraintLayout) findViewById(R.id.cl_nothave_attr);
    }

    public void initNoData() {
        // Needs adapter to be set, which is why it is called only from the success handler after
        // the adapter is built.
        if (adapter.getItemCount() == 0) {
            rvRecyclerView.setVisibility(View.GONE);
            cl_nothave_attr.setVisibility(View.VISIBLE);
        } else {
            rvRecyclerView.setVisibility(View.VISIBLE);
            cl_nothave_attr.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }
}

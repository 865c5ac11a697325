/*
 * Lets the user pick areas of expertise from a catalogue and attach a description to each,
 * building up the shared State.list_result. The catalogue comes from
 * App.getSupportData().getConsult(): its keys become category ids and its values become titles,
 * shown as wrapping chips in the top list. Tapping a chip opens a text prompt, and the text
 * entered becomes a new entry in the lower list unless that title is already there. Each entry can
 * be removed with its delete icon. Leaving by the back button tells State.addExpertActivity to
 * refresh before this screen finishes.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.Quacert;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.common.controls.ActionBar;

public class AreasOfExpertiseActivity extends NormalActivity implements View.OnClickListener {
    public AreasOfExpertiseActivity() {
        super(R.layout.activity_areas_of_expertise);
    }

    private ActionBar tv_area;
    private Map<String, String> map;
    private List<Quacert> list;


    private RecyclerView rv_evaluation_collection;
    private RecyclerViewAdapter<Quacert> sessionListAdapter;

    private RecyclerView rv_evaluation_collection_result;
    private RecyclerViewAdapter<Quacert> sessionListAdapter_result;
    private Button button2;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map = new HashMap<>();
        map = App.getSupportData().getConsult();
        context = this;

        rv_evaluation_collection = (RecyclerView) findViewById(R.id.rv_area);
        rv_evaluation_collection_result = (RecyclerView) findViewById(R.id.rv_evaluation_collection_result);
        // initview must come first, because initdata installs the back handler on tv_area, which
        // initview looks up.
        initview();
        initdata();
        initevent();
    }

    private void initevent() {
        button2.setOnClickListener(this);
    }

    private void initdata() {

        list = new ArrayList<>();
        initSessionListAdapter();
        initSessionListAdapterResult();

        // One Quacert is built per catalogue entry, in the map's iteration order. An empty
        // catalogue leaves the top list empty.
        for (Map.Entry<String, String> entry : map.entrySet()) {

            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            Quacert quacert = new Quacert();
            quacert.setTitle(entry.getValue());
            quacert.setCategory_id(entry.getKey());
            list.add(quacert);
        }

        sessionListAdapter.setData(list);
        // The lower list shows State.list_result. The add and remove handlers change that shared
        // list and then call notifyDataSetChanged on this adapter.
        sessionListAdapter_result.setData(State.list_result);


        tv_area.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                // Requires State.addExpertActivity to be set; it is told to refresh from the
                // shared list before this screen closes.
                State.addExpertActivity.notifyData();
                finish();
            }

            @Override
            public void rightClick() {

            }
        });


    }


    private void initview() {
        button2 = findViewById(R.id.button2);
        tv_area = findViewById(R.id.tv_area);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }


    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<Quacert>(R.layout.item_area) {
            @Override
            public void bindView(final Quacert productEntity, final View itemView, final int position) {

                TextView mTextView244 = getView(itemView, R.id.textView244);
                mTextView244.setText(productEntity.getTitle());
            }


            @Override
            public void onItemClick(final Quacert quacert, final View viewItem, final int position) {

                ToastUtils.showShort(list.get(position).getTitle());


                // The prompt uses the chip's title as its heading (请输入详细描述 asks for a detailed
                // description), and the callback receives the entered text as s.
                DialogUtils.INSTANCE.prompt(list.get(position).getTitle(), "请输入详细描述", true, null).then(s -> {
                    // Duplicates are judged by title only. If the title is already in the result
                    // list, a toast is shown and nothing is added.
                    for (Quacert quacert1 : State.list_result) {
                        if (quacert1.getTitle().equals(quacert.getTitle())) {
                            ToastUtils.showLong("请勿添加重复擅长领域");
                            return;
                        }
                    }

                    Quacert quacert1 = new Quacert();
                    quacert1.setTitle(quacert.getTitle());
                    quacert1.setDetail(s);
                    quacert1.setCategory_id(quacert.getCategory_id());

                    // The portrait value is taken from State.addExpertActivity.s1 and written both
                    // onto the new entry and onto State.specialist.
                    quacert1.setPortrait(State.addExpertActivity.s1);
                    State.specialist.setPortrait(State.addExpertActivity.s1);

                    State.list_result.add(quacert1);
                    sessionListAdapter_result.notifyDataSetChanged();

                });


            }


        };
        // Flexbox with ROW and WRAP lays the chips out left to right and starts a new line when
        // one line fills up.
        rv_evaluation_collection.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        rv_evaluation_collection.setAdapter(sessionListAdapter);
    }

    private void initSessionListAdapterResult() {
        sessionListAdapter_result = new RecyclerViewAdapter<Quacert>(R.layout.item_area_result) {
            @Override
            public void bindView(final Quacert productEntity, final View itemView, final int position) {

                TextView mTextView244 = getView(itemView, R.id.tv_area_result_biaoqian);
                TextView mTextView244_ = getView(itemView, R.id.tv_area_result_content);
                ImageView imageView63 = getView(itemView, R.id.imageView63);
                // The index captured at bind time stays correct because every change to the list
                // calls notifyDataSetChanged, which rebinds every row with its current position.
                imageView63.setOnClickListener(v -> {
                    State.list_result.remove(position);
                    sessionListAdapter_result.notifyDataSetChanged();
                });
                // The title gets a trailing colon in its own view, with the detail beside it; for
                // example, a title Sleep shows as Sleep: followed by its description.
                mTextView244.setText(productEntity.getTitle() + ":");
                mTextView244_.setText(productEntity.getDetail());
            }




            @Override
            public void onItemClick(final Quacert quacert, final View viewItem, final int position) {

                ToastUtils.showShort(State.list_result.get(position).getTitle());

            }


        };

        rv_evaluation_collection_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_evaluation_collection_result.setAdapter(sessionListAdapter_result);

    }


    @Override
    public void onClick(final View v) {
        v.getId();

    }


}

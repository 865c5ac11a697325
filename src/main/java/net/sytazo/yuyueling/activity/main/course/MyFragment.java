/*
 * Shows a course list for the tab and label currently chosen in CourseFragment, reading that
 * selection from CourseFragment's static fields. onCreateView inflates the layout, finds the list,
 * runs init, and stores this instance in State.myFragment. init builds the row adapter, shows a
 * toast of the current selection, and requests products only when the label is "默认", appending
 * them. Rows are bound as in CourseContainerFragment: free items show "免费" with a smaller text
 * size, and paid items get their saved size and unit back. Tapping a row opens
 * CourseDetailsActivity with the product id.
 */
package net.sytazo.yuyueling.activity.main.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.CourseFragment;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.yuyueling.entity.ServiceListEntity;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.model.PageListEntity;
import net.sytazo.yuyueling.util.LoadImageData;

public class MyFragment extends Fragment {
    private View view;
    private TextView mTextView;

    private Context mContext;
    private int pageIndex;

    private RecyclerView rv_shaixuan_course;
    public RecyclerViewAdapter<ServiceListEntity> sessionListAdapter;

    public MyFragment(Context context, int page) {
        mContext = context;
        this.pageIndex = page;
    }

    /**
     * A public no-argument constructor is what Android uses when it recreates a fragment; the
     * fields then keep their default values.
     */
    public MyFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_test, container, false);
        initView();
        init();
        initEvent();
        // Set each time the view is created, so the reference always points at the latest
        // instance.
        State.myFragment=this;
        return view;
    }

    public void init() {
        // Needs a selected tab and at least one selected label; get(0) throws when no label is
        // selected.
        ToastUtils.showShort(CourseFragment.list.get(CourseFragment.tabLayout.getSelectedTabPosition()) + CourseFragment.lists.get(CourseFragment.tabLayout.getSelectedTabPosition()) + "-----" + CourseFragment.listDatas.get(CourseFragment.las.getSelectLabels().get(0)).getLabelTitle());
        // The selected tab's position indexes into CourseFragment.lists to pick the type id.
        String typeid = CourseFragment.lists.get(CourseFragment.tabLayout.getSelectedTabPosition());//用于判断选项卡
        String strings = CourseFragment.listDatas.get(CourseFragment.las.getSelectLabels().get(0)).getLabelTitle();//选中标签的标题
        initSessionListAdapter();
        // Only the "默认" label triggers a request; any other label leaves the list empty.
        if (strings.equals("默认")) {
            Map<String, Object> map = new HashMap<>();
            map.put("type_id", typeid);
            // Only type_id is sent, with no page, size or filter, so a single response fills the
            // list.
            MallApi.getProductListMap(map).then(
                    (@NonNull PageListEntity<ServiceListEntity> entity) -> {
                        sessionListAdapter.appendData(entity.getList());
                    }
            );
        }
    }

    private void initView() {
        rv_shaixuan_course = view.findViewById(R.id.rv_shaixuan_course);
    }

    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<ServiceListEntity>(R.layout.sss) {
            @Override
            public void bindView(final ServiceListEntity productEntity, final View itemView, final int position) {
                ImageView ivImg = getView(itemView, R.id.iv_c_img);

                TextView tvTitle = getView(itemView, R.id.tv_c_title);
                TextView tvPrice = getView(itemView, R.id.tv_c_price);
                TextView tvUsername = getView(itemView, R.id.tv_c_username);
                TextView tvDanwei = getView(itemView, R.id.tv_danwei_course);
                LoadImageData.getInstance().loadImage2(productEntity.getMain_pics(), ivImg, ivImg.getRootView(), 12);
                tvTitle.setText(productEntity.getTitle());
                // As in CourseContainerFragment, the original pixel size and unit text are cached
                // once per view so recycled rows can restore them after a free item.
                if (tvPrice.getTag(R.id.tv_c_price) == null) {
                    tvPrice.setTag(R.id.tv_c_price, tvPrice.getTextSize());
                    tvDanwei.setTag(R.id.tv_danwei_course, tvDanwei.getText());
                }
                // "0" or "0.00" count as free; a null or non-numeric price throws.
                if (Double.parseDouble(productEntity.getMall_price()) == 0) {
                    tvPrice.setText("免费");
                    tvPrice.setTextSize(10);
                    tvDanwei.setVisibility(View.INVISIBLE);
                    tvDanwei.setText("");
                } else {
                    tvPrice.setText(productEntity.getMall_price());
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvPrice.getTag(R.id.tv_c_price));
                    tvDanwei.setVisibility(View.VISIBLE);
                    tvDanwei.setText((CharSequence) tvDanwei.getTag(R.id.tv_danwei_course));
                }
                tvUsername.setText(productEntity.getShopkeeper_name());
            }

            @Override
            public void onItemClick(final ServiceListEntity productEntity, int position) {
                Intent intent = new Intent(MyFragment.this.getContext(), CourseDetailsActivity.class);
                intent.putExtra("data", productEntity.getId());
                MyFragment.this.startActivity(intent);
            }
        };
        // Unlike CourseContainerFragment, this list keeps a normal scrolling layout manager.
        rv_shaixuan_course.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_shaixuan_course.setAdapter(sessionListAdapter);
    }

    private void initEvent() {
    }

    /**
     * Left empty; all loading happens in init, which onCreateView calls.
     */
    public void initData() {

    }
}

/*
 * Inflates its layout and always shows the no-data view, without loading any data. initView finds
 * that view and initEvent makes it visible.
 */
package net.sytazo.yuyueling.activity.personalcenter.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.sytazo.yuyueling.R;
import net.sytazo.common.fragment.BaseFragment;

public class AnswerFragment extends BaseFragment {

    /**
     * 该 Fragment 下面没有展示任何数据，只显示无数据布局
     */
    public AnswerFragment() {
        super(R.layout.fragment_answer);
    }

    private ConstraintLayout cl_nothave_attr;

    @Override
    public void initView() {
        cl_nothave_attr = (ConstraintLayout) findViewById(R.id.cl_nothave_attr);
    }

    @Override
    public void initData() { }


    @Override
    public void initEvent() {
        // Relies on initView having set cl_nothave_attr first; if this runs before that, it throws
        // a NullPointerException.
        cl_nothave_attr.setVisibility(View.VISIBLE);
    }

}

package net.sytazo.yuyueling.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.bean.TestBean;

/**
 * Time slots of a consult service in the older buy screen (name and price), one choice: the same
 * single-choice list as {@link CouponAdapter}, with a shorter row text.
 */
public class ServiceTimeAdapter extends CouponAdapter {

    public ServiceTimeAdapter(List<TestBean> datas, Context context, RecyclerView recyclerView) {
        super(datas, context, recyclerView);
    }

    @Override
    protected String label(TestBean bean) {
        return bean.getName() + "  \u00a5" + bean.getPrice();
    }
}

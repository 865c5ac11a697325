/*
 * PagerAdapter whose page count is the size of a held data list, and which matches pages to keys
 * by identity.
 */
package net.sytazo.yuyueling.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> dataList;

    public BasePagerAdapter(final List<T> dataList) {
        if (dataList == null) {
            // A null list becomes an empty one, so getCount returns 0 instead of throwing.
            this.dataList = new LinkedList<>();
        } else {
            this.dataList = dataList;
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Identity comparison means instantiateItem has to return the page view itself as its key.
        return view == object;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> datasource) {
        // Replacing the list and notifying makes the ViewPager ask for the count again.
        this.dataList = datasource;
        this.notifyDataSetChanged();
    }
}

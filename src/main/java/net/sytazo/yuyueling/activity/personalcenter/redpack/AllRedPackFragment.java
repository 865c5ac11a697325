/*
 * Shows every entry by reusing PhysicalRedPackFragment with its own layout and list view, passing
 * null where the sibling fragments pass a MallOrderStatus value.
 */
package net.sytazo.yuyueling.activity.personalcenter.redpack;

import net.sytazo.yuyueling.R;

/**
 * 全部
 */

public class AllRedPackFragment extends PhysicalRedPackFragment {
    public static AllRedPackFragment newInstance(){
        return new AllRedPackFragment();
    }
    public AllRedPackFragment() {
        super(R.layout.fragment_all_red_pack, R.id.rv_all_pack,null);
    }
}

/*
 * Shows coupons by giving PhysicalRedPackFragment the coupon layout, its list view and
 * MallOrderStatus.YOUHUIQUAN; everything else is inherited from the parent fragment.
 */
package net.sytazo.yuyueling.activity.personalcenter.redpack;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * 优惠劵
 */
public class PreferentialFragment extends PhysicalRedPackFragment {
    public static PreferentialFragment newInstance(){
        return new PreferentialFragment();
    }
    public PreferentialFragment() {
        super(R.layout.fragment_preferential, R.id.rv_preferential, MallOrderStatus.YOUHUIQUAN);
    }
}

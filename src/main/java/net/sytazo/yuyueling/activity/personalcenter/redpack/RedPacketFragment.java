/*
 * Shows red packets by giving PhysicalRedPackFragment the red-packet layout, its list view and
 * MallOrderStatus.HONGBAO; everything else is inherited from the parent fragment.
 */
package net.sytazo.yuyueling.activity.personalcenter.redpack;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * 红包
 */
public class RedPacketFragment extends PhysicalRedPackFragment {
    public static RedPacketFragment newInstance(){
        return new RedPacketFragment();
    }
    public RedPacketFragment() {
        super(R.layout.fragment_red_packet, R.id.rv_redpacket, MallOrderStatus.HONGBAO);
    }
}

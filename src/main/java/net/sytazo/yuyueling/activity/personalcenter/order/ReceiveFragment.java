package net.sytazo.yuyueling.activity.personalcenter.order;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * Order tab that gives PhysicalOrderFragment its layout, a view id and the status
 * MallOrderStatus.WAIT_RECEIVE; everything else is inherited.
 */
public class ReceiveFragment extends PhysicalOrderFragment {
    public ReceiveFragment() {
        super(R.layout.fragment_receving, R.id.rv_receving, MallOrderStatus.WAIT_RECEIVE);
    }
}

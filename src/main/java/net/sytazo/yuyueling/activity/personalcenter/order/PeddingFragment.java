package net.sytazo.yuyueling.activity.personalcenter.order;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * Order tab that gives PhysicalOrderFragment its layout, a view id and the status
 * MallOrderStatus.WAIT_TRANSPORT; everything else is inherited.
 */
public class PeddingFragment extends PhysicalOrderFragment {
    public PeddingFragment() {
        super(R.layout.fragment_pedding, R.id.rv_pedding, MallOrderStatus.WAIT_TRANSPORT);
    }
}

package net.sytazo.yuyueling.activity.personalcenter.order;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * Order tab that gives PhysicalOrderFragment its layout, a view id and the status
 * MallOrderStatus.WAIT_PAY; everything else is inherited.
 */
public class UnpaidFragment extends PhysicalOrderFragment {

    public UnpaidFragment() {
        super(R.layout.fragment_unpaid, R.id.rv_notpay, MallOrderStatus.WAIT_PAY);
    }
}

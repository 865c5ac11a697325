/*
 * Sets up the shared consult-order list with this screen's layout, list view id and the WAIT_PAY
 * order status.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class UnpaidAdvisoryFragment extends ConsultOrderFragment {
    public UnpaidAdvisoryFragment() {
        super(R.layout.fragment_unpaid_advisory, R.id.rv_unpaid_advisory, MallOrderStatus.WAIT_PAY);
    }
}

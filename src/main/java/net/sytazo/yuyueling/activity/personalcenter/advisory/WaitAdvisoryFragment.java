/*
 * Sets up the shared consult-order list with this screen's layout, list view id and the
 * WAIT_TRANSPORT order status.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class WaitAdvisoryFragment extends ConsultOrderFragment {
    public WaitAdvisoryFragment() {
        super(R.layout.fragment_wait_advisory, R.id.rv_wait_advisory, MallOrderStatus.WAIT_TRANSPORT);
    }
}

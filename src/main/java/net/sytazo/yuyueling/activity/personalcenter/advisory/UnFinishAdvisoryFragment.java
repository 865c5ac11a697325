/*
 * Sets up the shared consult-order list with this screen's layout, its list view id and the
 * WAIT_RECEIVE order status.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class UnFinishAdvisoryFragment extends ConsultOrderFragment {
    public UnFinishAdvisoryFragment() {
        super(R.layout.fragment_un_finish_advisory, R.id.rv_unfinsh_advisory, MallOrderStatus.WAIT_RECEIVE);
    }
}

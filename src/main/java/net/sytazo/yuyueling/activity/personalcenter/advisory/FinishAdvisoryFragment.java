/*
 * Sets up the shared consult-order list with this screen's layout, list view id and the COMPLETE
 * order status.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class FinishAdvisoryFragment extends ConsultOrderFragment {
    public FinishAdvisoryFragment() {
        super(R.layout.fragment_finish_advisory,R.id.rv_finish_advisory, MallOrderStatus.COMPLETE);
    }
}

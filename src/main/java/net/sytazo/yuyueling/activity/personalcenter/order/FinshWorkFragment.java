/*
 * Order tab that gives PhysicalOrderFragment its layout, a view id and the status
 * MallOrderStatus.COMPLETE; all list behaviour is inherited.
 */
package net.sytazo.yuyueling.activity.personalcenter.order;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class FinshWorkFragment extends PhysicalOrderFragment {

    public FinshWorkFragment() {
        super(R.layout.fragment_finsh_work, R.id.rv_finsh, MallOrderStatus.COMPLETE);
    }

}

/*
 * Order tab with no status filter: it gives PhysicalOrderFragment its layout, a view id and a null
 * status, and offers a newInstance factory.
 */
package net.sytazo.yuyueling.activity.personalcenter.order;

import net.sytazo.yuyueling.R;

public class AllOrderFragment extends PhysicalOrderFragment {
    public static AllOrderFragment newInstance() {
        return new AllOrderFragment();
    }

    public AllOrderFragment() {
        super(R.layout.fragment_all_order, R.id.rl_order_all, null);
    }

}

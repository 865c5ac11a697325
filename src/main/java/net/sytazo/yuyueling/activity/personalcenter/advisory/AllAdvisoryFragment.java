/*
 * Consult-order list showing all orders, reusing ConsultOrderFragment with its own layout and
 * recycler view and null as the third argument.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import net.sytazo.yuyueling.R;

public class AllAdvisoryFragment extends ConsultOrderFragment {

    public AllAdvisoryFragment() {
        super(R.layout.fragment_all_advisory, R.id.rv_all_advisory, null);
    }

}

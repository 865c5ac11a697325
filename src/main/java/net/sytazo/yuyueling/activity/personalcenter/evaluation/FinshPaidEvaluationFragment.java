/*
 * Configures EvaluationOrderFragment with its own layout and list id, DE as the first order status
 * and WAIT_TRANSPORT as the second; all behavior is inherited.
 */
package net.sytazo.yuyueling.activity.personalcenter.evaluation;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class FinshPaidEvaluationFragment extends EvaluationOrderFragment {

    public FinshPaidEvaluationFragment() {
        super(R.layout.fragment_finsh_paid_evaluation, R.id.rv_finish_evaluation, MallOrderStatus.DE, MallOrderStatus.WAIT_TRANSPORT);
    }

}

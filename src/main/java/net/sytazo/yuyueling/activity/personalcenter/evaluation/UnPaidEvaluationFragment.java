/*
 * Configures EvaluationOrderFragment with its own layout and list id, WAIT_PAY as the first status
 * and DE as the second; all behavior is inherited.
 */
package net.sytazo.yuyueling.activity.personalcenter.evaluation;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class UnPaidEvaluationFragment extends EvaluationOrderFragment {

    public UnPaidEvaluationFragment(){
        super(R.layout.fragment_un_paid_evaluation, R.id.rv_unpaid_evaluation, MallOrderStatus.WAIT_PAY, MallOrderStatus.DE);
    }



}

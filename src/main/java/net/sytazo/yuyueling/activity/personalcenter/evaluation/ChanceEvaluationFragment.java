/*
 * Configures EvaluationOrderFragment with its own layout and list id, COMPLETE as the first status
 * and WAIT_PAY as the second; all loading behavior is inherited.
 */
package net.sytazo.yuyueling.activity.personalcenter.evaluation;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class ChanceEvaluationFragment extends EvaluationOrderFragment {

    public ChanceEvaluationFragment() {
        super(R.layout.fragment_chance_evaluation, R.id.rv_chance_evaluation, MallOrderStatus.COMPLETE, MallOrderStatus.WAIT_PAY);
    }



}

/*
 * Shows the all-evaluations list by passing its own layout, its list view id, and DE for both
 * MallOrderStatus arguments to EvaluationOrderFragment.
 */
package net.sytazo.yuyueling.activity.personalcenter.evaluation;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * 全部评价
 */
public class AllEvaluationFragment extends EvaluationOrderFragment {
    public AllEvaluationFragment() {
        super(R.layout.fragment_all_evaluation, R.id.rv_evaluation, MallOrderStatus.DE, MallOrderStatus.DE);
    }





}

/*
 * Opens an activity with the evaluation-detail layout. onCreate only calls the parent, and
 * initView, initData and initEvent are empty, so nothing is loaded or bound.
 */
package net.sytazo.yuyueling.activity.personalcenter.evaluation;

import android.os.Bundle;

import net.sytazo.yuyueling.R;
import net.sytazo.common.activity.NormalActivity;

public class EvaluationDetailActivity extends NormalActivity {
    public EvaluationDetailActivity() {
        super(R.layout.activity_evaluation_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }


}

/*
 * Configures QuestionAnswerFragment for the recommend tab purely through constructor arguments and
 * adds no behaviour of its own.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

/**
 * 问答-推荐
 */
public class RecommendFragment extends QuestionAnswerFragment {

    /**
     * Passes fixed layout, list id, status and parameter values unchanged to the parent.
     */
    public RecommendFragment() {
        super(R.layout.fragment_recommend, R.id.rv_question_answer, MallOrderStatus.WAIT_TRANSPORT,
                1, "1", "");
    }

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

}

/*
 * Question-and-answer list fragment that only supplies QuestionAnswerFragment with its own layout
 * and list view ids, MallOrderStatus.WAIT_TRANSPORT, 2, QuestionAndAnswerDetailActivity.ids and an
 * empty final string.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class AllQuestionAnswerFragment extends QuestionAnswerFragment {

    public AllQuestionAnswerFragment() {
        super(R.layout.fragment_all_question_answer,R.id.rv_all_question_answer, MallOrderStatus.WAIT_TRANSPORT,2,QuestionAndAnswerDetailActivity.ids,"");
    }

    public static AllQuestionAnswerFragment newInstance() {
        return new AllQuestionAnswerFragment();
    }


}

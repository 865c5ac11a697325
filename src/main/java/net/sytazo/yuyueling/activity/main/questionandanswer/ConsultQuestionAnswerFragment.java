/*
 * List fragment that passes the same arguments to QuestionAnswerFragment as
 * AllQuestionAnswerFragment, except for its own layout and list view ids and a final argument of
 * "1" instead of an empty string.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class ConsultQuestionAnswerFragment extends QuestionAnswerFragment {

    public ConsultQuestionAnswerFragment() {
        super(R.layout.fragment_consult_question_answer,R.id.rv_consult_question_answer, MallOrderStatus.WAIT_TRANSPORT,2,QuestionAndAnswerDetailActivity.ids,"1");
    }

    public static ConsultQuestionAnswerFragment newInstance() {
        return new ConsultQuestionAnswerFragment();
    }

}

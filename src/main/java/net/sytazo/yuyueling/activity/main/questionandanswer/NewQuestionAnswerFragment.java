/*
 * List fragment that configures QuestionAnswerFragment with its own layout and list view ids,
 * MallOrderStatus.WAIT_RECEIVE, 1, "1" and an empty string; QuestionAndAnswerActivity shows it on
 * its second tab.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class NewQuestionAnswerFragment extends QuestionAnswerFragment {

    public NewQuestionAnswerFragment() {
        super(R.layout.fragment_new_question_answer,R.id.rv_new_question_answer, MallOrderStatus.WAIT_RECEIVE,1,"1","");
    }

    public static NewQuestionAnswerFragment newInstance() {
        return new NewQuestionAnswerFragment();
    }

}

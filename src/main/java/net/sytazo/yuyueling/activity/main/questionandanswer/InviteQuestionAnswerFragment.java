/*
 * List fragment that configures QuestionAnswerFragment with its own layout and list view ids,
 * MallOrderStatus.CANCEL, 1, "1" and an empty string; it backs the fourth tab and any later pager
 * position.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class InviteQuestionAnswerFragment extends QuestionAnswerFragment {

    public InviteQuestionAnswerFragment() {
        super(R.layout.fragment_invite_question_answer,R.id.rv_invite_question_answer, MallOrderStatus.CANCEL,1,"1","");
    }

    public static InviteQuestionAnswerFragment newInstance() {
        return new InviteQuestionAnswerFragment();
    }

}

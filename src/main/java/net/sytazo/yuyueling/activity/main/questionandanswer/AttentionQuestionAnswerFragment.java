/*
 * List fragment that configures QuestionAnswerFragment with its own layout and list view ids,
 * MallOrderStatus.COMPLETE, 1, "1" and an empty string; QuestionAndAnswerActivity shows it on its
 * third tab.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class AttentionQuestionAnswerFragment extends QuestionAnswerFragment {

    public AttentionQuestionAnswerFragment() {
        super(R.layout.fragment_attention_question_answer,R.id.rv_attention_question_answer, MallOrderStatus.COMPLETE,1,"1","");
    }

    public static AttentionQuestionAnswerFragment newInstance() {
        return new AttentionQuestionAnswerFragment();
    }

}

/*
 * Screen for posting a question. The user first taps a top-level forum category, which swaps the
 * label view over to that category's subcategories. They then pick one to four subcategories, fill
 * in a title and a description, and submit through ForumApi.addTopics. listData backs whichever
 * label set is on screen, list holds the subcategory entities at the same positions, and flag
 * records whether a top-level category has been tapped. A successful post sends a "data" broadcast
 * and opens the detail screen for the new topic.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.entity.BasicSupportData;
import net.sytazo.yuyueling.network.ForumApi;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.util.common.LabelsDto;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class AskQuestionsActivity extends NormalActivity {
    public AskQuestionsActivity() {
        super(R.layout.activity_ask_questions);
    }

    private LabelsView lv_ask_question;
    private TextView tv_commit_ask_question;
    private EditText et_subject_classification ;
    private TextView tv_click_change ;
    private TextView et_subject_classification_tip ;
    private EditText et_ask_question_title;
    private EditText et_ask_question_detail ;
    private TextView tv__ask_question_title ;
    private TextView tv_ask_question_detail ;
    private CheckBox cb_niming ;
    private ActionBar tv_ask_question ;

    /**
     * Labels currently shown in lv_ask_question: top-level categories before a tap, subcategories
     * after it.
     */
    private List<LabelsDto> listData = new ArrayList<>();
    /**
     * Subcategory entities of the chosen category, index-aligned with listData so that selected
     * label positions can be mapped back to entities in commitAsk.
     */
    private List<BasicSupportData.forumSecondEntity> list = new LinkedList<>();

    /**
     * Set once a top-level category has been tapped and cleared by the change button; commitAsk
     * refuses to submit while it is false.
     */
    private boolean flag = false ;

    @Override
    public void initView() {
        lv_ask_question = findViewById(R.id.lv_ask_question);
        tv_commit_ask_question = findViewById(R.id.tv_commit_ask_question);
        et_subject_classification = findViewById(R.id.et_subject_classification);
        tv_click_change = findViewById(R.id.tv_click_change);
        et_subject_classification_tip = findViewById(R.id.et_subject_classification_tip);
        et_ask_question_title = findViewById(R.id.et_ask_question_title);
        et_ask_question_detail = findViewById(R.id.et_ask_question_detail);
        tv__ask_question_title = findViewById(R.id.tv__ask_question_title);
        tv_ask_question_detail = findViewById(R.id.tv_ask_question_detail );
        cb_niming = findViewById(R.id.cb_niming);
        tv_ask_question = findViewById(R.id.tv_ask_question);
    }

    @Override
    public void initData() {

        initSecondClassify();

    }

    /**
     * Resets the screen to top-level selection. It empties the category text, hides the change
     * button (INVISIBLE keeps its layout space) and the tip (GONE drops it), then rebuilds the
     * labels from the forum map, using each value as the title and each key as the id.
     */
    private void initSecondClassify() {
        listData.clear();
        et_subject_classification.setText("");
        et_subject_classification.setHint("请选择一个分类");
        tv_click_change.setVisibility(View.INVISIBLE);
        et_subject_classification_tip.setVisibility(View.GONE);

        for (Map.Entry<String, String> entry : App.getSupportData().getForum().entrySet()) {
            listData.add(new LabelsDto(entry.getValue(), entry.getKey()));
        }

        lv_ask_question.setLabels(listData, (label, position, data) -> data.getLabelTitle());

        // Tapping a top-level label loads that category's subcategories and replaces this
        // listener, so the top-level list is only navigated once until the change button resets
        // it.
        lv_ask_question.setOnLabelClickListener((label, data, position) -> {
            initSecondClassifys(listData.get(position).getLabelId());
            et_subject_classification.setText(listData.get(position).getLabelTitle());
            flag = true ;
        });

        lv_ask_question.setSelectType(LabelsView.SelectType.MULTI);

    }

    /**
     * Fills list with the subcategories under id. If no key matches, list is left empty.
     */
    private void initSecondClassifys(String  id) {
        tv_click_change.setVisibility(View.VISIBLE);
        et_subject_classification_tip.setVisibility(View.VISIBLE);

        listData.clear();
        flag = true ;
        // A fresh list is used so that a category with no matching key ends up empty instead of
        // keeping the previous category's entries; when a key does match, list refers to the map's
        // own list rather than a copy.
        list = new LinkedList<>();
        for (Map.Entry<String, List<BasicSupportData.forumSecondEntity>> entry : App.getSupportData().getForumSecond().entrySet()) {
            if (id.equals(entry.getKey())){
                list = entry.getValue() ;
            }
        }
        // Each subcategory becomes a label titled with its classname, in the same order as list,
        // which keeps label positions valid as indexes into list.
        for (BasicSupportData.forumSecondEntity detail : list) {
            listData.add(new LabelsDto(detail.getClassname(), detail.getId()));
        }

        lv_ask_question.setLabels(listData, (label, position, data) -> data.getLabelTitle());

        // The no-op listener replaces the top-level listener, so tapping a subcategory only
        // toggles its selection.
        lv_ask_question.setOnLabelClickListener((label, data, position) -> {

        });

        // Multi-select lets the user pick several subcategories; the one-to-four limit is enforced
        // only in commitAsk.
        lv_ask_question.setSelectType(LabelsView.SelectType.MULTI);

    }

    @Override
    public void initEvent() {
        tv_commit_ask_question.setOnClickListener(view -> commitAsk());

        // The reset clears flag after rebuilding the top-level labels, so the user has to pick a
        // category again before submitting.
        tv_click_change.setOnClickListener(view -> {
            initSecondClassify();
            flag = false ;
        });

        initInputlisteners();

        // The left action-bar button closes the screen; the right one does nothing.
        tv_ask_question.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

    }

    private void initInputlisteners() {
        // Each input is handed to PageUtils with its companion text view, using 50 for the title
        // and 500 for the detail.
        PageUtils.initInputlistener(et_ask_question_title,tv__ask_question_title,50);
        PageUtils.initInputlistener(et_ask_question_detail,tv_ask_question_detail,500);
    }


    /**
     * Checks run in a fixed order and stop at the first failure: empty trimmed title, empty
     * trimmed detail, no category tapped, then the number of selected subcategories. For example,
     * five selected labels fail with the more-than-four message, and zero fail with the 1~4
     * message.
     */
    private void commitAsk() {
        String title = et_ask_question_title.getText().toString().trim() ;
        String detail = et_ask_question_detail.getText().toString().trim() ;

        if (TextUtils.isEmpty(title)){
            ToastUtils.showShort("请填写问题标题");
            return;
        }

        if (TextUtils.isEmpty(detail)){
            ToastUtils.showShort("请填写你的问题描述");
            return;
        }

        if (!flag){
            ToastUtils.showShort("请选择一个分类");
            return;
        }

        if (lv_ask_question.getSelectLabels().size() == 0){
            ToastUtils.showShort("请选择1~4个分类");
            return;
        }

        if (lv_ask_question.getSelectLabels().size() > 4){
            ToastUtils.showShort("分类总数不能大于4个");
            return;
        }

        // Each selected label position is looked up in list. The classnames are collected for the
        // request, and parentId is overwritten on every pass, so the last selected entry's
        // parent_id is what gets sent.
        List<String> list1 = new LinkedList<>() ;
        String parentId = "";
        for (int i = 0; i < lv_ask_question.getSelectLabels().size(); i++) {
            list1.add(list.get(lv_ask_question.getSelectLabels().get(i)).getClassname()) ;
            parentId =list.get(lv_ask_question.getSelectLabels().get(i)).getParent_id();
        }

        // The anonymity checkbox is sent as "1" when checked and "0" otherwise. On success a
        // "data" broadcast goes out and the new topic id is passed to
        // QuestionAndAnswerDetailActivity under the "data" extra; this screen stays open behind
        // it.
        ForumApi.addTopics(title,detail,(cb_niming.isChecked()?"1":"0"),parentId,list1).then(entity -> {
            PageUtils.sendBroadcasts(this, "data");
            ToastUtils.showShort("发布成功");
            Intent intent = new Intent(this, QuestionAndAnswerDetailActivity.class);
            intent.putExtra("data", entity.getTopic_id());
            startActivity(intent);
        });

    }
}

/*
 * A screen for reviewing a consult order: a star rating, one or more tags and a text, optionally
 * sent anonymously. initData builds the tag list from App.getSupportData().getFlag() and reads the
 * product id and order code from the intent. initEvent wires the stars, the text counter, submit
 * and back. initCommit validates, builds a map and posts it through MallApi.addCommentAdvisory,
 * then closes the screen and switches the advisory list's tab on success.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.common.utils.StarBar;
import net.sytazo.yuyueling.util.common.LabelsDto;
import net.sytazo.common.controls.ActionBar;

public class AddCommentAdvisoryActivity extends NormalActivity {
    public AddCommentAdvisoryActivity() {
        super(R.layout.activity_add_comment_advisory);
    }


    private StarBar starBar;
    private TextView tv_add_comment_score,tv_add_comment_advisory_commit;
    private LabelsView lv_ask_question;
    private EditText et_add_comment_advisory;
    private TextView tv_add_comment_advisory_count;
    private ActionBar tv_add_comment_advisory;

    /**
     * Kept in the same order as the labels handed to LabelsView, so selected positions index
     * straight back into it.
     */
    private List<LabelsDto> list;
    private CheckBox cb_niming;

    private String product_id,order_code;
    /**
     * Written by the star listener and read at submit; it holds a single element.
     */
    private int [] product_score;

    @Override
    public void initView() {
        tv_add_comment_advisory = (ActionBar) findViewById(R.id.tv_add_comment_advisory);
        starBar = findViewById(R.id.starBar);
        tv_add_comment_score = findViewById(R.id.tv_add_comment_score);
        lv_ask_question = findViewById(R.id.lv_add_comment_advisory);
        et_add_comment_advisory = findViewById(R.id.et_add_comment_advisory);
        tv_add_comment_advisory_count = findViewById(R.id.tv_add_comment_advisory_count);
        tv_add_comment_advisory_commit = findViewById(R.id.tv_add_comment_advisory_commit);
        cb_niming = findViewById(R.id.cb_niming);

        TextView textView = findViewById(R.id.textView330);
        textView.setOnClickListener(view -> {

        });
    }

    @Override
    public void initData() {
        tv_add_comment_advisory.setTitleBold();

        Intent intent = getIntent();
        if (intent !=null){
            // "data" carries the product id and "code" the order code; both stay null without an
            // intent.
            product_id = intent.getStringExtra("data");
            order_code = intent.getStringExtra("code");
        }

        list = new LinkedList<>();
        // One label is made per flag entry, in the map's iteration order.
        for (Map.Entry<String, String> flaglist : App.getSupportData().getFlag().entrySet()) {
            list.add(new LabelsDto(flaglist.getValue(),flaglist.getKey()));
        }
        lv_ask_question.setLabels(list,(label, position, data) -> data.getLabelTitle());
        lv_ask_question.setOnLabelClickListener((label, data, position) -> {

        });
        // Multi-select lets several tags be chosen; getSelectLabels returns their positions.
        lv_ask_question.setSelectType(LabelsView.SelectType.MULTI);

    }

    @Override
    public void initEvent() {
        // Integer marks make the stars snap to whole values.
        starBar.setIntegerMark(true);
        starBar.setStarMark(3.6f);
        starBar.setCanClick(true);

        // A one-element array lets the listener lambda write the score. It starts from the mark
        // shown on the stars, until the user changes the rating.
        product_score = new int[] {starBar.getStarMark().intValue()};
        starBar.setOnStarChangeListener(mark -> {
            tv_add_comment_score.setText(mark+"");
            // The cast truncates any fraction, so a mark of 4.0 becomes 4.
            product_score[0] = (int) mark;
        });

        // Hooks the text field to the count label, with 150 as the limit.
        PageUtils.initInputlistener(et_add_comment_advisory,tv_add_comment_advisory_count,150);

        tv_add_comment_advisory_commit.setOnClickListener(view -> {
            initCommit();
        });

        tv_add_comment_advisory.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /**
     * Checks the tags first, then the content, and stops at the first one missing.
     */
    private void initCommit() {
        Map<String ,Object> map = new HashMap<>();
        String content = et_add_comment_advisory.getText().toString().trim();
        List<String > flags = new ArrayList<>();
        // "1" sends the review as hidden (anonymous), "0" as public.
        String is_hidden = cb_niming.isChecked()?"1":"0";

        if (lv_ask_question.getSelectLabels().size()==0){
            ToastUtils.showShort("请选择至少一个标签");
            return;
        }

        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("请填写订单评价！");
            return;
        }

        // Turns each selected position into that label's id for the "flags" list.
        for (Integer index:lv_ask_question.getSelectLabels()) {
            flags.add(list.get(index).getLabelId());
        }
        map.put("content",content);
        map.put("flags",flags);
        map.put("product_score",product_score[0]);
        map.put("is_hidden",is_hidden);
        map.put("order_code",order_code);
        map.put("product_id",product_id);
        // The single star rating is sent as the product, service and transport scores alike.
        map.put("service_score",product_score[0]);
        map.put("transport_score",product_score[0]);

        MallApi.addCommentAdvisory(map).then(o->{
            ToastUtils.showShort("评价成功");
            // finish only schedules the close, so the tab switch below still runs in this
            // callback.
            finish();

            // Only while State.advisoryActivity is set; its tab layout needs at least five tabs for
            // getTabAt(4).
            if (State.advisoryActivity != null && State.advisoryActivity.tl_advisory_tablayout != null){
                State.advisoryActivity.tl_advisory_tablayout.getTabAt(4).select();
            }

        });

    }
}

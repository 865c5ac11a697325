/*
 * Lets a user write a text comment on a product and post it. initView binds the action bar, the
 * comment field and the counter view, then reads the product id and a code from the launching
 * Intent, and initEvent wires the counter and the action bar buttons. Tapping the right-hand
 * button hides the keyboard and opens a bottom confirmation dialog. Confirming non-blank text
 * calls MallApi.addComment with both Intent values. On success the screen closes, the details
 * screen held in State reloads and a refresh broadcast goes out; cancelling the dialog closes the
 * screen without posting.
 */
package net.sytazo.yuyueling.activity.main.course;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.entity.CommentEntity;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.network.response.BaseRsp;
import net.sytazo.common.controls.ActionBar;

/**
 * 评论
 */
public class CommentsActivity extends NormalActivity {
    public CommentsActivity() {
        super(R.layout.activity_comments);
    }

    private ActionBar tv_comment;
    private EditText et_practice_background;
    private TextView tv_bg_detail;
    /**
     * Read from the "product_id" extra and passed unchanged to addComment, so it is null when the
     * extra is absent.
     */
    private String product_id;
    /**
     * Set only when the "data" extra is non-empty; otherwise it stays null and null is what
     * addComment receives.
     */
    private String spcode;

    @Override
    public void initView() {
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment.setTitleBold();
        tv_comment.setRightTextSize(17);
        et_practice_background = findViewById(R.id.et_comment);
        tv_bg_detail = findViewById(R.id.tv_input_number);
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            product_id = intent.getStringExtra("product_id");
            // A missing or empty "data" extra returns early; product_id has already been read on
            // the line above, so it is set either way.
            if (TextUtils.isEmpty(data)){
               return;
            }else {
                spcode=data;
            }
        }
    }

    @Override
    public void initEvent() {
        initInput();
        initTitle();
    }

    private void initTitle() {
        tv_comment.setRightText("发布", null);
        tv_comment.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The keyboard is closed before the dialog opens, so it is not left up over the
                // bottom-anchored dialog.
                KeyboardUtils.hideSoftInput(CommentsActivity.this);
                initDialog();
            }
        });

    }

    private void initDialog() {
        Dialog passportDialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.sure_change_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        // Cancel both dismisses the dialog and finishes the activity, so the typed text is
        // discarded and nothing is posted.
        cancel.setOnClickListener(v->{
            //取消点击事件
            passportDialog.dismiss();
            finish();
        });
        sure.setOnClickListener(v->{
            //确定点击事件
            String edContent = et_practice_background.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input is rejected too; the dialog
            // stays open and only a toast is shown.
            if(TextUtils.isEmpty(edContent)){
                ToastUtils.showShort("评论不能为空！");
            }else{
                // The dialog closes before the request is sent; if the request fails, the activity
                // and the typed text remain.
                passportDialog.dismiss();
                releaseComment(edContent);
            }
        });
        passportDialog.setContentView(view);
        Window window = passportDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // getWidth gives the display width in pixels; for example, 1080 px gives a dialog 1026 px
        // wide after the 0.95 factor below.
        int width = defaultDisplay.getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (width * 0.95);
        // With bottom gravity, y is an offset from the bottom edge, so the dialog sits 20 px above
        // it.
        lp.y = 20;
        window.setAttributes(lp);
        passportDialog.show();
    }

    /**
     * After addComment succeeds, the activity closes, the details page reloads and the refresh
     * broadcast goes out. On failure a toast is shown and the screen stays open.
     */
    private void releaseComment(String s) {
        MallApi.addComment(product_id,spcode,s).then(
                (CommentEntity entity)->{
                    ToastUtils.showShort("评论成功！");
                    // finish only schedules closing, so the activity can still be passed as the
                    // context for the broadcast below.
                    finish();
                    // The details screen is refreshed only if State still holds a reference to it;
                    // otherwise this step is skipped.
                    if (State.courseDetailsActivity != null) State.courseDetailsActivity.initRequest();
                    PageUtils.sendBroads(this, "comment","toRefreshCommentList");
                }).error(
                (BaseRsp rsp) ->{
                    ToastUtils.showShort("评论失败！");
                }
                );
    }


    private void initInput() {
        // Links the comment field to the counter view, with 600 as the limit argument.
        PageUtils.initInputlistener(et_practice_background, tv_bg_detail, 600);
    }

    /**
     * Left empty; all setup happens in initView and initEvent.
     */
    @Override
    public void initData() {


    }
}

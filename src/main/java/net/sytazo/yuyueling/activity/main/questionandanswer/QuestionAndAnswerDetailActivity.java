/*
 * Shows one forum question's detail page: the topic id comes from the launching Intent, two answer
 * tabs are built in a ViewPager2, and then the topic detail is fetched to fill the header, tags,
 * expandable description and the like and collect buttons. initView binds every view, and initData
 * then runs getIntentData before initBaseData, so the id is known before the detail request is
 * made. Everything that needs the fetched data is wired inside the request's success callback: the
 * title bar, the header and the answer input. Like and collect toggles change their counts on
 * screen at once and undo the change if the request fails. Tapping the input opens a bottom dialog
 * for posting an answer of up to 250 characters, which sends a broadcast when it succeeds.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.course.likebutton.LikeButton;
import net.sytazo.yuyueling.activity.main.course.likebutton.OnLikeListener;
import net.sytazo.yuyueling.activity.main.course.likebutton.Utils;
import net.sytazo.yuyueling.activity.personalcenter.entity.TopicsEntity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.network.ForumApi;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.TimeUtils;
import net.sytazo.common.controls.ActionBar;

/**
 * 问答详情
 */
public class QuestionAndAnswerDetailActivity extends NormalActivity {
    /**
     * Passes the layout resource to the base class; every view looked up in initView comes from
     * this layout.
     */
    public QuestionAndAnswerDetailActivity() {
        super(R.layout.activity_question_and_answer_detail);
    }


    //标题栏
    private ActionBar tv_title_question_answer_detail;
    //提问者头像
    private RoundedImageView iv_detail_answer_img;
    //提问者名字
    private TextView tv_asker_name;
    //发布日期
    private TextView tv_asker_sendtime;
    //阅读量
    private TextView tv_view_count;
    //标题
    private TextView tv_asker_title;
    //标签
    private FlexboxLayout fl_asker_label;
    //标签切换
    private TabLayout tl_qa;
    //所有回答、专家回答
    private ViewPager2 vp_question_and_answer;
    //评论
    private TextView tv_input;
    //tab TextView
    private TextView tv_tab_title;
    //收藏
    private LikeButton lb_collection;
    //点赞
    private LikeButton likeButton2;
    //点赞数
    private TextView tv_like_count;
    //收藏数
    private TextView tv_answer_collection_count;

    //内容
    private TextView tv_container;
    //提问
    private ImageView iv_ask_question;
    //item
    private ConstraintLayout constraintLayout41;
    //话题id
    private String id;
    private Context context = this;
    private String token;
    /**
     * True when the current user's token is empty, meaning no logged-in session token is present.
     */
    private boolean flag_;
    /**
     * Starts as an empty entity and is replaced by the fetched detail in initBaseData; the like,
     * collect, share and answer actions all read its id.
     */
    private TopicsEntity _data = new TopicsEntity();

    /**
     * Static, so it is shared by every instance and holds the id of the most recently opened
     * detail screen, set together with id in getIntentData.
     */
    public static String ids;
    @Override
    public void initView() {
        tv_title_question_answer_detail = findViewById(R.id.tv_title_question_answer_detail);
        iv_detail_answer_img = findViewById(R.id.iv_detail_answer_img);
        tv_asker_name = findViewById(R.id.tv_asker_name);
        tv_asker_sendtime = findViewById(R.id.tv_asker_sendtime);
        tv_view_count = findViewById(R.id.tv_view_count);
        tv_asker_title = findViewById(R.id.tv_asker_title);
        fl_asker_label = findViewById(R.id.fl_asker_label);
        vp_question_and_answer = findViewById(R.id.vp_asker);
        tl_qa = findViewById(R.id.tabLayout);
        tv_input = findViewById(R.id.tv_input);
        context = this;
        tv_container = findViewById(R.id.tv_ask_question_text);
        iv_ask_question = findViewById(R.id.iv_ask_question);
        lb_collection = findViewById(R.id.lb_collection);
        constraintLayout41 = findViewById(R.id.constraintLayout41);
        likeButton2 = findViewById(R.id.likeButton2);
        tv_like_count = findViewById(R.id.tv_like_count);
        tv_answer_collection_count = findViewById(R.id.tv_answer_collection_count);
    }

    @Override
    public void initData() {
        // getIntentData must run first so that id is set before initBaseData sends it in the
        // detail request.
        getIntentData();
        initBaseData();
    }

    private void initBaseData() {
        token = App.get().getCurrentUser().getToken();
        flag_ = TextUtils.isEmpty(token);
        // The request is asynchronous, so the title bar, share button, answer input and header
        // stay unset until the success callback runs.
        ForumApi.topicsDetail(id).then(entity -> {
            _data = entity;
            //标题点击事件
            initTitleClick();
            try {
                initTopDetail();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
    }

    private void initTopDetail() throws ParseException {
        LoadImageData.getInstance().roundImage(_data.getHeadimg(), iv_detail_answer_img, 999);
        // Anonymous only when is_anonymous is exactly "1"; any other value, including null, shows
        // the nickname.
        tv_asker_name.setText("1".equals(_data.getIs_anonymous()) ? "匿名" : _data.getNickname());
        tv_asker_sendtime.setText(TimeUtils.StringToTime(_data.getCreate_time()));
        tv_view_count.setText(_data.getView_count() + "浏览");
        tv_asker_title.setText(_data.getTitle());
        tv_container.setText(_data.getDescription());
        Utils.add(fl_asker_label, _data.getTopics(), 12);
        // Shown as collected when the value is present and anything except exactly "false".
        lb_collection.setLiked(!TextUtils.isEmpty(_data.getIsCollection()) && !_data.getIsCollection().equals("false"));
        // The bean remembers the description's full line count and whether it is expanded, for the
        // toggle below.
        CheckBox box = findViewById(R.id.checkBox2);
        DataBean bean = new DataBean();
        // The line count is known only after layout, so it is read in a posted task. For example,
        // 8 lines are stored in the bean, the text is clamped to 5 lines and the expand box is
        // shown; 5 lines or fewer hide the box.
        tv_container.post(() -> {
            bean.setMaxLines(tv_container.getLineCount());
            if (tv_container.getLineCount() > 5) {
                box.setVisibility(View.VISIBLE);
                tv_container.setMaxLines(5);
                tv_container.postInvalidate();
            } else {
                box.setVisibility(View.GONE);
            }
        });
        // Checking restores the full line count stored in the bean, and unchecking clamps the text
        // back to 5 lines, switching the label between collapse and full text.
        box.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            bean.setCheckZK(isChecked);
            if (isChecked) {
                box.setText("收起");
                tv_container.setMaxLines(bean.getMaxLines());
                tv_container.postInvalidate();
            } else {
                tv_container.setMaxLines(5);
                tv_container.postInvalidate();
                box.setText("...全文");
            }
        });
        // The listener is already set, so a change of state here goes through the same expand or
        // collapse path.
        box.setChecked(bean.isCheckZK());
        // parseBoolean is true only for "true", ignoring case, so null or any other value shows as
        // not liked, a stricter rule than the collection check above.
        likeButton2.setLiked(Boolean.parseBoolean(_data.getIsLike()));
        // The raw count strings shown here are replaced below by the parsed integers.
        tv_like_count.setText(_data.getLike_count());
        tv_answer_collection_count.setText(_data.getCollection_count());
        //设置点赞数量
        int like = !TextUtils.isEmpty(_data.getLike_count()) ? Integer.parseInt(_data.getLike_count()) : 0;
        tv_like_count.setText(like + "");
        // A one-element array lets the listener change a count captured from this method. For
        // example, 7 becomes 8 on like and goes back to 7 on unlike. The count changes on screen
        // before the request is sent, and is rolled back if the request fails.
        int[] finalLike = {like};
        OnLikeListener onLikeListener = new OnLikeListener() {
            @Override
            public void liked(final LikeButton likeButton) {
                finalLike[0]++;
                tv_like_count.setText(finalLike[0] + "");
                // "1" is sent for like and "2" for unlike, with "3" passed unchanged; only the
                // failure callback is handled, and it undoes the count and the button state.
                ForumApi.changeLikeQuestion(_data.getId(), "1", "3").error(err -> {
                    finalLike[0]--;
                    tv_like_count.setText(finalLike[0] + "");
                    likeButton.setLiked(false);
                    ToastUtils.showShort("操作失败");
                });
            }

            @Override
            public void unLiked(final LikeButton likeButton) {
                finalLike[0]--;
                tv_like_count.setText(finalLike[0] + "");
                ForumApi.changeLikeQuestion(_data.getId(), "2", "3").error(err -> {
                    finalLike[0]++;
                    tv_like_count.setText(finalLike[0] + "");
                    likeButton.setLiked(true);
                    ToastUtils.showShort("操作失败");
                });
            }
        };
        likeButton2.setOnLikeListener(onLikeListener);
        //设置收藏数量
        int collect = !TextUtils.isEmpty(_data.getCollection_count()) ? Integer.parseInt(_data.getCollection_count()) : 0;
        tv_answer_collection_count.setText(collect + "");
        // Uses the same one-element array scheme as the like count. For example, 3 collections
        // become 4 on collect and go back to 3 if the request fails.
        int[] finalLikes = {collect};
        OnLikeListener onLikeListeners = new OnLikeListener() {
            @Override
            public void liked(final LikeButton likeButton) {
                finalLikes[0]++;
                tv_answer_collection_count.setText(finalLikes[0] + "");
                // "1" is sent to collect and "2" to uncollect.
                ForumApi.changeCollection(_data.getId(), "1").error(err -> {
                    finalLikes[0]--;
                    tv_answer_collection_count.setText(finalLikes[0] + "");
                    likeButton.setLiked(false);
                    ToastUtils.showShort("操作失败");
                });
            }

            @Override
            public void unLiked(final LikeButton likeButton) {
                finalLikes[0]--;
                tv_answer_collection_count.setText(finalLikes[0] + "");
                ForumApi.changeCollection(_data.getId(), "2").error(err -> {
                    finalLikes[0]++;
                    tv_answer_collection_count.setText(finalLikes[0] + "");
                    likeButton.setLiked(true);
                    ToastUtils.showShort("操作失败");
                });
            }
        };
        lb_collection.setOnLikeListener(onLikeListeners);
    }

    @Override
    public void initEvent() {
        iv_ask_question.setOnClickListener(view -> {
            // Opens the ask-question screen with no extras.
            startActivity(AskQuestionsActivity.class);
        });
    }

    /**
     * 获取传过来的话题id
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // The id is set only when the "data" extra is non-empty; otherwise id stays null, the tabs
        // are not built, and the detail request is still made with that null id.
        if (null != intent) {
            String dataStr = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(dataStr)) {
                id = dataStr;
                ids = dataStr;
                inits();
            }
        }
    }

    private void inits() {
        // Two fixed pages: position 0 shows all answers, and every other position shows expert
        // answers.
        vp_question_and_answer.setAdapter(new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new AllQuestionAnswerFragment();
                } else {
                    return new ConsultQuestionAnswerFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }

        });
        // The mediator labels the tabs from the position. It is attached only after the adapter is
        // set, because attaching a TabLayoutMediator to a ViewPager2 with no adapter throws.
        TabLayoutMediator mediator = new TabLayoutMediator(tl_qa, vp_question_and_answer, (tab, position) -> {
            if (position == 0) {
                tab.setText("所有回答");
            } else {
                tab.setText("专家回答");
            }
        });
        tl_qa.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The colour changes only for tabs with a custom view; the text-only tabs created
                // by the mediator keep the TabLayout's own colours.
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(getResources().getColor(R.color.black_main));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate their
        // fragments.
        vp_question_and_answer.setOffscreenPageLimit(2);
        mediator.attach();
    }

    private void intiDialog() {
        // A new dialog and view are built on each tap of the input, so no text is kept between
        // openings.
        final Dialog bgSetDialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send_comment, null);
        final EditText etContents = view.findViewById(R.id.et_contents);
        final TextView tv_dialog_send_comment = view.findViewById(R.id.tv_dialog_send_comment);
        etContents.addTextChangedListener(new TextWatcher() {
            // temp holds the latest text from onTextChanged, for the length checks in
            // afterTextChanged.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etContents.getSelectionStart();
                selectionEnd = etContents.getSelectionEnd();
                // Each non-empty edit installs a new send listener that captures the current
                // Editable, so the trimmed text at tap time is what gets posted.
                if (temp.length() > 0) {
                    tv_dialog_send_comment.setTextColor(getResources().getColor(R.color.primary));
                    tv_dialog_send_comment.setOnClickListener(view1 -> {
                        KeyboardUtils.hideSoftInput(getWindow());
                        // The dismiss happens right away and does not wait for the request. The
                        // broadcast and the toast happen only on success.
                        ForumApi.addAnswer(s.toString().trim(), _data.getId()).then(entity -> {
                            PageUtils.sendBroadcasts(QuestionAndAnswerDetailActivity.this, "data");
                            ToastUtils.showShort("评论成功");
                        });
                        bgSetDialog.dismiss();
                    });
                }
                // Past 250 characters, the character before the cursor is removed. For example,
                // typing a 251st character at the end deletes the range 250 to 251, which leaves
                // 250. The setText call runs the watcher again, but 250 no longer passes the
                // check, so it does not repeat.
                if (temp.length() > 250) {
                    ToastUtils.showShort("字数以达到最大限制");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = etContents.getSelectionEnd();
                    etContents.setText(s);
                    etContents.setSelection(tempSelection);
                }
            }
        });
        // The send button does nothing until text is entered and the watcher replaces this
        // listener.
        tv_dialog_send_comment.setOnClickListener(view12 -> {});
        bgSetDialog.setContentView(view);
        Window window = bgSetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Full screen width, with y 0 and bottom gravity, pins the dialog to the bottom edge
        // across the whole screen.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        p.y = 0;
        window.setAttributes(p);     //设置生效
        bgSetDialog.show();
    }

    private void initTitleClick() {
        // Sets the right-hand text of the title bar to share; tapping it calls rightClick below.
        tv_title_question_answer_detail.setRightText("分享", null);
        tv_title_question_answer_detail.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                // The left button closes this screen.
                finish();
            }

            @Override
            public void rightClick() {
                // When is_anonymous is exactly "1", the bundled default avatar is shared.
                // Otherwise the image prefix is joined to headimg.
                PageUtils.intiDialogs(QuestionAndAnswerDetailActivity.this, _data.getId(), _data.getDescription(), "1".equals(_data.getIs_anonymous()) ? "file:///android_asset/images/default_head_img.png" : EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + _data.getHeadimg(), "forum/view?id=");
            }
        });
        tv_title_question_answer_detail.setTitleSize(18);

        // The answer dialog can open only after the detail loads, because this listener is set
        // from the detail callback.
        tv_input.setOnClickListener(view -> intiDialog());
    }

}

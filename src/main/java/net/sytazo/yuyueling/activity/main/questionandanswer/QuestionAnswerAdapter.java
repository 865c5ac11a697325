/*
 * Binds one TopicsEntity into a question-and-answer list row and wires its like, oppose, expand
 * and share controls. The type field picks the layout: 2 hides the title, tags, thumbnails and
 * answer count and shows approve/oppose buttons, while other values show the answer count and a
 * single like button. Like taps update the shown count at once, then call ForumApi and roll the
 * count and button back if the request fails. The share icon opens a bottom dialog whose buttons
 * call Share, which builds a link and sends it through the "wx" share channel. The context field
 * is replaced on every bind and is later used by the dialog and share code.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.text.ParseException;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.course.likebutton.LikeButton;
import net.sytazo.yuyueling.activity.main.course.likebutton.OnLikeListener;
import net.sytazo.yuyueling.activity.main.course.likebutton.Utils;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;
import net.sytazo.yuyueling.activity.personalcenter.entity.TopicsEntity;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.integrated.IShareChannel;
import net.sytazo.common.integrated.IntegratedChannelFactory;
import net.sytazo.common.integrated.ShareMessage;
import net.sytazo.common.integrated.ShareType;
import net.sytazo.yuyueling.network.ForumApi;
import net.sytazo.yuyueling.util.CommonUtil;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.TimeUtils;

public class QuestionAnswerAdapter extends RecyclerViewAdapter<TopicsEntity> {
    /**
     * Picks the row mode: 2 gives the approve/oppose layout, and 1 makes like requests use the
     * answer id rather than the entity id.
     */
    private final int type;
    /**
     * When this equals CANCEL the body shows the entity's description; for any other status it
     * shows the content.
     */
    private final MallOrderStatus orderStatus;

    /**
     * Overwritten with the item view's context on each bindView, so the dialogs and the app check
     * in Share use the context of the last row bound.
     */
    private Context context;
    /**
     * The like listener reads these two fields when it is tapped, not when it is created, so the
     * approve texts set later for type 2 are the ones it shows.
     */
    private String textSuccess;
    private String textFail;


    public QuestionAnswerAdapter(int type, MallOrderStatus orderStatus, Context context) {
        super(R.layout.item_question_and_answer);
        this.type = type;
        this.context = context;
        this.orderStatus = orderStatus;
    }


    /**
     * Called once per row binding; every listener is rebuilt here around this row's data, so a
     * recycled view never keeps handlers from its previous entity.
     */
    @Override
    public void bindView(TopicsEntity entity, View itemView, int position) {
        final TopicsEntity data = entity;
        ImageView mImageView = (ImageView) getView(itemView, R.id.iv_user_qa_icon);
        TextView mQuestionTitle = (TextView) getView(itemView, R.id.tv_question_title);
        TextView tv_qa_list_nickname = (TextView) getView(itemView, R.id.tv_qa_list_nickname);
        FlexboxLayout fl_lable = (FlexboxLayout) getView(itemView, R.id.fl_lable);
        TextView tvSendtime = (TextView) getView(itemView, R.id.tv_sendtime);
        TextView tv_container = (TextView) getView(itemView, R.id.tv_container);
        LinearLayout ll_img_container = (LinearLayout) getView(itemView, R.id.ll_img_container);
        LikeButton like_button = (LikeButton) getView(itemView, R.id.like_button);
        LikeButton lb_fandui = (LikeButton) getView(itemView, R.id.lb_fandui);
        final TextView tv_zan = (TextView) getView(itemView, R.id.tv_zan);
        TextView tv_ellipsis = (TextView) getView(itemView, R.id.tv_ellipsis);
        TextView tv_how_many_answer = (TextView) getView(itemView, R.id.tv_how_many_answer);
        TextView tv_ellipsis1 = (TextView) getView(itemView, R.id.tv_ellipsis);
        TextView tv_ask_question_share = (TextView) getView(itemView, R.id.tv_ask_question_share);
        TextView tvConsult1 = (TextView) getView(itemView, R.id.tv_consult_1);
        TextView tvConsult = (TextView) getView(itemView, R.id.tv_consult_2);
        ImageView iv_consult_1 = (ImageView) getView(itemView, R.id.iv_consult_1);
        ImageView iv_answer_share = (ImageView) getView(itemView, R.id.iv_answer_share);
        // Refreshed here so that intiDialogs and Share, run later from a click, have a live
        // context.
        context = itemView.getContext();
        // true when the user has neither approved nor objected yet
        boolean isNull = false;
        // Boolean.parseBoolean returns false for null or any text other than "true" (ignoring
        // case), so missing flags count as no stance.
        if (!Boolean.parseBoolean(data.getIsApprovals()) && !Boolean.parseBoolean(data.getIsObjections())) {
            isNull = true;
        }
        String isSuccess = "点赞成功";
        String isFail = "取消点赞";
        textSuccess = isSuccess;
        textFail = isFail;
        tv_container.setText(orderStatus.equals(MallOrderStatus.CANCEL) ? data.getDescription() :
                data.getContent());
        // Anonymous posts ("1") use the bundled default avatar instead of the user's image.
        String headImg = "1".equals(data.getIs_anonymous()) ?
                "file:///android_asset/images/default_head_img.png" : data.getHeadimg();
        LoadImageData.getInstance().roundImage(headImg, mImageView, 999);
        mQuestionTitle.setText(data.getTitle());
        tv_qa_list_nickname.setText(TextUtils.isEmpty(data.getNickname()) ? "该用户未设置昵称" : data.getNickname());
        // This replaces the text set just above; anonymous rows show the anonymous label, and
        // others fall back to the no-nickname text when the nickname is empty.
        tv_qa_list_nickname.setText("1".equals(data.getIs_anonymous()) ? "匿名" :
                TextUtils.isEmpty(data.getNickname()) ? "该用户未设置昵称" : data.getNickname());
        boolean isConsult = Boolean.parseBoolean(data.getIs_consult());
        // Type 2 hides the share icon and keeps the oppose button; other types do the opposite.
        if (type == 2) {
            iv_answer_share.setVisibility(View.INVISIBLE);
        } else {
            lb_fandui.setVisibility(View.INVISIBLE);
        }
        if (isConsult) {
            tvConsult1.setVisibility(View.VISIBLE);
            tvConsult.setVisibility(View.VISIBLE);
            iv_consult_1.setVisibility(View.VISIBLE);
        } else {
            tvConsult1.setVisibility(View.GONE);
            tvConsult.setVisibility(View.GONE);
            iv_consult_1.setVisibility(View.GONE);
        }
        int imageSize = 0;
        // Shows at most three thumbnails: 5 images give 3, 2 give 2, and a null list gives 0.
        if (data.getQa_headimgs() != null) {
            imageSize = data.getQa_headimgs().size() >= 3 ? 3 :
                    data.getQa_headimgs().size();
        }
        int like;
        // An empty or null count shows 0; any other value must parse as an integer, or
        // Integer.parseInt throws.
        if (TextUtils.isEmpty(data.getApprovals_count())) {
            like = 0;
        } else {
            like = Integer.parseInt(data.getApprovals_count());
        }
        String zan = "点赞 ";
        tv_zan.setText(zan + like);
        // A one-element array lets the listener lambdas change the count, since captured locals
        // must be effectively final; it lives only for this binding.
        final int[] finalLike = {like};
        // Both callbacks update the count and toast before the request, so the change shows at
        // once; on error they undo the count step and reset the button state.
        OnLikeListener onLikeListener = new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                ToastUtils.showShort(textSuccess);
                finalLike[0] = finalLike[0] + 1;
                if (type == 2) {
                    tv_zan.setText("赞同 " + finalLike[0]);
                } else {
                    tv_zan.setText(zan + finalLike[0]);
                }
                // Sends "1" on like; type 1 targets the answer id, and every other type targets
                // the entity id.
                ForumApi.changeLikeQuestion(type == 1 ? data.getAnswer_id() : data.getId(), "1", "4")
                        .then(res -> {
                                    // In type 2 a successful approve hides the oppose controls, so
                                    // only one stance stays visible.
                                    if (type == 2) {
                                        tv_ask_question_share.setVisibility(View.GONE);
                                        lb_fandui.setVisibility(View.GONE);
                                    }
                                }
                        )
                        .error(err -> {
                            // Rolls back the optimistic +1, e.g. 7 shown after a tap returns to 6,
                            // and unchecks the button.
                            finalLike[0] = finalLike[0] - 1;
                            tv_zan.setText((type == 2 ? "赞同 " : zan) + finalLike[0]);
                            likeButton.setLiked(false);
                            ToastUtils.showShort("操作失败");
                        });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                ToastUtils.showShort(textFail);
                finalLike[0] = finalLike[0] - 1;
                if (type == 2) {
                    tv_zan.setText("赞同 " + finalLike[0]);
                } else {
                    tv_zan.setText(zan + finalLike[0]);
                }
                // Sends "2" on unlike; in type 2 a success brings the oppose controls back.
                ForumApi.changeLikeQuestion(type == 1 ? data.getAnswer_id() : data.getId(), "2", "4")
                        .then(res -> {
                                    if (type == 2) {
                                        lb_fandui.setVisibility(View.VISIBLE);
                                        tv_ask_question_share.setVisibility(View.VISIBLE);
                                    }
                                }
                        )
                        .error(err -> {
                            // Rolls back the optimistic -1 and checks the button again.
                            finalLike[0] = finalLike[0] + 1;
                            tv_zan.setText((type == 2 ? "赞同 " : zan) + finalLike[0]);
                            likeButton.setLiked(true);
                            ToastUtils.showShort("操作失败");
                        });
            }
        };
        like_button.setOnLikeListener(onLikeListener);

        // Recycled rows still hold the thumbnails of their previous entity, so they are cleared
        // before adding new ones; otherwise images would pile up.
        ll_img_container.removeAllViews();
        for (int i = 0; i < imageSize; i++) {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            // Inflated without a parent and then added to the container.
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.item_imgs, null);
            ImageView image_icon = layout.findViewById(R.id.image_icon);
            LoadImageData.getInstance().roundImage(data.getQa_headimgs().get(i), image_icon, 999);
            ll_img_container.addView(layout);
        }
        CheckBox checkBox_zhankai = (CheckBox) getView(itemView, R.id.check_zhankai);

        // Holds the full line count and the expanded flag for this binding only; a new bean is
        // made on every bind.
        DataBean dataBean = new DataBean();
        // collapse long text to 5 lines once it has been laid out
        tv_container.post(() -> {
            dataBean.setMaxLines(tv_container.getLineCount());
            if (tv_container.getLineCount() > 5) {
                checkBox_zhankai.setVisibility(View.VISIBLE);
                tv_container.setMaxLines(5);
                tv_container.postInvalidate();
            } else {
                checkBox_zhankai.setVisibility(View.GONE);
            }
        });
        // Checked expands to the saved full line count and shows the collapse label; unchecked
        // returns to 5 lines with the full-text label.
        checkBox_zhankai.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dataBean.setCheckZK(isChecked);
            if (isChecked) {
                checkBox_zhankai.setText("收起");
                tv_container.setMaxLines(dataBean.getMaxLines());
                tv_container.postInvalidate();
            } else {
                tv_container.setMaxLines(5);
                tv_container.postInvalidate();
                checkBox_zhankai.setText("...全文");
            }
        });
        // Registered after the listener, so if this changes the checkbox state the listener runs
        // and applies the matching line limit.
        checkBox_zhankai.setChecked(dataBean.isCheckZK());
        Utils.add(fl_lable, data.getTopics(), 12);
        // On a ParseException the stack trace is printed and the send-time text is not set.
        try {
            tvSendtime.setText(TimeUtils.handleDatePrecise(data.getCreate_time().trim()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Tapping the nickname hands this row's entity and the tapped view to onItemClick.
        tv_qa_list_nickname.setOnClickListener(v -> onItemClick(data, v));
        // Type 2 hides the question parts and uses the approve drawables, texts and count label
        // instead of the like ones.
        if (type == 2) {
            mQuestionTitle.setVisibility(View.GONE);
            fl_lable.setVisibility(View.GONE);
            ll_img_container.setVisibility(View.GONE);
            tv_ellipsis.setVisibility(View.GONE);
            tv_how_many_answer.setVisibility(View.GONE);
            like_button.setLikeDrawableRes(R.drawable.agree);
            like_button.setUnlikeDrawableRes(R.drawable.agree_normal);
            isSuccess = "已赞同";
            isFail = "已取消";
            textSuccess = isSuccess;
            textFail = isFail;
            String zans = "赞同 ";
            tv_zan.setText(zans + like);
            tv_ask_question_share.setText("反对");
            // The same listener is registered again; its label and toast texts now come from the
            // approve values set just above.
            like_button.setOnLikeListener(onLikeListener);
        } else {
            // As with the approvals count, an empty or null value shows 0.
            int t = TextUtils.isEmpty(data.getAnswers_count()) ? 0 : Integer.parseInt(data.getAnswers_count());
            tv_how_many_answer.setText(t + "人回答");
            // The ellipsis appears only when there are more than three answers: 4 shows it, and 3
            // or fewer hide it.
            if (t <= 3) {
                tv_ellipsis1.setVisibility(View.GONE);
            } else {
                tv_ellipsis1.setVisibility(View.VISIBLE);
            }
            tv_ask_question_share.setOnClickListener(v -> {
            });
        }

        if (type == 2) {
            // Only applies when the user has a stance: approved shows the approve controls,
            // objected shows the objection controls. With no stance, both sets of controls
            // are shown.
            if (!isNull) {
                like_button.setVisibility(Boolean.parseBoolean(data.getIsApprovals()) ?
                        View.VISIBLE : View.GONE);
                tv_zan.setVisibility(Boolean.parseBoolean(data.getIsApprovals()) ?
                        View.VISIBLE : View.GONE);
                lb_fandui.setVisibility(Boolean.parseBoolean(data.getIsApprovals()) ?
                        View.GONE : View.VISIBLE);
                tv_ask_question_share.setVisibility(Boolean.parseBoolean(data.getIsApprovals()) ?
                        View.GONE : View.VISIBLE);
            } else {
                like_button.setVisibility(View.VISIBLE);
                tv_zan.setVisibility(View.VISIBLE);
                lb_fandui.setVisibility(View.VISIBLE);
                tv_ask_question_share.setVisibility(View.VISIBLE);
            }
            // The objection flag is read with parseBoolean, which ignores case, while the approval
            // flag must match "true" exactly.
            lb_fandui.setLiked(!TextUtils.isEmpty(data.getIsObjections()) && Boolean.parseBoolean(data.getIsObjections()));
            like_button.setLiked(!TextUtils.isEmpty(data.getIsApprovals()) && "true".equals(data.getIsApprovals()));
            // The oppose button keeps no count; it always targets the entity id with "5", hides
            // the approve controls on success and shows them again after an un-oppose. On failure
            // it resets only its own checked state.
            lb_fandui.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    ForumApi.changeLikeQuestion(data.getId(), "1", "5")
                            .then(res -> {
                                like_button.setVisibility(View.GONE);
                                tv_zan.setVisibility(View.GONE);
                            })
                            .error(err -> {
                                likeButton.setLiked(false);
                                ToastUtils.showShort("操作失败");
                            });
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    ForumApi.changeLikeQuestion(data.getId(), "2", "5")
                            .then(res -> {
                                like_button.setVisibility(View.VISIBLE);
                                tv_zan.setVisibility(View.VISIBLE);
                            })
                            .error(err -> {
                                likeButton.setLiked(true);
                                ToastUtils.showShort("操作失败");
                            });
                }
            });
        } else {
            // Non-type-2 rows read their liked state from getIs_approvals, a different field from
            // the getIsApprovals used for type 2.
            like_button.setLiked(!TextUtils.isEmpty(data.getIs_approvals()) && "true".equals(data.getIs_approvals()));
        }
        // The share title is the description; the image is the default asset for anonymous posts,
        // or the image prefix joined with the user's head image path.
        iv_answer_share.setOnClickListener(v -> {
            intiDialogs(data.getId(), data.getDescription(), "1".equals(data.getIs_anonymous()) ?
                    "file:///android_asset/images/default_head_img.png" :
                    EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() +
                            data.getHeadimg());
        });
    }

    /**
     * Builds the same full-width bottom share sheet as intiDialogs, but without any click
     * handlers.
     */
    private void intiDialog() {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        bottomDialog.setContentView(view);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        int width = defaultDisplay.getWidth();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.y = 0;
        //将属性设置给窗口
        window.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Builds a bottom share sheet: close dismisses it, the moments button calls Share with 1, and
     * the friends button calls Share with 0. The window is then set to the full display width and
     * placed flush at the bottom before it is shown.
     */
    public void intiDialogs(String code, String share_title, String share_img_url) {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        TextView tv_close_dialog = (TextView) view.findViewById(R.id.tv_close_dialog);
        DrawableTextView dt_copy_url = (DrawableTextView) view.findViewById(R.id.dt_copy_url);
        DrawableTextView dt_share_wechat_circle = (DrawableTextView) view.findViewById(R.id.dt_share_wechat_circle);
        DrawableTextView dt_wechat_friends = (DrawableTextView) view.findViewById(R.id.dt_wechat_friends);
        TextView imageView108 = (TextView) view.findViewById(R.id.imageView108);

        tv_close_dialog.setOnClickListener(v -> bottomDialog.dismiss());
        dt_share_wechat_circle.setOnClickListener(v -> {
            Share(code, share_title, share_img_url, 1);

        });
        dt_wechat_friends.setOnClickListener(v -> {
            Share(code, share_title, share_img_url, 0);
        });
        bottomDialog.setContentView(view);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        int width = defaultDisplay.getWidth();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Matching the display width makes the sheet span the screen, and y 0 keeps it against the
        // bottom edge.
        lp.width = width;
        lp.y = 0;
        //将属性设置给窗口
        window.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Builds a link to the forum view page for the given id and shares it. If no "wx" channel is
     * registered or the app check fails, it only shows the not-installed toast.
     */
    public void Share(String code, String share_title, String share_img_url, int shareTo) {
        IShareChannel wxShareChannel = IntegratedChannelFactory.INSTANCE.getShareChannel("wx");
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.href = State.URL + "forum/view?id=" + code;
        shareMessage.type = "10";
        shareMessage.title = share_title;
        if (wxShareChannel != null && CommonUtil.isWeixinAvilible(context)) {
            // shareTo 1 selects the timeline scene and any other value selects the session scene;
            // the callback logs the message and shows a success or failure toast.
            wxShareChannel.share(shareMessage, shareTo == 1 ? ShareType.WXSceneTimeline : ShareType.WXSceneSession, (msg, isSuccess) -> {
                Log.d("PAY CALL", msg);
                if (isSuccess) {
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("分享失败");
                }
            });
        } else {
            ToastUtils.showShort("检测到未安装微信，请先安装微信！");
        }
    }
}

/*
 * Builds the personal-center screen from the fragment_main_mine layout. initView binds the views
 * and pads the header by the status bar height. initEvent wires the click handlers and the header
 * fade on scroll. initData inflates two rows of shortcut tiles and the invite-code and QR-code
 * links. Sticky EventBus messages drive the profile header: login or refresh messages that carry a
 * MemberEntity fill in the name, avatar and counts, and a logout message restores the
 * placeholders. Tile clicks are routed by their title text through myCenterItemOnclick to the
 * matching activity.
 */
package net.sytazo.yuyueling.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.EventBusMessage;
import net.sytazo.yuyueling.EventBusRegister;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.SessionUser;
import net.sytazo.yuyueling.activity.SettingActivity;
import net.sytazo.yuyueling.activity.base.LoginActivity;
import net.sytazo.yuyueling.activity.personalcenter.AdvisoryActivity;
import net.sytazo.yuyueling.activity.personalcenter.CourseActivity;
import net.sytazo.yuyueling.activity.personalcenter.EvaluationActivity;
import net.sytazo.yuyueling.activity.personalcenter.MyAttentionActivity;
import net.sytazo.yuyueling.activity.personalcenter.MyCollectionActivity;
import net.sytazo.yuyueling.activity.personalcenter.OrderActivity;
import net.sytazo.yuyueling.activity.personalcenter.RedEnvelopeCouponsActivity;
import net.sytazo.yuyueling.activity.personalcenter.ShippingActivity;
import net.sytazo.yuyueling.activity.personalcenter.StatementAddExpertActivity;
import net.sytazo.yuyueling.activity.personalcenter.activity.CertificationActivity;
import net.sytazo.yuyueling.activity.personalcenter.activity.FeedbackActivity;
import net.sytazo.yuyueling.activity.personalcenter.balance.BalanceActivity;
import net.sytazo.yuyueling.base.BaseFragment;
import net.sytazo.yuyueling.controls.MyScrollView;
import net.sytazo.yuyueling.entity.MemberEntity;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.yuyueling.network.ConsultApi;
import net.sytazo.yuyueling.util.DialogUtils;
import net.sytazo.yuyueling.util.InfoDialog;
import net.sytazo.yuyueling.util.LoadImageData;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心fragment
 */
@EventBusRegister
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These view references are assigned in initView; the handlers and event callbacks below
     * dereference them, so they would hit null if run before initView.
     */
    private TextView tv_username;
    private TextView tv_introduction;
    private ImageView iv_head_img;
    private ImageView iv_setting;
    private ConstraintLayout cl_attention;
    private LinearLayout ll_status_bar_container;
    private ConstraintLayout cl_collection;
    private TextView tv_feed;
    private TextView tv_about_us;
    private MyScrollView scrollView;
    private TextView tv_attention_count;
    private TextView tv_visible_count;
    private TextView tv_fans_count;
    private TextView tv_collection_count;

    /**
     * Delegates with contentNoPadding set to false.
     */
    public MineFragment() {
        this(false);
    }

    public MineFragment(Boolean contentNoPadding) {
        super(R.layout.fragment_main_mine, contentNoPadding);
    }

    /**
     * With checkLogin true and an invalid session the user is sent to LoginActivity instead; with
     * checkLogin false SettingActivity always opens. The settings icon passes false, while the
     * name, introduction and avatar pass true.
     */
    private void toSettingPage(boolean checkLogin) {
        if (checkLogin && !this.getCurrentUser().isValid()) {
            this.startActivity(LoginActivity.class);
        } else {
            this.startActivity(SettingActivity.class);
        }
    }

    /**
     * Reads the session held by the App singleton, so each call sees the current login state.
     */
    private SessionUser getCurrentUser() {
        return App.get().getCurrentUser();
    }

    /**
     * Because the subscription is sticky, EventBus delivers the last posted EventBusMessage when
     * the fragment subscribes, so a login that happened earlier still fills the header.
     */
    @Override
    @Subscribe(sticky = true)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.getBusTag()) {
            case TAG_SESSION_USER_LOGIN:
            case TAG_SESSION_USER_REFRESH: {
                // Only a MemberEntity payload updates the header; any other payload leaves the
                // display unchanged.
                Object data = event.getData();
                if (data instanceof MemberEntity) {
                    this.onSessionUserLogin((MemberEntity) data);
                }
                break;
            }
            case TAG_SESSION_USER_LOGOUT:
                this.onSessionUserLogout();
                break;
        }
    }

    /**
     * Copies the remark, nickname and four counters into the header and loads the avatar URL as a
     * rounded image.
     */
    public void onSessionUserLogin(MemberEntity entity) {
        tv_introduction.setText(entity.getRemark());
        tv_username.setText(entity.getNickname());
        LoadImageData.getInstance().roundImageUrl(entity.getHeadImg(), iv_head_img);
        tv_attention_count.setText(entity.getFollows_count());
        tv_visible_count.setText(entity.getVisit_count());
        tv_fans_count.setText(entity.getFans_count());
        tv_collection_count.setText(entity.getCollection_count());
    }

    /**
     * Restores the logged-out look: slogan, a "go login" prompt, zero counters and the bundled
     * default head image, rounded.
     */
    public void onSessionUserLogout() {
        tv_introduction.setText(R.string.main_slogan);
        tv_username.setText(R.string.main_mine_go_login);
        tv_attention_count.setText("0");
        tv_visible_count.setText("0");
        tv_fans_count.setText("0");
        tv_collection_count.setText("0");
        LoadImageData.getInstance().loadbitmapround(iv_head_img, ResourceUtils.getDrawable(R.mipmap.ic_head));
    }

    /**
     * Requests the profile on every resume, not just the first, so the header can be re-filled
     * from a later refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        AccountApi.getProfile();
    }

    @Override
    public void initData() {
        // The loop runs only over indices 0 to 3, so tile i pairs titles[i] with iconIds[i]:
        // balance, orders, courses and evaluations. Later array entries are not read here.
        FlexboxLayout layout = findViewById(R.id.my_message);
        int[] iconIds = {R.mipmap.ic_wallet, R.mipmap.ic_order, R.mipmap.ic_course, R.mipmap.ic_quiz, R.mipmap.ic_consult_message, R.mipmap.advice, R.mipmap.ic_ticket, R.mipmap.ic_consult_user, R.mipmap.ic_truck};
        String[] titles = {"账户余额", "我的订单", "我的课程", "我的测评", "我的咨询", "红包卡劵", "专家入驻", "收货地址"};
        for (int i = 0; i < 4; i++) {
            String title = titles[i];
            final View itemView = this.getLayoutInflater().inflate(R.layout.item_user_message, null);
            ImageView itemIcon = itemView.findViewById(R.id.img_me);
            TextView itemTitle = itemView.findViewById(R.id.img_text);
            itemTitle.setText(title);
            itemIcon.setImageResource(iconIds[i]);
            layout.addView(itemView);
            // The click handler passes the tile's title text, which must equal a case label in
            // myCenterItemOnclick exactly, or the click does nothing.
            itemView.setOnClickListener(view -> {
                this.myCenterItemOnclick(title);
            });
        }

        // The second row pairs titles2[i] with iconIds2[i]: consultations, coupons, expert
        // application and shipping address.
        FlexboxLayout layout1 = findViewById(R.id.my_message2);
        int[] iconIds2 = {R.mipmap.advice, R.mipmap.ic_ticket, R.mipmap.ic_consult_user, R.mipmap.ic_truck};
        String[] titles2 = {"我的咨询", "红包卡券", "专家入驻", "收货地址"};
        for (int i = 0; i < 4; i++) {
            final View itemView = this.getLayoutInflater().inflate(R.layout.item_user_message, null);
            ImageView itemIcon = itemView.findViewById(R.id.img_me);
            TextView itemTitle = itemView.findViewById(R.id.img_text);
            itemTitle.setText(titles2[i]);
            itemIcon.setImageResource(iconIds2[i]);
            layout1.addView(itemView);
            // The loop index is copied into a local that never changes so the lambda can capture
            // it.
            int index = i;
            itemView.setOnClickListener(view -> {
                this.myCenterItemOnclick(titles2[index]);
            });
        }

        TextView inviteCodeView = findViewById(R.id.tv_my_invicode);
        TextView wxchatView = findViewById(R.id.tv_attention_wxchat);
        TextView serviceView = findViewById(R.id.tv_service);
        // The invite code is read from the current member when the view is clicked. The confirm
        // button of the dialog copies the code to the clipboard and shows a toast.
        inviteCodeView.setOnClickListener(_view -> {
            String invite_code = App.get().getCurrentUser().getMember().getInvite_code();
            DialogUtils.confirm(invite_code, "您的邀请码是", "复制").then(_a -> {
                ClipboardUtils.copyText(invite_code);
                ToastUtils.showShort("复制成功");
            });

        });

        // Both contact links show a QR image in an InfoDialog through showChance, each with its
        // own title.
        wxchatView.setOnClickListener(_view -> {
            this.showChance(R.mipmap.img_user_qrcode, "您的心理加油站");
        });

        serviceView.setOnClickListener(_view -> {
            this.showChance(R.mipmap.img_user_service, "如有疑问请添加微信客服");
        });


        this.initTitleHeight();
    }

    /**
     * Sets the header height to 2.5 times the status bar height. For example, a 24 px status bar
     * gives 60 px; initView's 24 px top padding then leaves 36 px for the header content.
     */
    private void initTitleHeight() {
        int statusBarHeight = BarUtils.getStatusBarHeight();

        ViewGroup.LayoutParams layoutParams = ll_status_bar_container.getLayoutParams();
        layoutParams.height = (int) (statusBarHeight * 2.5);  // 根据需要设置新的高度
        ll_status_bar_container.setLayoutParams(layoutParams);
    }

    /**
     * Dispatches on the tile title; a title with no matching case is ignored.
     */
    public void myCenterItemOnclick(String message) {
        switch (message) {
            case "账户余额":
                startActivity(BalanceActivity.class);
                break;
            case "我的订单":
                startActivity(OrderActivity.class);
                break;
            case "我的课程":
                startActivity(CourseActivity.class);
                break;
            case "我的测评":
                startActivity(EvaluationActivity.class);
                break;
            case "我的咨询":
                startActivity(AdvisoryActivity.class);
                break;
            case "我的关注":
                startActivity(MyAttentionActivity.class);
                break;
            case "收货地址":
                startActivity(ShippingActivity.class);
                break;
            case "红包卡券":
                startActivity(RedEnvelopeCouponsActivity.class);
                break;
            // Shows a loading dialog while the review status is fetched; the complete callback
            // dismisses it. A null result is treated as not logged in. Review "2" opens
            // CertificationActivity with type "2", "1" with type "3" and "0" with type "1"; any
            // other value opens StatementAddExpertActivity.
            case "专家入驻": {
                Dialog dialog = DialogUtils.loading();
                ConsultApi.reviewResult()
                        .then(entity -> {
                            if (entity == null) {
                                ToastUtils.showLong("请登录");
                                return;
                            }
                            switch (entity.getReview()) {
                                case "2":
                                    Intent intent = new Intent(getContext(),
                                            CertificationActivity.class);
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                    break;
                                case "1":
                                    Intent intent1 = new Intent(getContext(),
                                            CertificationActivity.class);
                                    intent1.putExtra("type", "3");
                                    startActivity(intent1);
                                    break;
                                case "0":
                                    Intent intent2 = new Intent(getContext(),
                                            CertificationActivity.class);
                                    intent2.putExtra("type", "1");
                                    startActivity(intent2);
                                    break;
                                default:
                                    startActivity(StatementAddExpertActivity.class);
                                    break;
                            }
                        })
                        .complete(_a -> dialog.dismiss());
                break;
            }
        }
    }

    /**
     * Builds an InfoDialog that shows the given drawable as its icon under the given title.
     */
    private void showChance(int source, String title) {
        new InfoDialog.Builder(this.getContext())
                .setTitle(title)
                .isShowIcon(true)
                .setIcon(source)
                .create()
                .show();
    }

    /**
     * Fades the header in over the first 300 px of scroll. scrollY 0 gives alpha 0 (transparent),
     * and scrollY 150 gives 0.5. At 300 or more the header is fully opaque.
     */
    public void initContainerScrollListener() {
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY < 300) {
                float alpha = scrollY / 300.0f;
                ll_status_bar_container.setAlpha(alpha);
            } else {
                ll_status_bar_container.setAlpha(1);
            }
        });
    }

    @Override
    public void initView() {
        // The scroll view must be bound here, because initContainerScrollListener attaches to it
        // during initEvent.
        scrollView = findViewById(R.id.scrollView2);
        //顶部标题布局
        ll_status_bar_container = findViewById(R.id.ll_status_bar_container);
        //用户名
        tv_username = findViewById(R.id.tv_username);
        //简介
        tv_introduction = findViewById(R.id.tv_introduction);
        //设置
        iv_setting = findViewById(R.id.iv_setting);
        //头像
        iv_head_img = findViewById(R.id.iv_head_img);
        //我的关注
        cl_attention = findViewById(R.id.cl_attention);
        //我的收藏
        cl_collection = findViewById(R.id.cl_collection);
        //我的反馈
        tv_feed = findViewById(R.id.tv_feed);
        //关于我们
        tv_about_us = findViewById(R.id.tv_about_us);
        //我的关注数目
        tv_attention_count = findViewById(R.id.tv_attention_count);
        //访客数目
        tv_visible_count = findViewById(R.id.tv_visible_count);
        //粉丝数目
        tv_fans_count = findViewById(R.id.tv_fans_count);
        //我的收藏数目
        tv_collection_count = findViewById(R.id.tv_collection_count);
        //让顶部标题栏留出状态栏高度
        ll_status_bar_container.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        //设置可显示右上角选择菜单
        this.setHasOptionsMenu(true);
    }

    /**
     * Tapping the name, introduction or avatar checks the login state before opening settings; the
     * settings icon skips that check.
     */
    @Override
    public void initEvent() {
        iv_setting.setOnClickListener(view -> {
            toSettingPage(false);
        });

        tv_username.setOnClickListener(view -> {
            toSettingPage(true);
        });

        tv_introduction.setOnClickListener(view -> {
            toSettingPage(true);
        });

        iv_head_img.setOnClickListener(view -> {
            toSettingPage(true);
        });

        // Attention and collection share this fragment's onClick, which tells them apart by view
        // id.
        cl_attention.setOnClickListener(this);

        cl_collection.setOnClickListener(this);

        tv_feed.setOnClickListener(view -> {
            startActivity(FeedbackActivity.class);
        });

        tv_about_us.setOnClickListener(view -> {
            // The About page URL comes from EnvVariables and opens through startBrowserActivity.
            startBrowserActivity(EnvVariables.INSTANCE.getRES_URL_ABOUT());
        });

        this.initContainerScrollListener();
    }

    /**
     * Only the attention and collection ids are handled; clicks from any other view id do nothing.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.cl_attention) {
            startActivity(MyAttentionActivity.class);
        } else if (v.getId() == R.id.cl_collection) {
            startActivity(MyCollectionActivity.class);
        }

    }
}

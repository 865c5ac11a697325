/*
 * Shows the outcome of identity verification, chosen by the "state" intent extra, where "1" means
 * success and any other value means failure. initView looks up the views, and initData sets the
 * success or failure image and texts. The bottom button and the action bar's back arrow do the
 * same thing: on success they reload the member detail into the session and close the screen, and
 * on failure they open ChangeNcActivity to fill in the verification data again. Both handlers read
 * the same captured state value.
 */
package net.sytazo.yuyueling.activity.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.ChangeNcActivity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.enums.ChangeTypeEnum;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.auth.SessionUser;
import net.sytazo.common.controls.ActionBar;

public class VerticalActivity extends NormalActivity {
    public VerticalActivity() {
        super(R.layout.activity_vertical);
    }

    /**
     * Success and failure images overlap, and initData makes exactly one of them visible.
     */
    ImageView iv_idcard_state;
    TextView tv_idcard_state;
    TextView tv_idcard_back;
    ImageView iv_idcard_state_error;
    ActionBar tv_vertical_state;

    @Override
    public void initView() {
        iv_idcard_state = findViewById(R.id.iv_idcard_state);
        tv_idcard_state = findViewById(R.id.tv_idcard_state);
        tv_idcard_back = findViewById(R.id.tv_idcard_back);
        iv_idcard_state_error = findViewById(R.id.iv_idcard_state_error);
        tv_vertical_state = findViewById(R.id.tv_vertical_state);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // A missing "state" extra leaves state null, so callers must always pass it.
        String state = getIntent().getStringExtra("state");
        if (state.equals("1")) {
            // INVISIBLE rather than GONE keeps the hidden image's space, so the layout does not
            // shift between the two outcomes.
            iv_idcard_state_error.setVisibility(View.INVISIBLE);
            iv_idcard_state.setVisibility(View.VISIBLE);
        } else {
            iv_idcard_state_error.setVisibility(View.VISIBLE);
            iv_idcard_state.setVisibility(View.INVISIBLE);
            tv_idcard_state.setText("非常遗憾您认证失败！");
            tv_idcard_back.setText("重新填写资料");
        }

        // On success, finish runs only after getMemberDetail returns, so the refreshed session
        // user is in place before the previous screen shows again.
        tv_idcard_back.setOnClickListener(view -> {
            if (state.equals("1")) {
                MemberApi.INSTANCE.getMemberDetail(null).then(o -> {
                    SessionUser.refresh(o);
                    finish();
                });
            } else {

                // The VERIFIED change type is passed as the enum's string form under the "type"
                // extra, which is what ChangeNcActivity reads it by.
                Intent intent = getNewIntent(ChangeNcActivity.class);
                intent.putExtra("type", ChangeTypeEnum.VERIFIED.toString());
                startActivity(intent);
            }
        });

        // Back navigation repeats the button's logic, so leaving a failed result always leads to
        // the re-entry form rather than simply closing this screen.
        tv_vertical_state.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                if (state.equals("1")) {
                    MemberApi.INSTANCE.getMemberDetail(null).then(o -> {
                        SessionUser.refresh(o);
                        finish();
                    });
                } else {

                    Intent intent = getNewIntent(ChangeNcActivity.class);
                    intent.putExtra("type", ChangeTypeEnum.VERIFIED.toString());
                    startActivity(intent);
                }

            }

            @Override
            public void rightClick() {
                // The right action only writes a debug log.
                log_d("s");
            }
        });

    }
}

package net.sytazo.yuyueling.activity.personalcenter.balance;

import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.yuyueling.base.NormalActivity;
import net.sytazo.yuyueling.entity.MemberEntity;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.util.common.TitlebarView;

@Authentication
public class BalanceActivity extends NormalActivity {

    private TextView tv_mycount;
    private TitlebarView tl_balance_title;
    private MemberEntity member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // Views must be found first, because initdata and initevent use these fields and would hit
        // null otherwise.
        initview();
        initdata();
        initevent();
    }

    private void initevent() {
        tl_balance_title.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The right title button opens the cash record list.
                startActivity(GetPayActivity.class);
            }
        });
    }

    private void initdata() {
        member = App.get().getCurrentUser().getMember();
        // The balance request is sent with no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        MemberApi.getMyCount(hashMap).then(entity -> {
            // The cash value is shown exactly as the server returns it.
            tv_mycount.setText(entity.getCash());
        });
    }

    private void initview() {
        tl_balance_title = findViewById(R.id.tl_balance_title);
        tv_mycount = findViewById(R.id.tv_mycount);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}

/*
 * Shows the money balance of the signed-in account, fetched asynchronously from the account
 * service, under an action bar. The bar's left button closes the screen and its right button opens
 * the transaction-record list. onCreate runs its own lowercase init methods in order, while the
 * overridden initView, initData and initEvent hooks stay empty.
 */
package net.sytazo.yuyueling.activity.personalcenter.balance;

import android.os.Bundle;
import android.widget.TextView;


import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.model.Member;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class BalanceActivity extends NormalActivity {
    public BalanceActivity() {
        super(R.layout.activity_balance);
    }

    private TextView tv_mycount;
    private ActionBar tl_balance_title;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview has to run first because initdata's callback and initevent both use the views
        // it looks up.
        initview();
        initdata();
        initevent();
    }

    private void initevent() {
        tl_balance_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                startActivity(GetPayActivity.class);
            }
        });
    }

    private void initdata() {
        member = App.get().getCurrentUser().getMember();
        AccountApi.INSTANCE.getAccountInfo().then(entity -> {
            // The balance is shown as the plain String.valueOf text of the number, with no
            // currency formatting.
            tv_mycount.setText(String.valueOf(entity.getMoneyBalance()));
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

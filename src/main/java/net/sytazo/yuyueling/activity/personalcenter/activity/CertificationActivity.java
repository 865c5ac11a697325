/*
 * Shows the result of an expert certification review, chosen by the "type" intent extra. onCreate
 * sets the status bar height, then runs the private iniView, iniData and iniEvent methods in that
 * order. The view lookups must come first because iniData restyles those views. Type "1" keeps the
 * layout texts and sends the button to MainActivity. Type "2" switches to the rejection look and
 * sends the button to AddExpertActivity. Any other value shows the success block.
 */
package net.sytazo.yuyueling.activity.personalcenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.MainActivity;
import net.sytazo.yuyueling.activity.personalcenter.AddExpertActivity;
import net.sytazo.common.activity.SinkingActivity;
import net.sytazo.common.utils.MyConstra;
import net.sytazo.common.controls.ActionBar;

public class CertificationActivity extends SinkingActivity {
    public CertificationActivity() {
        super(R.layout.activity_certification);
    }


    TextView tv_audit_button;
    ImageView iv_audit;
    MyConstra mc_back;
    ConstraintLayout cl_audit_success;
    TextView tv_audit_status;
    TextView tv_audit_tip;
    ActionBar tv_cert;

    /**
     * The work runs from here rather than from the base class's initView, initData and initEvent
     * hooks, which are left empty below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the top container's id to the base class so that block can be sized for the
        // status bar.
        setStatusBarHeight(R.id.constraintLayout33);
        iniView();
        iniData();
        iniEvent();
    }


    /**
     * The action bar's back arrow closes the screen, and its right action does nothing.
     */
    private void iniEvent() {
        tv_cert.setOnViewClick(new ActionBar.OnViewClick() {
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
     * A missing "type" extra leaves type null, so callers must always pass it.
     */
    private void iniData() {
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            iv_audit.setBackgroundResource(R.mipmap.yy_audit_status);
            tv_audit_button.setOnClickListener(view -> {
                startActivity(MainActivity.class);
            });
        } else if (type.equals("2")) {
            // Both the header container and the action bar get the same rejection background, so
            // the whole top area changes colour together.
            mc_back.setBackgroundResource(R.drawable.bg_audit_error);
            tv_cert.setBackgroundResource(R.drawable.bg_audit_error);
            iv_audit.setBackgroundResource(R.mipmap.yy_audit_error);
            tv_audit_status.setText("审核未通过");
            tv_audit_tip.setText("原因：无资格证书");
            tv_audit_button.setText("重新修改");
            tv_audit_button.setOnClickListener(view -> {
                startActivity(AddExpertActivity.class);
            });
        }else {
            tv_audit_tip.setVisibility(View.GONE);
            cl_audit_success.setVisibility(View.VISIBLE);
            tv_audit_button.setText("开启服务");
        }
    }

    /**
     * The title is set to white and the back icon to a white arrow to match the coloured header
     * behind them.
     */
    private void iniView() {
        tv_cert = findViewById(R.id.tv_cert);
        tv_cert.setTitleColor(Color.parseColor("#ffffff"));
        tv_cert.setLeftIcon(R.drawable.toleft_white);
        iv_audit = findViewById(R.id.iv_audit);
        mc_back = findViewById(R.id.mc_back);
        tv_audit_status = findViewById(R.id.tv_audit_status);
        tv_audit_tip = findViewById(R.id.tv_audit_tip);
        tv_audit_button = findViewById(R.id.tv_audit_button);
        cl_audit_success = findViewById(R.id.cl_audit_success);
    }

    /**
     * Left empty because onCreate calls iniView, iniData and iniEvent directly.
     */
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

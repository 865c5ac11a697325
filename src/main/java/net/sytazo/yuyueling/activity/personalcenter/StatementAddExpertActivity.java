/*
 * Shows a statement screen whose confirm button opens AddExpertActivity and whose back action
 * closes the screen. Its lowercase initview, initdata and initevent run from onCreate, while the
 * overridden initView, initData and initEvent are left empty.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class StatementAddExpertActivity extends NormalActivity {
    public StatementAddExpertActivity() {
        super(R.layout.activity_statement_add_expert);
    }


    /**
     * Assigned in initview and null before that.
     */
    ActionBar tv_statement;
    TextView tv_sure_statement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview has to run before initevent, because initevent dereferences both views that
        // initview looks up.
        initview();
        initdata();
        initevent();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    private void initevent() {
        tv_sure_statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddExpertActivity.class);
            }
        });
        tv_statement.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initview() {
        tv_statement = findViewById(R.id.tv_statement);
        tv_sure_statement = findViewById(R.id.tv_sure_statement);
    }

    private void initdata() {
    }
}

/*
 * Screen with an ActionBar title and a RecyclerView. initView looks up both views, and initEvent
 * then makes the bar's left button close the activity. initTitleClick uses tv_history_title, so it
 * needs initView to have run first; otherwise setOnViewClick would be called on null.
 */
package net.sytazo.yuyueling.activity.personalcenter.redpack;

import androidx.recyclerview.widget.RecyclerView;

import net.sytazo.yuyueling.R;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;

public class HistoryActivity extends NormalActivity {
    public HistoryActivity() {
        super(R.layout.activity_history);
    }

    private ActionBar tv_history_title;
    private RecyclerView rv_history;
    @Override
    public void initView() {
        tv_history_title = findViewById(R.id.tv_history_title);
        rv_history = findViewById(R.id.rv_history);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        initTitleClick();
    }

    //头部坚听
    private void initTitleClick() {
        // Only the left button does anything; rightClick is left empty, so the right button has no
        // effect.
        tv_history_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                HistoryActivity.this.finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }
}

package net.sytazo.yuyueling.activity.personalcenter.redpack;

import androidx.recyclerview.widget.RecyclerView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.NormalActivity;
import net.sytazo.yuyueling.util.common.TitlebarView;

public class HistoryActivity extends NormalActivity {
    private TitlebarView tv_history_title;
    private RecyclerView rv_history;
    @Override
    public void initView() {
        // The layout must be set before the findViewById calls, or they find nothing.
        setContentView(R.layout.activity_history);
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
        // The left title button closes this screen. The right button is given an empty handler, so
        // it does nothing.
        tv_history_title.setOnViewClick(new TitlebarView.onViewClick() {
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

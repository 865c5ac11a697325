/*
 * Course detail screen. The constructor passes the layout id to NormalActivity, and onCreate does
 * all the setup: it wires the action bar and loads a fixed image address into the image view. The
 * left action bar button opens CourseActivity and closes this screen, and the right button only
 * writes a log line. initEvent, initView and initData are empty overrides, so nothing is set up
 * outside onCreate.
 */
package net.sytazo.yuyueling.activity.personalcenter.course;

import android.os.Bundle;
import android.widget.ImageView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.CourseActivity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.common.controls.ActionBar;

public class CourseDetailActivity extends NormalActivity {
    public CourseDetailActivity() {
        super(R.layout.activity_course_detail);
    }

    ActionBar tv_course_detail_title;
    ImageView iv_course_detail_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_course_detail_title = (ActionBar)findViewById(R.id.tv_course_detail_title);
        tv_course_detail_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                // The new screen starts first, then finish() removes this one from the back stack,
                // so pressing back from CourseActivity does not come back here.
                startActivity(CourseActivity.class);
                finish();
            }

            @Override
            public void rightClick() {
                log_d("f");
            }
        });

        iv_course_detail_img = (ImageView)findViewById(R.id.iv_course_detail_img);
        // LoadImageData receives the same ImageView in both view arguments, plus the number 10.
        // Their roles are set by LoadImageData.
        LoadImageData.getInstance().loadImage2("https://www.app-host.example/data/uploads/2020/12/5fe54e70b53cd.png",
                iv_course_detail_img,iv_course_detail_img,10);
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
}

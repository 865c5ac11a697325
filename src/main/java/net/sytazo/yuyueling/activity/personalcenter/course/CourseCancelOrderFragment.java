/*
 * Course order tab for cancelled orders. It gives CourseOrderFragment its own layout, list view id
 * and the MallOrderStatus.CANCEL status.
 */
package net.sytazo.yuyueling.activity.personalcenter.course;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class CourseCancelOrderFragment extends CourseOrderFragment {
    public CourseCancelOrderFragment() {
        super(R.layout.fragment_chance_course, R.id.rv_chance_course, MallOrderStatus.CANCEL);
    }
}

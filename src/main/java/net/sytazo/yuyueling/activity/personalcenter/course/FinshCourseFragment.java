/*
 * Course order tab for finished orders. It gives CourseOrderFragment its layout, list view id and
 * MallOrderStatus.COMPLETE. In the mapping that CourseOrderEntity.of uses, COMPLETE covers
 * WaitComment, Commented, Complete and Settled orders.
 */
package net.sytazo.yuyueling.activity.personalcenter.course;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class FinshCourseFragment extends CourseOrderFragment {
    public FinshCourseFragment() {
        super(R.layout.fragment_finsh_course, R.id.rv_finish_course, MallOrderStatus.COMPLETE);
    }
}

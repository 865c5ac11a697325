/*
 * Course order tab for unpaid orders. It gives CourseOrderFragment its layout, list view id and
 * MallOrderStatus.WAIT_PAY, which OrderEntity.mallStatus produces only from OrderStatus.WaitPay.
 */
package net.sytazo.yuyueling.activity.personalcenter.course;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;

public class UnpaidCourseFragment extends CourseOrderFragment {
    public UnpaidCourseFragment() {
        super(R.layout.fragment_unpaid_course, R.id.rv_unpaid_course, MallOrderStatus.WAIT_PAY);
    }

}

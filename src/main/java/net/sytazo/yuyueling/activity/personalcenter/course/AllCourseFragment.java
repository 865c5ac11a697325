/*
 * Course order tab that gives CourseOrderFragment its layout, its list view id and a null status
 * (no filter).
 */
package net.sytazo.yuyueling.activity.personalcenter.course;

import net.sytazo.yuyueling.R;

public class AllCourseFragment extends CourseOrderFragment {
    public AllCourseFragment() {
        super(R.layout.fragment_all_course, R.id.rl_course_all, null);
    }
}

/*
 * Rebuilds a FlexboxLayout as a row of small text labels, one TextView per map value, clearing it
 * first so each call replaces what an earlier call added.
 */
package net.sytazo.yuyueling.activity.main.course.likebutton;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Map;

import net.sytazo.yuyueling.R;

public class Utils {

    /**
     * 把标签(名称)逐个以小文字加入容器, 先清空容器
     *
     * @param container 标签容器
     * @param labels    标签 id -> 名称, 可为空
     * @param textSize  文字大小(sp)
     */
    public static void add(FlexboxLayout container, Map<String, String> labels, int textSize) {
        container.removeAllViews();
        if (labels == null) {
            return;
        }
        // 4 dp in pixels, used for each label's left and right padding.
        int padding = SizeUtils.dp2px(4);
        // Only the values are shown and the keys are ignored; the order is the map's own iteration
        // order.
        for (String label : labels.values()) {
            TextView textView = new TextView(container.getContext());
            textView.setText(label);
            textView.setTextSize(textSize);
            textView.setTextColor(container.getContext().getResources().getColor(R.color.text_main));
            textView.setPadding(padding, 0, padding, 0);
            container.addView(textView);
        }
    }
}

/*
 * Moves each ViewPager2 page along the pager's axis by twice the offset plus the page margin for
 * each unit of position, so neighbouring cards move toward the current one. For horizontal pagers
 * it also sets the page margins when the first or last item is current, and it mirrors the shift
 * in right-to-left layouts.
 */
package net.sytazo.yuyueling.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Objects;

public class CardPageTransformer implements ViewPager2.PageTransformer {

    //缩放倍数
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.7f;

    //viewpager2的offset以及pageMargin
    private int offsetPx;
    private int pageMarginPx;
    private int rightMarginPx;
    private ViewPager2 pager2;

    /**
     * Converts every dp argument to pixels once, at construction.
     */
    public CardPageTransformer(int offsetDp, int pageMarginDp, int rightMarginDp, ViewPager2 pager2) {
        this.offsetPx = SizeUtils.dp2px(offsetDp);
        this.pageMarginPx = SizeUtils.dp2px(pageMarginDp);
        this.pager2 = pager2;
        this.rightMarginPx = SizeUtils.dp2px(rightMarginDp);
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Example: offsetPx 20 and pageMarginPx 10 give -50 * position, so a page at position 1
        // shifts 50 px back toward the centre.
        float transition = (-(offsetPx * 2 + pageMarginPx) * position);

        if (pager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // With the last item current, left and right margins sum to pageMarginPx, e.g. right 8
            // and margin 10 give left 2.
            if (Objects.requireNonNull(pager2.getAdapter()).getItemCount() - 1 == pager2.getCurrentItem()) {
                layoutParams.rightMargin = rightMarginPx;
                layoutParams.leftMargin = pageMarginPx - layoutParams.rightMargin;
                view.setLayoutParams(layoutParams);
            }
            // With the first item current, the whole margin goes on the right side.
            if (pager2.getCurrentItem() == 0) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = pageMarginPx;
                view.setLayoutParams(layoutParams);
            }
            //方向
            if (ViewCompat.getLayoutDirection(pager2) == View.LAYOUT_DIRECTION_RTL) {
                // Negated because the page order runs right to left in an RTL layout.
                view.setTranslationX(-transition);
            } else {
                view.setTranslationX(transition);
            }
        } else {
            view.setTranslationY(transition);
        }

    }
}

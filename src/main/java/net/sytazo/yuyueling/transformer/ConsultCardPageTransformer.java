/*
 * Offsets each ViewPager2 page by a distance proportional to its position so neighbouring pages
 * show at the sides. In horizontal mode it also sets fixed side margins on pages, chosen by which
 * item is currently selected. ViewPager2 calls transformPage for each attached page as their
 * positions change.
 */
package net.sytazo.yuyueling.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import net.sytazo.yuyueling.util.SizeUtils;

public class ConsultCardPageTransformer implements ViewPager2.PageTransformer {
    private int offsetPx, pageMarginPx;
    private static final float MIN_SCALE = 0.7f;
    private static final float MAX_SCALE = 1.0f;
    private ViewPager2 pager2;

    public ConsultCardPageTransformer(int offsetPx, int pageMarginPx, ViewPager2 pager2) {
        this.offsetPx = offsetPx;
        this.pageMarginPx = pageMarginPx;
        this.pager2 = pager2;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Translation pulls pages toward the centre: offsetPx 20 and pageMarginPx 10 give 50 per
        // unit, so a page at position 1 moves -50 and one at -1 moves +50.
        final float pageTranslationX = position * -(2 * offsetPx + pageMarginPx);
        if (pager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            // The cast holds because ViewPager2 pages are RecyclerView children; margins are
            // written to whichever page is passed in, not only the current one.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) page.getLayoutParams();
            // getAdapter is passed through requireNonNull below, so calling this before an adapter
            // is set throws NullPointerException.
            int margin = SizeUtils.dip2px(50);
            //到数据最后一条了（最右侧)
            if (Objects.requireNonNull(pager2.getAdapter()).getItemCount() - 1==
                    pager2.getCurrentItem()) {
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = 0;
                page.setLayoutParams(layoutParams);
            }
            //如果当前是左侧第一个位置，左侧不留外边距，右侧留出外边距
            if (pager2.getCurrentItem() == 0) {
                // With a single item both checks match, and this later branch wins: left 0, right
                // 50dp.
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = margin;
                page.setLayoutParams(layoutParams);
            }
            // In right-to-left layouts the sign flips so pages still move toward the centre.
            if (ViewCompat.getLayoutDirection(pager2) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.setTranslationX(-pageTranslationX);
            } else {
                page.setTranslationX(pageTranslationX);
            }
        } else {
            // Vertical mode reuses the same distance on the Y axis and leaves margins untouched.
            page.setTranslationY(pageTranslationX);
        }
    }
}

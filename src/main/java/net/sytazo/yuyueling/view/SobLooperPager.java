package net.sytazo.yuyueling.view;

/**
 * Looper pager's callback types, shared by bananer/PleasureLooperPager and bananers/SytaZoViewPager.
 */
public class SobLooperPager {
    public interface onItemClickListerner {
        void onItemClick(int position);
    }
}

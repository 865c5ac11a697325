/*
 * Builds one pager page per data item through the subclass's getSubView and caches each built view
 * by position, so later instantiations reuse it. destroyItem only detaches the view from the
 * container and leaves it cached.
 */
package net.sytazo.yuyueling.adapter

import android.view.View
import android.view.ViewGroup
import java.util.LinkedList

abstract class ViewPagerAdapter<T> : BasePagerAdapter<T> {
    /**
     * Keyed by page position; entries are never removed.
     */
    private val viewMap: MutableMap<Int, View> = LinkedHashMap()

    constructor() : super(LinkedList())
    constructor(list: List<T>) : super(list)

    protected abstract fun getSubView(container: ViewGroup, data: T): View?
    override fun destroyItem(viewGroup: ViewGroup, position: Int, `object`: Any) {
        val view = viewMap[position]
        if (view != null) {
            viewGroup.removeView(view)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val o = getDataList()[position]
        var view = viewMap[position]
        if (view == null) {
            view = getSubView(container, o)
            // A null view falls back to the base adapter's instantiateItem and nothing is cached.
            if (view == null) {
                return super.instantiateItem(container, position)
            }
            viewMap[position] = view
            // Inserts at the page's own index while it is at most childCount, e.g. childCount 2
            // and position 2 inserts at index 2, while position 3 appends.
            if (position >= container.childCount + 1) {
                container.addView(view)
            } else {
                container.addView(view, position)
            }
        } else {
            if (position >= container.childCount + 1) {
                container.addView(view)
            } else {
                container.addView(view, position)
            }
        }
        return view
    }

}

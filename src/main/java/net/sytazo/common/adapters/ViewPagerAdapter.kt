/*
 * Builds ViewPager pages from typed data with getSubView and keeps each created view in viewMap by
 * position. Revisiting a page re-adds the same view instead of building it again. destroyItem only
 * detaches the cached view from the container and keeps it in the map. When getSubView returns
 * null, the page comes from the base class and is neither cached nor removed here.
 */
package net.sytazo.common.adapters

import android.view.View
import android.view.ViewGroup
import java.util.LinkedList
import net.sytazo.yuyueling.adapter.BasePagerAdapter

/**
 * 该类便于使用ViewPager显示的列表,
 * T是列表中数据的数据类型
 */
abstract class ViewPagerAdapter<T> : BasePagerAdapter<T> {
	constructor() : super(LinkedList())
	constructor(list: MutableList<T>) : super(list)

	private val viewMap = mutableMapOf<Int, View>()

	protected abstract fun getSubView(container: ViewGroup, data: T): View?


	override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
		viewMap[position]?.let { viewGroup.removeView(it) }

		}

	override fun getPageTitle(position: Int): CharSequence? {
		return super.getPageTitle(position)
		}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val data = dataList[position]
		val view = viewMap[position]
		if (view == null) {

			
			val subView = getSubView(container, data)
			if (subView != null) {
				viewMap[position] = subView
				container.addView(subView)

				
				return subView
			}
			else {
				return super.instantiateItem(container, position)
				}

			}
		else {
			container.addView(view)

			
			return view
			}

		}
}

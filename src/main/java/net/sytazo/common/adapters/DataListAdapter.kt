/*
 * Adapts a LinkedList of typed items to a BaseAdapter. Count and item come straight from the list,
 * and the id equals the position. Subclasses build each row in bindView, and getView turns one
 * click into calls to five onItemClick overloads, which are empty by default. setData keeps the
 * caller's list object rather than copying it. removeItem and insertData change the list without
 * any data-set notification, so callers must notify the adapter themselves.
 */
package net.sytazo.common.adapters

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import java.util.LinkedList

/**
 * DataListAdapter 是基于一种强类型的数据列表的BaseAdapter
 */
abstract class DataListAdapter<TData>(context: Context) : BaseAdapter() {
	constructor(context: Context, data: LinkedList<TData>) : this(context) {
		setData(data)
	}

	private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
	private var dataList: LinkedList<TData> = LinkedList()

	fun setData(data: LinkedList<TData>) {
		dataList = data
		}

	open fun removeItem(position: Int) = dataList.removeAt(position)

	open fun insertData(entity: TData, position: Int) = dataList.add(position, entity)

	override fun getCount(): Int {
		return dataList.size
	}


	override fun getItem(position: Int): TData {
		return dataList[position]
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	abstract fun bindView(item: TData, parent: ViewGroup?): View

	/**
	 * Looks up a child by id and caches it in a SparseArray stored as the row's tag. The tag must
	 * be unset or already such an array, or the cast throws. An id that is not found is not
	 * cached, so it is searched again on the next call.
	 */
	open fun <T : View> getView(itemView: View, viewId: Int): T {
		var viewHolder = itemView.tag as SparseArray<View>?
		if (viewHolder == null) {
			viewHolder = SparseArray<View>()
			itemView.tag = viewHolder
		}
		var childView = viewHolder[viewId]
		if (childView == null) {
			childView = itemView.findViewById<View>(viewId)
			if (childView != null) {
				viewHolder.put(viewId, childView)
			}
		}

		return childView as T
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
		val item = getItem(position)
		// bindView and the click listener run for every position. A supplied convertView is
		// not reused, because bindView builds a new view for the item.
		return bindView(item, parent).also { view ->
				view.setOnClickListener {
					onItemClick(item)
					onItemClick(item, view)
					onItemClick(item, position)
					onItemClick(view)
					onItemClick(item, view, position)
					}
			}
		}

	open fun onItemClick(viewItem: View) {}

	open fun onItemClick(data: TData) {}

	open fun onItemClick(data: TData, position: Int) {}

	open fun onItemClick(data: TData, viewItem: View) {}

	open fun onItemClick(data: TData, viewItem: View, position: Int) {}
}

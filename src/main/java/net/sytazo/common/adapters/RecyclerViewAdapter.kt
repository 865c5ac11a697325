/*
 * Backs a RecyclerView or ViewPager2 with a mutable list of items. Once an empty view is set, the
 * list holds a null placeholder row that shows that view when there is no data. Placeholders are
 * added lazily whenever the list is read or replaced while empty, and getDataSource strips them,
 * so the query methods see only real items. Each mutating method changes the list, sends the
 * matching RecyclerView notification, or a full refresh when the list goes to or from empty, and
 * then calls onDataListChange. Rows come from itemLayoutResId or, when it is 0, from getItemView,
 * are filled by bindView, and report clicks to the onItemClick overloads.
 */
package net.sytazo.common.adapters

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import net.sytazo.common.R
import net.sytazo.common.core.IFunc

/**
 * 该类便于使用RecyclerView显示的列表,
 * TData是列表中数据的数据类型，设置了空视图时，列表为空则加入空数据项
 */
abstract class RecyclerViewAdapter<TData> private constructor(viewGroup: ViewGroup,list: MutableList<TData>,
																					itemLayoutResId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	constructor(recyclerView: RecyclerView, itemLayoutResId: Int) : this(recyclerView, ArrayList(), itemLayoutResId)

	constructor(recyclerView: RecyclerView,list: MutableList<TData>) : this(recyclerView, list, 0)

	constructor(recyclerView: RecyclerView) : this(recyclerView, ArrayList())

	constructor(viewPager2: ViewPager2, itemLayoutResId: Int) : this(viewPager2, ArrayList(), itemLayoutResId)


	/**
	 * The placeholder null is added only while this list has no elements and emptyViewResId is
	 * positive.
	 */
	private lateinit var list: MutableList<TData?>

	private var itemLayoutResId = 0
	private var emptyViewResId = 0
	private var emptyViewDesc: String = ""
	private var emptyViewTitle: String = ""

	private var viewGroup: ViewGroup? = null

	private var swipeMenuDisabledForEmpty = false

	/**
	 * Runs while emptyViewResId is still 0, so no placeholder is added here. One appears on the
	 * first getList call after setEmptyView.
	 */
	init {
		this.itemLayoutResId = itemLayoutResId
		this.viewGroup = viewGroup
		this.setList(list)
		}



	private fun getList(): MutableList<TData?> {
		if (list.isEmpty() && emptyViewResId > 0)
			this.list.add(null)
		return list
		}

	private fun setList(value: MutableList<TData>) {
		@Suppress("UNCHECKED_CAST")
		val nullableValue = value as MutableList<TData?>
		if (nullableValue.isEmpty() && emptyViewResId > 0)
			nullableValue.add(null)
		this.list = nullableValue
		}

	fun getDataSource(): List<TData> {
		// Returns a new list without the placeholder, so changing the result leaves the adapter
		// untouched.
		return getList().filterNotNull().toMutableList()
		}

	fun setEmptyView(resId: Int) {
		this.emptyViewResId = resId
		}

	fun setEmptyView(resId: Int, desc: String, title: String = "") {
		setEmptyView(resId)
		this.emptyViewDesc = desc
		this.emptyViewTitle = title
		}

	fun setEmptyView() {
		setEmptyView(R.layout.status_empty_data)
		}


	private fun isEmptyFlag(): Boolean {
		return getList().all { it == null } && emptyViewResId > 0
		}

	fun <T : View> getView(itemView: View, viewId: Int): T {
		var viewHolder = itemView.tag as? SparseArray<View>
		if (viewHolder == null) {
			viewHolder = SparseArray<View>()
			itemView.tag = viewHolder
			}
		var childView = viewHolder[viewId]
		if (childView == null) {
			childView = itemView.findViewById(viewId)
			viewHolder.put(viewId, childView)
			}
		return childView as T
		}

	fun clearData() {
		getList().clear()
		dataSetChange()
		onDataListChange()
		}

	fun appendDataItem(data: TData) {
		this.appendData(listOf(data))
		}

	fun dataSetChange() {
		// A RecyclerView owner has its current children removed before the full refresh. A
		// ViewPager2 owner only gets the notification.
		if (this.viewGroup is RecyclerView) {
			(this.viewGroup as RecyclerView).removeAllViews()
			}
		notifyDataSetChanged()
		}

	@SuppressLint("NotifyDataSetChanged")
	fun appendData(list: List<TData>, clear: Boolean = false) {
		// With 3 items, appending 2 adds them at positions 3 and 4 through
		// notifyItemRangeInserted(3, 2). With no real items, or with clear set, a copy of the new
		// list replaces the old one, dropping or adding the placeholder as needed, and the whole
		// list is refreshed.
		val itemCount = getDataSource().size
		//如果是空的内容，清除后添加数据
		if (itemCount == 0 || isEmpty() || clear) {
			setList(list.toMutableList())
			dataSetChange()
			}
		else {
			getList().addAll(list)
			notifyItemRangeInserted(itemCount, list.size)
			}
		onDataListChange()
		}


	fun setData(list: List<TData>) {
		appendData(list, true)
		}

	fun select(function: (item: TData) -> Boolean): List<TData> =
			getDataSource().filter { function(it) }

	fun includes(function: (item: TData) -> Boolean): Boolean {
		return getDataSource().any(function)
		}

	open fun findItemPosition(function: (item: TData) -> Boolean): Int {
		return getDataSource().indexOfFirst(function)
		}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = if (isEmptyFlag()) {
			// On a SwipeRecyclerView the swipe menu is turned off while the placeholder is shown.
			// The flag lets this adapter turn it back on only if it was the one that turned it
			// off.
			if (parent is SwipeRecyclerView) {
				parent.setSwipeItemMenuEnabled(false)
				swipeMenuDisabledForEmpty = true
				}
			val inflateView = LayoutInflater.from(parent.context).inflate(emptyViewResId, parent, false)
			if (emptyViewTitle.isNotEmpty()) {
				// The title and description views are optional in the empty layout, and the safe
				// call skips an id that is absent.
				val titleView = inflateView.findViewById<TextView>(R.id.dtvTitle)
				titleView?.text = emptyViewTitle
				}
			if (emptyViewDesc.isNotEmpty()) {
				val descView = inflateView.findViewById<TextView>(R.id.tvDesc)
				descView?.text = emptyViewDesc
				}
			inflateView
			}
		else {
			if (swipeMenuDisabledForEmpty && parent is SwipeRecyclerView) {
				parent.setSwipeItemMenuEnabled(true)
				swipeMenuDisabledForEmpty = false
				}
			// With no item layout, getItemView must return a view or the !! throws. Because
			// getItemViewType returns the position, viewType here is the row's position.
			if (itemLayoutResId == 0) getItemView(parent, viewType)!!
			else
				LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false)
			}
		return object : RecyclerView.ViewHolder(view) {}

		}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (isEmptyFlag()) return
		val item = getItem(position)
		bindView(item, holder.itemView, position)
		holder.itemView.setOnClickListener {
			// The position is read at click time rather than captured at bind time, so the
			// listener follows later moves and inserts. NO_POSITION means the holder no longer
			// maps to data, and the click is ignored.
			val currentPosition = holder.adapterPosition
			if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
			val currentItem = getItem(currentPosition)
			onItemClick(currentItem, holder.itemView, currentPosition)
			onItemClick(currentItem, holder.itemView)
			onItemClick(currentItem, currentPosition)
			onItemClick(currentItem)
			onItemClick(holder.itemView)
			}
		holder.itemView.setOnLongClickListener {
			val currentPosition = holder.adapterPosition
			if (currentPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
			onItemLongClick(getItem(currentPosition), holder.itemView, currentPosition)
			// The long press is reported as not consumed.
			false
			}
		}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		if (isEmptyFlag()) {
			val layoutParams = holder.itemView.layoutParams
			// When the placeholder row is a SwipeMenuLayout, it and its swipe_content child are
			// stretched to MATCH_PARENT so the empty view fills the list.
			if (holder.itemView is SwipeMenuLayout && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
				holder.itemView.layoutParams = layoutParams
				holder.itemView.requestLayout()
				val contentView = holder.itemView.findViewById<View>(R.id.swipe_content)
				val contentLayoutParams = contentView.layoutParams
				contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
				contentView.requestLayout()
				}
			return
			}
		val item = getItem(position)
		// RecyclerView calls this overload. It runs the ordinary bind, then hands the payloads,
		// which are empty for a full bind, to onItemChange.
		onBindViewHolder(holder, position)
		onItemChange(item, holder.itemView, payloads)
		}

	override fun getItemCount(): Int {
		return getList().size
		}

	override fun getItemViewType(position: Int): Int {
		// Every position has its own view type, so views are never recycled across positions and
		// onCreateViewHolder receives the position as viewType.
		return position
		}

	@Suppress("UNCHECKED_CAST")
	fun getItem(position: Int): TData {
		return getList()[position] as TData
		}

	fun removeItem(data: TData) {
		removeItem { it == data }
		}

	fun removeItem(func: IFunc<TData, Boolean>): TData? {
		val findItemPosition = findItemPosition { it -> func.invoke(it) }
		if (findItemPosition >= 0) {
			return removeItem(findItemPosition)
			}
		return null
		}

	@Suppress("UNCHECKED_CAST")
	fun removeItem(position: Int): TData {
		val item = getList().removeAt(position)
		// Removing the last real item causes a full refresh so the placeholder, if set, can
		// appear. Otherwise only the removed row is notified.
		if (isEmpty()) {
			dataSetChange()
			}
		else
			notifyItemRemoved(position)
		onDataListChange()
		return item as TData
		}

	fun insertData(entity: TData, position: Int) {
		// When there are no real items the position is ignored and the entity becomes the only
		// item, followed by a second full refresh.
		if (isEmpty()) {
			appendDataItem(entity)
			dataSetChange()
			}
		else {
			getList().add(position, entity)
			notifyItemInserted(position)
			}
		onDataListChange()
		}

	/**
	 * 改变数据条目位置
	 * @param entity 要交互的对象
	 * @param position 交换的目标位置
	 * @return 都过交互条目原来的位置返回目标位置
	 */
	fun move(entity: TData, position: Int): Int {
		// The entity must be in the list, since removeAt(-1) would throw. The target is clamped to
		// the last index before removal. For example, with 5 items and position 9, endPosition is
		// 4, and since only 4 items remain after removal, the entity is appended at index 4.
		var fromPosition = findItemPosition { it == entity }
		val lastIndex = getList().size - 1
		val endPosition = if (position > lastIndex) lastIndex else position
		getList().removeAt(fromPosition)
		if (getList().size > endPosition) {
			getList().add(endPosition, entity)
			}
		else
			getList().add(entity)
		notifyItemMoved(fromPosition, endPosition)
		onDataListChange()
		return endPosition
		}

	/**
	 * 列表是否为空，空数据条目不计入
	 */
	fun isEmpty(): Boolean {
		return getDataSource().isEmpty()
		}

	open fun onItemClick(data: TData) {}
	open fun onItemClick(itemView: View) {}
	open fun onItemClick(data: TData, position: Int) {}
	open fun onItemClick(data: TData, itemView: View) {}
	open fun onItemClick(data: TData, itemView: View, position: Int) {}
	open fun onItemLongClick(data: TData, viewItem: View, position: Int) {}
	open fun onItemChange(data: TData, itemView: View, payloads: List<Any>) {
		}

	open fun onDataListChange() {
		}

	open fun getItemView(viewGroup: ViewGroup, viewType: Int): View? = null

	open fun bindView(data: TData, itemView: View, position: Int) {}
}

/*
 * Feeds a ViewPager2 from a list of Fragment classes instead of fragment instances. The primary
 * constructor copies the classes into a Vector, so later changes to the caller's list do not
 * change the pages. The activity and fragment constructors pass in the support fragment manager or
 * the child fragment manager, together with the matching lifecycle.
 */
package net.sytazo.common.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.Vector

/**
 * 这是一个FragmentStateAdapter的扩展类，
 * 该类使用Class<T>而不是Fragment来初始化分页
 */
class FragmentAdapter : FragmentStateAdapter {
	private var fragments: Vector<Class<out Fragment>>

	constructor(
			fragmentManager: FragmentManager,
			lifecycle: Lifecycle,
			fragments: List<Class<out Fragment>>,
			) : super(fragmentManager, lifecycle) {
		val vector = Vector<Class<out Fragment>>()
		vector.addAll(fragments)
		this.fragments = vector
		}

	constructor(
			fragmentActivity: FragmentActivity,
			fragments: List<Class<out Fragment>>,
			) : this(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle, fragments)

	constructor(
			fragment: Fragment,
			fragments: List<Class<out Fragment>>,
			) : this(fragment.childFragmentManager, fragment.lifecycle, fragments)

	override fun createFragment(position: Int): Fragment {
		// Each call makes a new instance by reflection, so every class needs a public no-argument
		// constructor, otherwise this throws.
		return fragments[position].getConstructor().newInstance()
		}

	override fun getItemCount() = fragments.size
	}

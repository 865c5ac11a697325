/*
 * Binds each row by handing the item and its view to the supplied action, so all layout-specific
 * binding is left to the caller. Row clicks do nothing.
 */
package net.sytazo.yuyueling.activity.store

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.core.IAction2

class GoodsServicesAdapter(
    view: RecyclerView, layoutId: Int, private val action: IAction2<Any?, View?>
) : RecyclerViewAdapter<Any?>(view, layoutId) {
    public override fun bindView(
        item: Any?, view: View, position: Int
    ) {
        action.invoke(item, view)
    }

    public override fun onItemClick(item: Any?, position: Int) {
    }
}

/*
 * Lists each selectable model or size group of a goods as a row whose options appear in a
 * LabelsView. A row's entry key gives the group title and its sameSign key, and the value holds
 * the options. Binding a row preselects the option already stored in the activity's order params,
 * or else the first one. It also records that option and attaches a GoodsModelSizeSelectListener,
 * which updates the buy panel on later selections.
 */
package net.sytazo.yuyueling.activity.store

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.LabelsView
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.GoodsSelfChooses

/**
 * The buy-panel views are not used here; they are handed to each row's select listener.
 */
class GoodsModelSizeAdapter(
    view: RecyclerView,
    private val activity: GoodsDetailActivity,
    private val tvBuyNum: TextView,
    private val tvPrice: TextView,
    private val tvGoodsCode: TextView,
    private val tvSelModelSizeDesc: TextView,
    private val ivGoodsPic: RoundedImageView,
    private val clBuyNum: ConstraintLayout
) : RecyclerViewAdapter<Map.Entry<GoodsSelfChooses, List<GoodsSelfChooses>>>(
    view,
    R.layout.item_label_selector
) {
    public override fun bindView(
        choose: Map.Entry<GoodsSelfChooses, List<GoodsSelfChooses>>,
        contentView: View,
        position: Int
    ) {
        val tvTitle: TextView = contentView.findViewById(R.id.tvTitle)
        val lvLabelItemsView: LabelsView = contentView.findViewById(R.id.lvLabelItemsView)
        // A group named Color with three options shows as "Color(3)".
        tvTitle.text = choose.key.selfChooseName + "(" + choose.value.size + ")"
        lvLabelItemsView.setLabels(choose.value) { _, _, data -> data.selfChooseValue }
        lvLabelItemsView.setOnLabelSelectChangeListener(
            GoodsModelSizeSelectListener(
                activity,
                tvBuyNum,
                tvPrice,
                tvGoodsCode,
                tvSelModelSizeDesc,
                ivGoodsPic,
                clBuyNum
            )
        )
        // Preselect the option already chosen for this group, otherwise the first one
        var index = 0
        // If params holds nothing for this group, no option matches and index stays 0. The
        // sameSign!! throws when a group has no sameSign.
        for (i in choose.value.indices) {
            val sizeModel = choose.value[i]
            val chooses =
                activity.getOrderParams().params?.get(choose.key.sameSign!!) as GoodsSelfChooses?
            if (chooses != null && sizeModel.selfChooseId == chooses.selfChooseId) {
                index = i
                break
            }
        }
        lvLabelItemsView.setSelects(intArrayOf(index))
        // setSelects reports nothing to the listener, so the preselected option is recorded here
        @Suppress("UNCHECKED_CAST")
        (activity.getOrderParams().params as MutableMap<Any?, Any?>).putIfAbsent(choose.key.sameSign, choose.value[index])
        lvLabelItemsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)
        lvLabelItemsView.refreshDrawableState()
    }

    /**
     * Row clicks do nothing; choices arrive through the label listener instead.
     */
    public override fun onItemClick(
        choose: Map.Entry<GoodsSelfChooses, List<GoodsSelfChooses>>
    ) {
    }
}

/*
 * Shows an expert's specialty consultation services and records the one the user taps. Binding
 * each row is delegated to ExpertDetailsActivity.bindConsultServiceItem with true as its third
 * argument. A tap calls clearCheckAndSet with the specialty list first and the normal list second,
 * the same order the normal-services adapter uses, then stores the tapped service in
 * selConsultService.
 */
package net.sytazo.yuyueling.activity.expert

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertConsultService

class ExpertConsultServiceSpecialtyAdapter(
    private val rvSpecialtyConsultService: RecyclerView,
    private val activity: ExpertDetailsActivity,
    private val selConsultService: Ref.ObjectRef<ExpertConsultService>,
    private val rvNormalConsultService: RecyclerView,
    private val clearCheckAndSet: (RecyclerView, RecyclerView, View) -> Unit
) :
    RecyclerViewAdapter<ExpertConsultService>(
        rvSpecialtyConsultService,
        R.layout.item_characteristics_of_consulting
    ) {
    override fun bindView(data: ExpertConsultService, itemView: View, position: Int) {
        activity.bindConsultServiceItem(data, itemView, true)
    }

    override fun onItemClick(data: ExpertConsultService, itemView: View, position: Int) {
        clearCheckAndSet(rvSpecialtyConsultService, rvNormalConsultService, itemView)
        selConsultService.element = data
    }
}

/*
 * Binds an expert's ordinary consultation services into a list of labelled buttons and records the
 * one the user taps. Each row's text is the mode's label followed by 咨询. Its left icon depends on
 * the consult mode, and its existing right drawable is carried over. A tap first hands both
 * service lists and the tapped row to clearCheckAndSet, specialty list first. It then stores the
 * tapped service in selConsultService for the caller to read.
 */
package net.sytazo.yuyueling.activity.expert

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ConsultMode
import net.sytazo.yuyueling.model.ExpertConsultService

class ExpertConsultServiceNormalAdapter(
    private val rvNormalConsultService: RecyclerView,
    private val selConsultService: Ref.ObjectRef<ExpertConsultService>,
    private val rvSpecialtyConsultService: RecyclerView,
    private val clearCheckAndSet: (RecyclerView, RecyclerView, View) -> Unit
) : RecyclerViewAdapter<ExpertConsultService>(
    rvNormalConsultService,
    R.layout.item_expert_consult_service
) {
    override fun bindView(data: ExpertConsultService, itemView: View, position: Int) {
        val rBtn = getView(itemView, R.id.rBtn) as TextView
        rBtn.text = String.format("%s咨询", data.consultMode.label)
        when (data.consultMode) {
            // Index 2 of compoundDrawables is the right drawable, so passing it back keeps the
            // row's right icon. setCompoundDrawables uses each drawable's existing bounds, so the
            // left icon comes from getDrawableSetBounds with a size of 20f by 20f.
            ConsultMode.Offline -> rBtn.setCompoundDrawables(
                getDrawableSetBounds(
                    R.mipmap.ic_consulting_offline_active,
                    20f,
                    20f
                ),
                null,
                rBtn.compoundDrawables[2],
                null
            )
            ConsultMode.Audio -> rBtn.setCompoundDrawables(
                getDrawableSetBounds(
                    R.mipmap.ic_consulting_audio_active,
                    20f,
                    20f
                ),
                null,
                rBtn.compoundDrawables[2],
                null
            )
            ConsultMode.Video -> rBtn.setCompoundDrawables(
                getDrawableSetBounds(
                    R.mipmap.ic_consulting_video_active,
                    20f,
                    20f
                ),
                null,
                rBtn.compoundDrawables[2],
                null
            )
            // Other modes show no left icon; the right drawable is kept
            else -> rBtn.setCompoundDrawables(null, null, rBtn.compoundDrawables[2], null)
        }
        // Invalidating after the drawable swap makes the button redraw with its new icons.
        rBtn.invalidate()
    }

    override fun onItemClick(data: ExpertConsultService, itemView: View) {
        clearCheckAndSet(rvSpecialtyConsultService, rvNormalConsultService, itemView)
        // The selection is written only after the callback runs, into the holder passed in by the
        // caller.
        selConsultService.element = data
    }
}

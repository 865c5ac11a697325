/*
 * Renders an expert's training records as a timeline, one row per entry with its formatted time
 * range and train name. Whether the iiii view shows depends on the next entry, so bindView reads
 * the whole data source rather than only the bound item.
 */
package net.sytazo.yuyueling.activity.expert

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertTrainsFile

class ExpertTrainsAdapter(view: RecyclerView) :
    RecyclerViewAdapter<ExpertTrainsFile>(view, R.layout.item_trace) {
    override fun bindView(data: ExpertTrainsFile, itemView: View, position: Int) {
        val tvAcceptTime = getView(itemView, R.id.tvAcceptTime) as TextView
        val tvAcceptStation = getView(itemView, R.id.tvAcceptStation) as TextView
        val tvTopLine = getView(itemView, R.id.tvTopLine) as TextView
        val tvFirst = getView(itemView, R.id.tv_first) as TextView
        val tvDot = getView(itemView, R.id.tvDot) as TextView
        val iiii = getView(itemView, R.id.iiii) as TextView
        tvAcceptTime.text = data.getTimeRangeFormat()
        tvAcceptStation.text = data.trainName
        // Reset to visible first, because a recycled row may still carry INVISIBLE from an earlier
        // bind.
        iiii.visibility = View.VISIBLE

        if (position == getDataSource().size - 1) {
            iiii.visibility = View.INVISIBLE
        }

        // With trainIds A, A, B, row 0 hides iiii because the same id follows. Row 1 shows it, and
        // row 2 hides it as the last row.
        if (position < getDataSource().size - 1) {
            val current = getDataSource()[position]
            val next = getDataSource()[position + 1]
            if (current.trainId == next.trainId) {
                iiii.visibility = View.INVISIBLE
            }
        }
    }

    override fun onItemClick(data: ExpertTrainsFile, position: Int) {
    }
}

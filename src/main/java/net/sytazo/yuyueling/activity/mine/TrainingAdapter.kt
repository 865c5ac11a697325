/*
 * Binds each expert training record to a row, showing its start and stop dates formatted as date
 * strings and its trainName in the address field. Each row's delete icon removes that row from the
 * adapter.
 */
package net.sytazo.yuyueling.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.formatDateString
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertTrainsFile

class TrainingAdapter(view: RecyclerView)
    : RecyclerViewAdapter<ExpertTrainsFile>(view, R.layout.item_apply_expert_training) {

    override fun bindView(data: ExpertTrainsFile, itemView: View, position: Int) {

        val ivExpDelete = getView(itemView, R.id.iv_exp_delete) as ImageView
        val tvStartTime = getView(itemView, R.id.tv_starttime) as TextView
        val tvEndTime = getView(itemView, R.id.tv_endtime) as TextView
        val tvExpAddress = getView(itemView, R.id.tv_exp_address) as TextView

        tvStartTime.text = data.startTime.formatDateString()
        tvEndTime.text = data.stopTime.formatDateString()
        tvExpAddress.text = data.trainName

        // Unlike QualificationAdapter, removal happens at once without a confirmation dialog. It
        // uses the position captured at bind time.
        ivExpDelete.setOnClickListener {
            removeItem(position)
        }
    }
}

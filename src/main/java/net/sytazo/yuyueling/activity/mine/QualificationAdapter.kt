/*
 * Binds each expert qualification file to an item_quacert row, showing its name and its getTime
 * value formatted as a date string. Deletion goes through a confirmation dialog before the row
 * leaves the adapter.
 */
package net.sytazo.yuyueling.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.formatDateString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertQualificationFile

class QualificationAdapter(view: RecyclerView)
    : RecyclerViewAdapter<ExpertQualificationFile>(view, R.layout.item_quacert) {

    override fun bindView(data: ExpertQualificationFile, itemView: View, position: Int) {
        val tvQuacertName = itemView.findViewById(R.id.tv_quacert_name) as TextView
        val tvQuacertTime = itemView.findViewById(R.id.tv_quacert_time) as TextView
        val ivDelete = itemView.findViewById(R.id.iv_delete) as ImageView

        tvQuacertName.text = data.qualificationsName

        tvQuacertTime.text = data.getTime.formatDateString()

        ivDelete.setOnClickListener {
            // removeItem runs only in the then callback, after the user confirms. It uses the
            // position captured when this row was bound.
            DialogUtils.confirm("确认要删除吗？")
                    .then {
                        removeItem(position)
                    }
        }
    }
}

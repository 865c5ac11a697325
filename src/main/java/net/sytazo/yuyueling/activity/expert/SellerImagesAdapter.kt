/*
 * Shows a seller's images as a list of rounded image views. Each row hands the file's fullPathURL
 * and its target view to ImageUtils together with the ic_placeholder_32 resource. Tapping an image
 * does nothing.
 */
package net.sytazo.yuyueling.activity.expert

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.OssFile

class SellerImagesAdapter(view: RecyclerView) :
    RecyclerViewAdapter<OssFile>(view, R.layout.item_hospital_images) {
    override fun bindView(data: OssFile, itemView: View, position: Int) {
        val iv_item_hospital = getView(itemView, R.id.iv_item_hospital) as RoundedImageView
        ImageUtils.getInstance().loadImages(
            data.fullPathURL,
            iv_item_hospital,
            R.mipmap.ic_placeholder_32
        )
    }

    override fun onItemClick(data: OssFile, position: Int) {}
}

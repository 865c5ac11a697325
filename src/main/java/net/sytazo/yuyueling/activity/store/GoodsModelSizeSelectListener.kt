/*
 * Acts as the four-argument select callback that LabelsView calls with the label, its data, the
 * selected flag and the position. When an option belongs to the goods already shown, the buy panel
 * is rebound at once. Otherwise the rebind waits for loadGoodsDetailData to resolve.
 */
package net.sytazo.yuyueling.activity.store

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.yuyueling.model.GoodsSelfChooses

/**
 * Stores the selected option in the order params and refreshes the buy panel,
 * loading the other goods' details first when the option belongs to another goods.
 */
internal class GoodsModelSizeSelectListener(
    private val activity: GoodsDetailActivity,
    private val tvBuyNum: TextView,
    private val tvPrice: TextView,
    private val tvGoodsCode: TextView,
    private val tvSelModelSizeDesc: TextView,
    private val ivGoodsPic: RoundedImageView,
    private val clBuyNum: ConstraintLayout
) :
    Function4<TextView, Any?, Boolean, Int, Unit> {
    override fun invoke(
        label: TextView,
        data: Any?,
        isSelected: Boolean,
        position: Int
    ) {
        // Deselection events are dropped, so the stored choice stays as the last one selected.
        if (!isSelected) return
        val key = data as GoodsSelfChooses
        @Suppress("UNCHECKED_CAST")
        (activity.getOrderParams().params as MutableMap<Any?, Any?>).put(key.sameSign, key)

        if (key.goodsId == activity.goodsId) {
            activity.bindNowBuyData(
                tvBuyNum,
                activity,
                tvPrice,
                tvGoodsCode,
                tvSelModelSizeDesc,
                ivGoodsPic,
                clBuyNum
            )
            return
        }
        // The new choice is already stored before loading. If the load never reaches then, the
        // panel is not rebound.
        activity.loadGoodsDetailData(key.goodsId)
            .then {
                activity.bindNowBuyData(
                    tvBuyNum,
                    activity,
                    tvPrice,
                    tvGoodsCode,
                    tvSelModelSizeDesc,
                    ivGoodsPic,
                    clBuyNum
                )
            }
    }
}

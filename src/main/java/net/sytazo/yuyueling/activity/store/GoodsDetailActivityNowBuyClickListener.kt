/*
 * Adapts the now-buy click to View.OnClickListener. It holds the detail activity and the buy-panel
 * views, and forwards them with the clicked view to GoodsDetailActivity.initNowBuyClick.
 */
package net.sytazo.yuyueling.activity.store

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.makeramen.roundedimageview.RoundedImageView

//implements OnClickListener
class GoodsDetailActivityNowBuyClickListener(
    private val activity: GoodsDetailActivity,
    private val tvBuyNum: TextView,
    private val tvPrice: TextView,
    private val tvGoodsCode: TextView,
    private val tvSelModelSizeDesc: TextView,
    private val ivGoodsPic: RoundedImageView,
    private val clBuyNum: ConstraintLayout
) : View.OnClickListener {
    /**
     * Every click passes the same captured views; the listener keeps no state of its own.
     */
    override fun onClick(v: View) {
        GoodsDetailActivity.initNowBuyClick(
            activity,
            tvBuyNum,
            tvPrice,
            tvGoodsCode,
            tvSelModelSizeDesc,
            ivGoodsPic,
            clBuyNum,
            v
        )
    }
}

/*
 * A rounded ad image whose click hands back the ad entity it was bound to. setData stores the
 * entity as the image's tag and loads its image URL with an 8 radius and a placeholder; the click
 * listener reads that tag and passes it to onClick.
 */
package net.sytazo.common.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytazo.common.R
import net.sytazo.common.core.IAction1
import net.sytazo.common.utils.ImageUtils
import net.sytazo.model.IAdEntity

/**
 * desc:加载单个广告图片
 */

open class AdImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var ivCenterAd: ImageView
    var onClick: IAction1<Any>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_image_view,this, true)
        initView()
        initEvent()
    }

    private fun initView(){
        ivCenterAd=findViewById(R.id.ivCenterAd)
    }

    private fun initEvent(){
        ivCenterAd.setOnClickListener {
            // Reports the view's tag, which is the entity most recently passed to setData.
            onClick?.invoke(it.tag)
        }
    }

    fun setData(data: IAdEntity){
        ivCenterAd.tag=data
        ImageUtils.getInstance().loadRadiusImage(data.imageUrl,ivCenterAd,8,R.mipmap.ic_placeholder_169)
    }

    fun <T:IAdEntity> setData(data: List<T>){
       // Only the first entity is shown; an empty list leaves the view unchanged.
       data.firstOrNull()?.let { setData(it) }
    }
}

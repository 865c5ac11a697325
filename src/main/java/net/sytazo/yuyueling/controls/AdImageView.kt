/*
 * Makes tapping an ad image open the screen related to its Advertising through App, using the
 * click callback of the shared ad image view.
 */
package net.sytazo.yuyueling.controls

import android.content.Context
import android.util.AttributeSet

import net.sytazo.common.core.IAction1
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.model.Advertising

class AdImageView@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : net.sytazo.common.controls.AdImageView(context, attrs, defStyleAttr) {


    init {
        this.onClick = IAction1 { `object` ->
            val adv = `object` as? Advertising
            if (adv != null) {
                App.toAdRelationActivity(adv)
            }
        }

    }

}

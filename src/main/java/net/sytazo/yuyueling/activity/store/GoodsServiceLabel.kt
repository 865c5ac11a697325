/*
 * Labels a goods service with its service type name, or an empty string when the type or name is
 * missing.
 */
package net.sytazo.yuyueling.activity.store

import net.sytazo.yuyueling.model.GoodsServices

//implements Function1<GoodsServices,CharSequence?>
internal object GoodsServiceLabel :
    Function1<GoodsServices, CharSequence?> {
    override fun invoke(
        service: GoodsServices
    ): CharSequence? {
        return service.goodsServiceType?.goodsServiceTypeName ?: ""
    }
}

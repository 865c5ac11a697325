/*
 * Supplies each GoodsParams' name as its label text, passing a null name through.
 */
package net.sytazo.yuyueling.activity.store

import net.sytazo.yuyueling.model.GoodsParams

//implements Function1<GoodsParams,CharSequence?>
internal object GoodsParamLabel :
    Function1<GoodsParams, CharSequence?> {
    override fun invoke(
        param: GoodsParams
    ): CharSequence? {
        return param.goodsParamName
    }
}

/*
 * Holds one product's data as a mutable entity and computes display and pricing values in getters:
 * the formatted price, total fee, effective purchase limit, sold-count text and freight, which is
 * forced to zero under included postage. The share, collect and comment interfaces are met by
 * mapping their members onto this class's own fields. Picture lookups and the grouping of
 * self-chosen options are built on first call and kept in private fields that nothing here clears,
 * so picArray, goodsPic and selfChooses should be filled before those getters are first used.
 */
package net.sytazo.yuyueling.model

import net.sytazo.yuyueling.EnvVariables
import net.sytazo.common.core.ICollectData
import net.sytazo.common.core.ICommentData
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.model.BaseEntity

open class Goods : BaseEntity(), IShareData, ICollectData ,ICommentData {
    /**
     * 已经售出的数量
     */
    var buyNum: Int = 0
    var goodsId: Int = 0

    /**
     * 收藏数
     */
    var collectionNum: Int = 0
    var sellerCode: String = ""

    /**
     * 是否是国内包邮：否不包邮，是国内包邮，填写运费为0元，分部包邮，填写指定地区运费和不包邮的地区
     */
    var isFree: GoodsFreeType = GoodsFreeType.NotIncludingPostage
    var internationalDistribution: Boolean = false

    /**
     * 国际运费
     */
    var internationalFreight = 0.0

    var score: Int = 0

    override var isCollect: Boolean = false

    /**
     * 多维度商品分类
     * */
    var goodsTypeId1: Int = 0
    var goodsTypeId2: Int = 0
    var goodsTypeId3: Int = 0
    var goodsTypeName1: String = ""

    var sellerId: Int = 0
    var sellerName: String = ""
    var goodsName: String = ""

    var goodsCode: String = ""
    var price: Double = 0.0
    val priceFormat: String
        get() {
            return price.formatDigits()
        }
    /**
     * 总金额
     * @param buyNum 购买数量
     */
    fun totalFee(buyNum: Int): Double {
        // The parameter shadows the sold-count field, so the quantity passed in is used. For
        // example, a price of 12.5 and a quantity of 3 give 37.5.
        return price * buyNum
    }

    var picArray: List<OssFile> = ArrayList()
    var measureWord: String = ""

    /**
     * With a stored limit of 0 and remainderNum of 7, the getter returns 7. With a stored limit of
     * 2, it returns 2.
     */
    var limitNum = 0
        get() {
            /**
             * 限购数量不大于 0 时，返回 剩余库存数量
             */
            return if (field > 0) field
            else remainderNum
        }
    var remainderNum: Int = 0
    var goodsStatus: GoodsStatus = GoodsStatus.SoldIn

    var goodsVideo: OssFile? = null
    var goodsModel: String = ""
    var goodsSize: String = ""
    var goodsContent: String = ""

    val isCourseGoods: Boolean
        get() {
            return goodsTypeId1 == 1
        }

    fun getBuyNumFormat() = when {
        // Only counts strictly above 10000 are scaled, so 25000 becomes 2.5 before being formatted
        // with two digits and the 万 suffix. Exactly 10000 takes the else branch and stays a whole
        // number.
        buyNum > 10000 -> (buyNum / 10000f).formatDigits(2, "万")
        else -> buyNum.formatDigits(0)
    }

    /**
     * Reads through the homeFreight getter, so goods with included postage format as zero whatever
     * value is stored.
     */
    fun getHomeFreightFormat() = homeFreight.formatDigits() + "元"

    //家庭到付运费
    var homeFreight: Double =
        0.0
        get() {
            //当商品包邮时，运费为 0.0 元
            return when (isFree) {
                // Only IncludingPostage zeroes the freight. Partial and not-included postage both
                // return the stored value, which GoodsDetail shows as the extra freight.
                GoodsFreeType.IncludingPostage -> {
                    0.0
                }
                else -> {
                    field
                }
            }
        }
    var selfChooses: List<GoodsSelfChooses> = ArrayList()
    private var selfChoosesMap: Map<GoodsSelfChooses, List<GoodsSelfChooses>> =
        LinkedHashMap()

    /**
     * 对商品自选属性按照 sameSign 进行分类
     */
    fun getSelfChoosesMap(): Map<GoodsSelfChooses, List<GoodsSelfChooses>> {
        // The map is built only while the cache is empty. When selfChooses is empty the result
        // stays empty, so it is rebuilt on every call.
        if (selfChoosesMap.isEmpty()) {
            // Each option's key is the first option in the list that shares its sameSign, so every
            // member of a group maps to the same key and the same filtered list. Keys keep their
            // first-appearance order. For signs A, B, A the result is {A1: [A1, A3], B2: [B2]}.
            selfChoosesMap = selfChooses.associateBy({ selfChoose ->
                selfChooses.first { s ->
                    s.sameSign == selfChoose.sameSign
                }
            }, { selfChoose ->
                selfChooses.filter { s ->
                    s.sameSign == selfChoose.sameSign
                }
            }).filter { s ->
                s.value.isNotEmpty()
            }
        }
        return selfChoosesMap
    }

    var goodsParams: List<GoodsParams> = ArrayList()
    var goodsPic: List<OssFile> = ArrayList()

    private var picFor16_9: List<OssFile>? = null

    fun getPicFor16_9(): List<OssFile> {
        // A non-empty picArray always wins, even if it holds no 16:9 images, and goodsPic is then
        // not consulted. An empty list is non-null, so it is cached as well.
        return picFor16_9 ?: when {
            picArray.isNotEmpty() -> picArray.filter { it.imageScaleType == ImageScaleType.Type16_9 }
            goodsPic.isNotEmpty() -> goodsPic.filter { it.imageScaleType == ImageScaleType.Type16_9 }
            else -> listOf()
        }.also { picFor16_9 = it }
    }

    private var picFor1_1: OssFile? = null

    fun getPicFor1_1(): OssFile? {
        // A null result is not stored, so when no 1:1 picture exists the search repeats on every
        // call.
        if (picFor1_1 == null) {
            when {
                picArray.isNotEmpty() ->
                    picFor1_1 = picArray.firstOrNull { it.imageScaleType == ImageScaleType.Type1_1 }
                goodsPic.isNotEmpty() -> picFor1_1 =
                    goodsPic.firstOrNull { it.imageScaleType == ImageScaleType.Type1_1 }

            }

        }
        return picFor1_1
    }

    private var picFor4_3: OssFile? = null

    fun getPicFor4_3(): OssFile? {
        // Uses the same priority as the 1:1 lookup: picArray if non-empty, otherwise goodsPic. A
        // missing 4:3 picture is likewise searched for again on every call.
        return picFor4_3 ?: let {
            when {
                picArray.isNotEmpty() -> {
                    picFor4_3 = picArray.firstOrNull { ossFile ->
                        ossFile.imageScaleType == ImageScaleType.Type4_3
                    }
                }
                goodsPic.isNotEmpty() -> {
                    picFor4_3 = goodsPic.firstOrNull { ossFile ->
                        ossFile.imageScaleType == ImageScaleType.Type4_3
                    }
                }
            }
            picFor4_3
        }
    }

    override val shareTitle get() = goodsName

    override val shareDesc get() = goodsContent

    /**
     * Yields an empty string when no 1:1 picture is found.
     */
    override val sharePic get() = getPicFor1_1()?.fullPathURL ?: ""

    override val shareLink get() = EnvVariables.URL_H5 + "shop-shopDetails?goodsId=${goodsId}"

    /**
     * Delegates to collectionNum, so reads and writes made through the interface change the
     * serialized count.
     */
    override var collectNum: Int
        get() = collectionNum
        set(value) {
            collectionNum = value
        }
    override val dataId: Int
        get() = goodsId
    override var commentNum: Int = 0
}

package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.model.PayType

/**
 * 生成普通商品订单请求参数
 */
class OrderDetailInput(
    /**
     * 收货地址对象
     */
    var address: Address,

    var orderExtendes: List<GoodsExtendDto>
) {

    /**
     * 购买数量
     */
    var buyNum: Int = 0

    /**
     * 优惠多少钱
     */
    var discountMoney: Double = 0.0

    /**
     * 快递费用
     */
    var freightMoney: Double = 0.0

    /**
     * 是否匿名
     */
    var isAnonymous: Boolean = false

    /**
     * 订单类型
     */
    var orderType: Int = 0

    /**
     * 支付积分
     */
    var payAmount: Int = 0

    /**
     * 商家id
     */
    var sellerId: Int = 0

    /**
     * 总价
     */
    var totalMoney: Double = 0.0

    /**
     * 商品编号
     */
    var goodsCode: String = ""

    /**
     * 支付类型
     */
    var payType: PayType = PayType.Unknown

    /**
     * 订单备注
     */
    var remark: String = ""
}

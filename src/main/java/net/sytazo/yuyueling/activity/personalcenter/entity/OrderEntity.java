/*
 * Order row shared by the consult and goods order lists. Gson fills it from the older JSON keys,
 * or it is built from current models, by of() for consult orders and by ofGoods() for goods
 * orders, and it is exposed as an IOrderDetail. of() stores the raw OrderStatus value, while
 * ofGoods() stores the MallOrderStatus number from mallStatus, so what getOrderStatus means
 * depends on which builder made the row. orderStatus() and mallStatus() translate between the two
 * status sets, and CourseOrderEntity.of also relies on mallStatus. Numbers are kept as strings and
 * parsed on each read, so a missing or malformed value shows up in the getters.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.common.integrated.pay.IOrderDetail;
import net.sytazo.yuyueling.model.ConsultOrder;
import net.sytazo.yuyueling.model.GoodsOrder;
import net.sytazo.yuyueling.model.OrderStatus;

public class OrderEntity implements IOrderDetail{
    /**
     * Gson maps code, order_status, main_pics, title, mall_price and pay_fee onto these renamed
     * fields. The other fields use their own names as JSON keys.
     */
    @SerializedName("code")
    private String orderCode;
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("main_pics")
    private String product_img;
    /**
     * Both builders put the buy count into quantity and into product_all_number.
     */
    private String quantity;
    @SerializedName("title")
    private String orderTitle;
    @SerializedName("mall_price")
    private String commodityPrice;
    private String product_all_number;
    @SerializedName("pay_fee")
    private String product_all_price;
    /**
     * of() puts the expert code both here and in rce_useid.
     */
    private String sp_code;//快递公司标识
    private String is_comment;//1:已点评 0:未点评
    private String product_id;
    private String firstname;
    private String rce_useid;
    private String portrait;
    private String biaoqian;
    private String summary;
    private String order_time;
    private String remaining_number;
    private String remaining_time;


    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRemaining_number() {
        return remaining_number;
    }

    public void setRemaining_number(String remaining_number) {
        this.remaining_number = remaining_number;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * No-argument constructor. Gson can use it when it builds rows from JSON.
     */
    public OrderEntity() {}

    /**
     * Rows made from the current consult orders: status id as the server sends it, order time in
     * seconds, expert code as sp_code and rce_useid.
     */
    public static List<OrderEntity> of(List<ConsultOrder> orders) {
        List<OrderEntity> list = new ArrayList<>();
        for (ConsultOrder order : orders) {
            // Consult rows keep the current status id unmapped, unlike ofGoods, and show the
            // consult name as the title. The buy count goes into both quantity and
            // product_all_number.
            OrderEntity entity = new OrderEntity(order.orderCode, String.valueOf(order.getOrderStatusId().getValue()),
                    order.getGoodsLogo(), order.getConsultName(), String.valueOf(order.getUnitPrice()),
                    String.valueOf(order.getBuyNum()), String.valueOf(order.getBuyNum()), String.valueOf(order.getPayAmount()));
            // A missing head image leaves portrait null instead of calling getFullPathURL on null.
            entity.portrait = order.getHeadImageFile() == null ? null : order.getHeadImageFile().getFullPathURL();
            // product_id holds the consult server id for consult rows and the goods id for goods
            // rows.
            entity.product_id = String.valueOf(order.getConsultServerId());
            entity.firstname = order.getExpertName();
            entity.sp_code = order.getExpertCode();
            entity.rce_useid = order.getExpertCode();
            // Creation time becomes whole seconds by integer division.
            entity.order_time = String.valueOf(order.getCreateTime() / 1000);
            list.add(entity);
        }
        return list;
    }

    /**
     * Rows made from the current goods orders, the status mapped by meaning to the older
     * MallOrderStatus values (any status with no older form shows as cancelled).
     */
    public static List<OrderEntity> ofGoods(List<GoodsOrder> orders) {
        List<OrderEntity> list = new ArrayList<>();
        for (GoodsOrder order : orders) {
            // For example, a WaitOutbound goods order becomes WAIT_TRANSPORT, and the stored text
            // is that constant's getValue().
            OrderEntity entity = new OrderEntity(order.orderCode, String.valueOf(mallStatus(order.getOrderStatusId()).getValue()),
                    order.getGoodsLogo(), order.getGoodsName(), String.valueOf(order.getUnitPrice()),
                    String.valueOf(order.getBuyNum()), String.valueOf(order.getBuyNum()), String.valueOf(order.getPayAmount()));
            entity.product_id = String.valueOf(order.getGoodsId());
            entity.order_time = String.valueOf(order.getCreateTime() / 1000);
            list.add(entity);
        }
        return list;
    }

    /** The current status for an older tab's status (null: all). */
    public static OrderStatus orderStatus(MallOrderStatus status) {
        // A null check comes first because a switch on a null enum throws NullPointerException.
        if (status == null) return null;
        switch (status) {
            case WAIT_PAY: return OrderStatus.WaitPay;
            case WAIT_TRANSPORT: return OrderStatus.WaitShipping;
            case WAIT_RECEIVE: return OrderStatus.WaitReceiving;
            case COMPLETE: return OrderStatus.Complete;
            case CANCEL: return OrderStatus.Canceled;
            // Any MallOrderStatus constant not listed above also gives null.
            default: return null;
        }
    }

    /**
     * Package-private so CourseOrderEntity.of can share it. A null status throws
     * NullPointerException in the switch. Several current statuses fold into one older value, so a
     * round trip is not exact: WaitConfirm becomes WAIT_RECEIVE, and orderStatus turns that back
     * into WaitReceiving.
     */
    static MallOrderStatus mallStatus(OrderStatus status) {
        switch (status) {
            case WaitPay: return MallOrderStatus.WAIT_PAY;
            case WaitShipping: case WaitOutbound: case WaitQuiz: case WaitConsult: return MallOrderStatus.WAIT_TRANSPORT;
            case WaitReceiving: case WaitConfirm: return MallOrderStatus.WAIT_RECEIVE;
            case WaitComment: case Commented: case Complete: case Settled: return MallOrderStatus.COMPLETE;
            // Canceled and every other status not listed above end up as CANCEL.
            default: return MallOrderStatus.CANCEL;
        }
    }

    /**
     * Sets biaoqian and summary but leaves quantity null, so getCommodityQuantity throws
     * NumberFormatException on rows built with this constructor unless setQuantity is called.
     */
    public OrderEntity(String orderCode, String orderStatus, String product_img,
                       String orderTitle, String commodityPrice, String product_all_number,
                       String product_all_price, String biaoqian, String summary) {
        this.orderCode = orderCode;
        this.orderStatus = orderStatus;
        this.product_img = product_img;
        this.orderTitle = orderTitle;
        this.commodityPrice = commodityPrice;
        this.product_all_number = product_all_number;
        this.product_all_price = product_all_price;
        this.biaoqian = biaoqian;
        this.summary = summary;
    }

    /**
     * Used by of() and ofGoods(). It sets quantity separately from product_all_number, and both
     * builders pass the same buy count for each.
     */
    public OrderEntity(String orderCode, String orderStatus, String product_img, String orderTitle, String commodityPrice, String quantity, String product_all_number, String product_all_price) {
        this.orderCode = orderCode;
        this.orderStatus = orderStatus;
        this.product_img = product_img;
        this.orderTitle = orderTitle;
        this.commodityPrice = commodityPrice;
        this.quantity = quantity;
        this.product_all_number = product_all_number;
        this.product_all_price = product_all_price;
    }

    public String getRce_useid() {
        return rce_useid;
    }

    public void setRce_useid(String rce_useid) {
        this.rce_useid = rce_useid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getSp_code() {
        return sp_code;
    }

    public void setSp_code(String sp_code) {
        this.sp_code = sp_code;
    }


    @Override
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * 设置订单编号
     */
    public void getOrderCode(String order_number){
        this.orderCode=order_number;
    }

    /**
     * Parses on every call and returns a boxed Integer. The number is an OrderStatus value for
     * rows from of() and a MallOrderStatus value for rows from ofGoods(). null or non-numeric text
     * throws NumberFormatException.
     */
    public Integer getOrderStatus() {
        return Integer.parseInt(orderStatus);
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    @Override
    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    @Override
    public double getCommodityPrice() {
        // Parses the mall_price text, which is the unit price in rows built here. null throws
        // NullPointerException.
        return Double.parseDouble(commodityPrice);
    }

    /**
     * 设置商品价格
     */
    public void getCommodityPrice(String product_price){
        this.commodityPrice=product_price;
    }

    @Override
    public int getCommodityQuantity() {
        // Parses quantity, so a row whose quantity was never set throws NumberFormatException
        // here.
        return Integer.parseInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProduct_all_number() {
        return product_all_number;
    }

    public void setProduct_all_number(String product_all_number) {
        this.product_all_number = product_all_number;
    }

    public String getProduct_all_price() {
        return product_all_price;
    }

    public void setProduct_all_price(String product_all_price) {
        this.product_all_price = product_all_price;
    }


    /**
     * The amount paid, from pay_fee; a missing value throws NullPointerException.
     */
    @Override
    public double getPayFee() {
        return Double.parseDouble(product_all_price);
    }

    @Override
    public String getSchemeResultId() {
        // Always null, since these rows carry no scheme result id.
        return null;
    }
}

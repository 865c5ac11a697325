/*
 * Detail record for a single order, with every value kept as a String, filled through setters or
 * by of() from a ConsultOrder. of() sets only the consult-related fields: title, expert, picture,
 * counts, prices, consult mode and type labels, validity text, creation and pay times, remaining
 * calls and time, and the expert code. The delivery, refund and comment fields stay null. The
 * status becomes a small numeric code where a consult step matches and the enum name otherwise, so
 * code reading it cannot assume it parses as a number.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import net.sytazo.yuyueling.model.ConsultOrder;
import net.sytazo.yuyueling.model.OrderStatus;

public class OrderDetailEntity {
    /**
     * of() does not set product_id, fenzu_name, fenzu_image, order_total_fee or refund_time, so
     * they are null on consult-built records.
     */
    private String product_id;
    private String title;
    /**
     * of() stores the expert name here.
     */
    private String summary;
    private String fenzu_name;
    private String fenzu_image;
    private String order_total_fee;
    private String quantity;
    private String addtime;
    private String refund_time;
    private String pay_time;
    private String pay_type;//支付方式
    private String pay_code;
    private String pay_fee;
    private String code;
    private String order_status;//订单状态
    private String order_time;
    private String complete_time;
    /**
     * of() stores the consult name here.
     */
    private String memo;
    private String is_comment;//是否评价 0否 1是
    /**
     * of() stores the order's valid-time value here.
     */
    private String norm_name;//课程规格
    /**
     * of() fills none of the fields from service_type through waybill_no, so a record built from a
     * consult order carries null delivery data.
     */
    private String service_type;//配送方式 2快递 1自提
    private String sp_code;//快递公司
    private String trans_costs;//邮费
    private String receiver;//联系人
    private String contract;//联系电话
    private String detail_address;//详细地址
    private String waybill_time;//快递单号时间
    private String waybill_company;//快递公司名
    private String waybill_no;//快递单号
    /**
     * _type and _method hold the display labels of the consult type and consult mode in records
     * built by of().
     */
    private String _type;
    private String _method;
    /**
     * Unit price, while pay_fee holds the amount actually paid and quantity the buy count.
     */
    private String mall_price;
    /**
     * of() stores the expert code here.
     */
    private String rce_useid;//零钱预算ID
    /**
     * remaining_time and remaining_number take getRemainTime and getRemainCall as text, with no
     * unit conversion.
     */
    private String remaining_time;//阅读剩余时间
    private String remaining_number;//阅读剩余次数
    private String main_pics;


    public String getMain_pics() {
        return main_pics;
    }

    public void setMain_pics(String main_pics) {
        this.main_pics = main_pics;
    }

    public String getRce_useid() {
        return rce_useid;
    }

    public void setRce_useid(String rce_useid) {
        this.rce_useid = rce_useid;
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

    public String getMall_price() {
        return mall_price;
    }

    public void setMall_price(String mall_price) {
        this.mall_price = mall_price;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public String get_method() {
        return _method;
    }

    public void set_method(String _method) {
        this._method = _method;
    }

    public String getFenzu_name() {
        return fenzu_name;
    }

    public void setFenzu_name(String fenzu_name) {
        this.fenzu_name = fenzu_name;
    }

    public String getFenzu_image() {
        return fenzu_image;
    }

    public void setFenzu_image(String fenzu_image) {
        this.fenzu_image = fenzu_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOrder_total_fee() {
        return order_total_fee;
    }

    public void setOrder_total_fee(String order_total_fee) {
        this.order_total_fee = order_total_fee;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getNorm_name() {
        return norm_name;
    }

    public void setNorm_name(String norm_name) {
        this.norm_name = norm_name;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getSp_code() {
        return sp_code;
    }

    public void setSp_code(String sp_code) {
        this.sp_code = sp_code;
    }

    public String getTrans_costs() {
        return trans_costs;
    }

    public void setTrans_costs(String trans_costs) {
        this.trans_costs = trans_costs;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getWaybill_time() {
        return waybill_time;
    }

    public void setWaybill_time(String waybill_time) {
        this.waybill_time = waybill_time;
    }

    public String getWaybill_company() {
        return waybill_company;
    }

    public void setWaybill_company(String waybill_company) {
        this.waybill_company = waybill_company;
    }

    public String getWaybill_no() {
        return waybill_no;
    }

    public void setWaybill_no(String waybill_no) {
        this.waybill_no = waybill_no;
    }

    /**
     * The current consult order (MemberApi.getConsultOrderDetail) as an older order detail; the
     * status mapped by meaning to the older consult ids ("0" to pay, "1" to consult, "2" to
     * confirm, "3" done), any other status keeps its current name. Times in seconds.
     */
    public static OrderDetailEntity of(ConsultOrder order) {
        // Starts with every field null, and only the fields assigned below change.
        OrderDetailEntity entity = new OrderDetailEntity();
        OrderStatus st = order.getOrderStatusId();
        // The result can be a number or a name. For example, WaitComment gives "3", while a status
        // such as Canceled falls through to st.name() and gives "Canceled", which is not numeric.
        entity.order_status = st == OrderStatus.WaitPay ? "0" : st == OrderStatus.WaitConsult ? "1"
                : st == OrderStatus.WaitConfirm ? "2"
                : st == OrderStatus.Complete || st == OrderStatus.WaitComment || st == OrderStatus.Commented ? "3" : st.name();
        entity.title = order.getGoodsName();
        entity.summary = order.getExpertName();
        entity.main_pics = order.getGoodsLogo();
        entity.quantity = String.valueOf(order.getBuyNum());
        entity.code = order.orderCode;
        // String.valueOf prints the value exactly as the model returns it, with no currency
        // formatting.
        entity.mall_price = String.valueOf(order.getUnitPrice());
        entity.pay_fee = String.valueOf(order.getPayAmount());
        entity.memo = order.getConsultName();
        entity._method = order.getConsultMode().getLabel();
        entity._type = order.getConsultType().getLabel();
        entity.norm_name = order.getOrderValidTimeValue();
        // Milliseconds become whole seconds by integer division, so 1999 ms becomes "1". An unpaid
        // order whose pay time is 0 gives "0" on the next line.
        entity.addtime = String.valueOf(order.getCreateTime() / 1000);
        entity.pay_time = String.valueOf(order.getPayTime() / 1000);
        entity.remaining_number = String.valueOf(order.getRemainCall());
        entity.remaining_time = String.valueOf(order.getRemainTime());
        entity.rce_useid = order.getExpertCode();
        return entity;
    }
}

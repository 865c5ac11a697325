/*
 * Course order row that uses the field names of an older JSON shape. Gson fills it through the
 * SerializedName keys, or of() builds it from current GoodsOrder and QuizOrder models, and it is
 * handed on as an IOrderDetail. Every value is kept as a String and parsed only when the int or
 * double getters read it, so a null or non-numeric value fails at read time, not when the row is
 * built. of() runs each order's OrderStatus through OrderEntity.mallStatus, so order_status holds
 * a MallOrderStatus number rather than the current status id. For IOrderDetail, price and pay fee
 * are the same parsed value, and quantity is fixed at 1.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.common.integrated.pay.IOrderDetail;
import net.sytazo.model.BaseEntity;
import net.sytazo.yuyueling.model.GoodsOrder;
import net.sytazo.yuyueling.model.OrderStatus;
import net.sytazo.yuyueling.model.QuizOrder;

public class CourseOrderEntity extends BaseEntity implements IOrderDetail {

    /**
     * Gson reads the JSON keys code, order_status, main_pics, title and pay_fee into these renamed
     * fields. Fields without SerializedName match JSON keys by their own names.
     */
    @SerializedName("code")
    private String course_order_code;
    @SerializedName("order_status")
    private String order_status;
    @SerializedName("main_pics")
    private String course_order_imgsrc;
    @SerializedName("title")
    private String course_order_name;
    @SerializedName("pay_fee")
    private String course_order_price;
    private String course_order_lecturer;
    private String deal_success_count;
    private String result_state;
    private String is_comment;
    private String re_token;
    private String product_id;
    private String wenjuan_image;
    private String fenzu_name;
    private String fenzu_rid;


    /**
     * Parses the stored text on every call. of() stores "1" only for a completed quiz and "0"
     * otherwise. A null or non-numeric value throws NumberFormatException.
     */
    public int getResult_state() {
        return Integer.parseInt(result_state);
    }

    public void setResult_state(String result_state) {
        this.result_state = result_state;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getRe_token() {
        return re_token;
    }

    public void setRe_token(String re_token) {
        this.re_token = re_token;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getWenjuan_image() {
        return wenjuan_image;
    }

    public void setWenjuan_image(String wenjuan_image) {
        this.wenjuan_image = wenjuan_image;
    }

    public String getFenzu_name() {
        return fenzu_name;
    }

    public void setFenzu_name(String fenzu_name) {
        this.fenzu_name = fenzu_name;
    }

    /**
     * No-argument constructor. Gson can use it when it builds rows from JSON, which leaves any
     * absent key's field null.
     */
    public CourseOrderEntity(){}

    /**
     * Rows made from the current goods (course) or quiz orders: status turned into the older
     * MallOrderStatus value of the same meaning (as OrderEntity's rows); for quizzes, scheme id, test count and done state.
     */
    public static List<CourseOrderEntity> of(List<? extends GoodsOrder> orders) {
        List<CourseOrderEntity> list = new ArrayList<>();
        for (GoodsOrder order : orders) {
            // The current status is kept so that is_comment below can test it directly.
            // order_status gets the converted MallOrderStatus number instead. For example, a
            // QuizOrder in WaitQuiz becomes WAIT_TRANSPORT, and that constant's getValue() is
            // stored as text.
            OrderStatus st = order.getOrderStatusId();
            MallOrderStatus status = OrderEntity.mallStatus(st);
            // The lecturer is passed as null because the current order models give no lecturer
            // here. The pay amount goes into the price field, so getCommodityPrice and getPayFee
            // both return it.
            CourseOrderEntity entity = new CourseOrderEntity(order.orderCode, String.valueOf(status.getValue()), order.getGoodsLogo(),
                    order.getGoodsName(), String.valueOf(order.getPayAmount()), null);
            boolean quiz = order instanceof QuizOrder;
            // Quiz rows point at their scheme id and goods rows at their goods id. A caller
            // opening a row's product therefore goes to a different kind of id depending on the
            // order type.
            entity.product_id = String.valueOf(quiz ? ((QuizOrder) order).getSchemeId() : order.getGoodsId());
            entity.wenjuan_image = order.getGoodsLogo();
            entity.fenzu_name = order.getGoodsName();
            entity.deal_success_count = String.valueOf(order.getBuyNum());
            // Only a QuizOrder that reports isComplete gets "1". Every plain goods order gets "0",
            // so getResult_state returns 0 for it.
            entity.result_state = quiz && ((QuizOrder) order).isComplete() ? "1" : "0";
            // Only OrderStatus.Commented counts as commented. A WaitComment order maps to COMPLETE
            // above but still gets is_comment "0".
            entity.is_comment = st == OrderStatus.Commented ? "1" : "0";
            list.add(entity);
        }
        return list;
    }

    public CourseOrderEntity(String course_order_code, String order_status, String course_order_imgsrc,
                             String course_order_name, String course_order_price, String course_order_lecturer){
        this.course_order_code=course_order_code;
        this.order_status=order_status;
        this.course_order_imgsrc=course_order_imgsrc;
        this.course_order_name=course_order_name;
        this.course_order_price=course_order_price;
        this.course_order_lecturer=course_order_lecturer;
    }

    @Override
    public String getOrderCode() {
        return course_order_code;
    }

    @Override
    public void setOrderCode(String orderCode) {
        this.course_order_code = orderCode;
    }

    /**
     * Returns the same parsed price as getCommodityPrice. That field comes from pay_fee in JSON,
     * or from the pay amount in of().
     */
    @Override
    public double getPayFee() {
        return getCommodityPrice();
    }

    public void setCourse_order_code(String course_order_code) {
        this.course_order_code = course_order_code;
    }

    /**
     * Integer.parseInt on the stored status. Rows from of() hold a MallOrderStatus value, and JSON
     * rows hold whatever order_status the server sent. null or non-numeric text throws
     * NumberFormatException.
     */
    public int getOrder_status() {
        return Integer.parseInt(order_status);
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getCourse_order_imgsrc() {
        return course_order_imgsrc;
    }

    public void setCourse_order_imgsrc(String course_order_imgsrc) {
        this.course_order_imgsrc = course_order_imgsrc;
    }

    @Override
    public String getOrderTitle() {
        return course_order_name;
    }

    public void setCourse_order_name(String course_order_name) {
        this.course_order_name = course_order_name;
    }

    /**
     * Parses the price text on every read, so "19.9" gives 19.9. null throws NullPointerException
     * and non-numeric text throws NumberFormatException.
     */
    @Override
    public double getCommodityPrice() {
        return Double.parseDouble(course_order_price);
    }

    public void setCourse_order_price(String course_order_price) {
        this.course_order_price = course_order_price;
    }

    public String getCourse_order_lecturer() {
        return course_order_lecturer;
    }

    public void setCourse_order_lecturer(String course_order_lecturer) {
        this.course_order_lecturer = course_order_lecturer;
    }

    public String getDeal_success_count() {
        return deal_success_count;
    }

    public void setDeal_success_count(String deal_success_count) {
        this.deal_success_count = deal_success_count;
    }

    /**
     * fenzu_rid has no setter and of() does not set it, so it is filled only from a JSON key of
     * the same name. Rows built by of() return null.
     */
    @Override
    public String getSchemeResultId() {
        return fenzu_rid;
    }

    /**
     * Always 1, whatever deal_success_count holds, even though of() fills that field with the
     * order's buy count.
     */
    @Override
    public int getCommodityQuantity() {
        return 1;
    }


}

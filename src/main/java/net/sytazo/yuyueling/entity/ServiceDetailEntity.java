/*
 * A mutable record of one service order: address fields, payment fields, a map of extended
 * entries, a list of Norm price options and a Product summary. All scalars, prices included, are
 * Strings, and each setter stores the reference it receives without checking or copying it.
 * extended, Norm and Product are non-static inner classes, so building one elsewhere needs an
 * instance of this class, for example detail.new Norm().
 */
package net.sytazo.yuyueling.entity;

import java.util.List;
import java.util.Map;

/**
 * 我的服务详情
 */

public class ServiceDetailEntity{

    private String address;
    private String area;
    private String city;
    private String contract;
    private String full_address;
    private String id;
    private String is_default;
    /**
     * The accessors use the same spelling, getProvinvce and setProvinvce, so search for it as
     * written.
     */
    private String provinvce;
    private String receiver;
    /**
     * The map values are the inner class named extended. The field and the class share that name,
     * and Java keeps type names and variable names apart, so both resolve.
     */
    private Map<String, extended> extended;
    private String method;
    /**
     * Null until set; getNorm returns the stored list itself, so changes made through it alter
     * this object.
     */
    private List<Norm> norm;
    /**
     * Typed as Object, so readers must check the runtime type before casting, and a wrong cast
     * throws ClassCastException.
     */
    private Object plan;
    /**
     * Null until setProduct is called; getProduct does not create one.
     */
    private Product product;
    private String order_code;
    private String payProvider;
    /**
     * The payment arguments are kept as one string, and nothing here splits or checks them.
     */
    private String pay_args ;
    /**
     * The fee is text, so compare amounts only after parsing: as strings, "9.50" sorts after
     * "10.00".
     */
    private String pay_fee ;
    private String pay_type;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPayProvider() {
        return payProvider;
    }

    public void setPayProvider(String payProvider) {
        this.payProvider = payProvider;
    }

    public String getPay_args() {
        return pay_args;
    }

    public void setPay_args(String pay_args) {
        this.pay_args = pay_args;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getProvinvce() {
        return provinvce;
    }

    public void setProvinvce(String provinvce) {
        this.provinvce = provinvce;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public Map<String, extended> getExtended() {
        return extended;
    }

    public void setExtended(Map<String, extended> extended) {
        this.extended = extended;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<Norm> getNorm() {
        return norm;
    }

    public void setNorm(List<Norm> norm) {
        this.norm = norm;
    }

    public Object getPlan() {
        return plan;
    }

    public void setPlan(Object plan) {
        this.plan = plan;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Shares its lowercase name with the field above; each instance holds one entry's template_id,
     * name, value, is_single and more_txt.
     */
    public class extended {
        /**
         * template_id : 56
         * name : 居住城市
         * value : 北京市
         * is_single : 1
         * more_txt : 公里
         */

        private String template_id;
        private String name;
        private String value;
        /**
         * A flag kept as a string; match it by exact text, because nothing here turns it into a
         * boolean.
         */
        private String is_single;
        private String more_txt;

        public String getIs_single() {
            return is_single;
        }

        public void setIs_single(String is_single) {
            this.is_single = is_single;
        }

        public String getMore_txt() {
            return more_txt;
        }

        public void setMore_txt(String more_txt) {
            this.more_txt = more_txt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One price option whose price is text, so summing options means parsing each price first.
     */
    public class Norm {
        /**
         * name : 默认
         * norm_id : 3
         * type_id : 6
         * price : 3.50
         */

        private String name;
        private String norm_id;
        private String type_id;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNorm_id() {
            return norm_id;
        }

        public void setNorm_id(String norm_id) {
            this.norm_id = norm_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * Title, summary and is_reserve are private and this class declares no accessors, so code
     * outside it can reach them only by reflection.
     */
    public class Product {

        private String title;
        private String summary;
        private String is_reserve;
    }
}

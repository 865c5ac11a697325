/*
 * Models a specialist's detail record: shop data, profile text, counters and flags as strings,
 * plus nested objects for the pending comment order, the normal service, evidence attachments,
 * credentials and search metadata. Nested types are inner, non-static classes, so creating one
 * needs an enclosing SpecialistDetailEntity. Most fields expose only getters, so once populated
 * they change only through the few setters. foreachTag walks the category ids, resolves each
 * through the app's support data and hands each non-empty tag to a callback, flagging the first.
 */
package net.sytazo.yuyueling.entity;

import android.text.TextUtils;

import java.util.List;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.common.IAction2;

public class SpecialistDetailEntity {

    private String shop_name;
    private String shop_logo;
    private String shop_address;
    private String shop_contract_number;
    /**
     * These sub-objects stay null until populated, so callers must null-check them before reading
     * a code or product id.
     */
    private _Await_comment_order _await_comment_order;
    private _Normal_service _normal_service;
    private String portrait;
    private String headimg;
    private String bg_img;
    private String practice_background;
    private String send_words;
    private String style;
    private String visitors_number;
    private String services_number;
    private String services_duration;
    /**
     * Flags like is_busy, is_reserve and is_focus are strings, not booleans, so callers compare
     * their text values.
     */
    private String is_busy;
    private String is_reserve;
    private String code;
    private String service_comment_sum;
    private String service_score;
    private String rce_useid;
    private String province;
    private String city;
    /**
     * _category holds the category ids that foreachTag maps to display strings, and it must be
     * non-null when foreachTag runs.
     */
    private List<String> _category;

    private _Evidence_atts _evidence_atts;
    /**
     * Album entries are plain Objects, so readers must cast each element to the type it was stored
     * as.
     */
    private List<Object> _album;
    /**
     * The same zizhi type describes the items in _auth, in specialty and in each list inside
     * _Evidence_atts.
     */
    private List<zizhi> _auth;
    private _Seo _seo;
    private List<String> category_list;
    private String firstname;
    private List<zizhi> specialty;
    private String is_focus;


    /**
     * to_token has a getter and no setter, so it keeps whatever value it received when the record
     * was populated.
     */
    private String to_token;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_contract_number() {
        return shop_contract_number;
    }

    public void setShop_contract_number(String shop_contract_number) {
        this.shop_contract_number = shop_contract_number;
    }

    public _Await_comment_order get_await_comment_order() {
        return _await_comment_order;
    }

    public void set_await_comment_order(_Await_comment_order _await_comment_order) {
        this._await_comment_order = _await_comment_order;
    }

    public _Normal_service get_normal_service() {
        return _normal_service;
    }

    public void set_normal_service(_Normal_service _normal_service) {
        this._normal_service = _normal_service;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getPractice_background() {
        return practice_background;
    }

    public String getSend_words() {
        return send_words;
    }

    public String getStyle() {
        return style;
    }

    public String getVisitors_number() {
        return visitors_number;
    }

    public String getServices_number() {
        return services_number;
    }

    public String getServices_duration() {
        return services_duration;
    }

    public String getIs_busy() {
        return is_busy;
    }

    public String getIs_reserve() {
        return is_reserve;
    }

    public String getCode() {
        return code;
    }

    public String getService_comment_sum() {
        return service_comment_sum;
    }

    public String getService_score() {
        return service_score;
    }

    public String getRce_useid() {
        return rce_useid;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<String> get_category() {
        return _category;
    }

    public _Evidence_atts get_evidence_atts() {
        return _evidence_atts;
    }

    public List<Object> get_album() {
        return _album;
    }

    public List<zizhi> get_auth() {
        return _auth;
    }

    public _Seo get_seo() {
        return _seo;
    }

    public List<String> getCategory_list() {
        return category_list;
    }

    public String getFirstname() {
        return firstname;
    }

    public List<zizhi> getSpecialty() {
        return specialty;
    }

    public String getIs_focus() {
        return is_focus;
    }

    /**
     * Among the fields from portrait on, is_focus alone has a setter, so the focus state can be
     * changed in place without rebuilding the record.
     */
    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    public String getTo_token() {
        return to_token;
    }

    /**
     * Unlike the evidence, credential and search metadata types, this service type and the pending
     * order type below have setters on every field, so they can be edited after population.
     */
    public class _Normal_service {
        private String consult_type;
        private String id;
        private String method;
        private String type_id;

        public String getConsult_type() {
            return consult_type;
        }

        public void setConsult_type(String consult_type) {
            this.consult_type = consult_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

    }

    public class _Await_comment_order {
        private String code;
        private String product_id;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

    }

    public class _Evidence_atts {
        private List<zizhi> culture;
        private List<zizhi> train;
        /**
         * This field shares its name with the zizhi class; Java keeps field names and type names
         * apart, so it compiles and the getter returns a list of that class.
         */
        private List<zizhi> zizhi;

        public List<zizhi> getTrain() {
            return train;
        }

        public List<zizhi> getCulture() {
            return culture;
        }

        public List<zizhi> getZizhi() {
            return zizhi;
        }
    }

    /**
     * Each credential item is read-only: all nine fields have getters and none has a setter.
     */
    public class zizhi {
        private String category_id;
        private String category;
        private String type;
        private String nick_name;
        private String type_id;
        private String remark;
        private String start_time;
        private String end_time;
        private String issuing_unit;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory() {
            return category;
        }

        public String getType() {
            return type;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getType_id() {
            return type_id;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIssuing_unit() {
            return issuing_unit;
        }
    }

    /**
     * Search metadata is read-only, and each field stays null until populated.
     */
    public class _Seo {
        private String description;
        private String img;
        private String keywords;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getTitle() {
            return title;
        }
    }

    public class test1 {
        public String addtime;
        public String followed_id;
        public String id;
        public String member_id;

    }

    /**
     * 迭代标签字符串
     *
     * @param action 回调
     */
    public void foreachTag(IAction2<String, Boolean> action) {
        // Counts only the tags actually delivered, so the boolean passed is true for the first
        // non-empty tag, not for the first category id.
        int i = 0;
        // toArray copies the ids into a new array, so the loop walks a snapshot of the list; a
        // null _category throws NullPointerException here.
        for (String t : get_category().toArray(new String[0])) {
            // Support data is checked on every pass; whenever it is null, that id is skipped and
            // the callback does not run for it.
            if (App.getSupportData() != null) {
                // getConsultItem turns a category id into its display text, and that result
                // decides whether the id is reported.
                String tagStr = App.getSupportData().getConsultItem(t);
                // Ids that map to null or empty strings are dropped. Example: with ids a, b and c,
                // where a maps to empty, b to X and c to Y, the calls are invoke(X, true) and then
                // invoke(Y, false).
                if (!TextUtils.isEmpty(tagStr)) {
                    action.invoke(tagStr, i == 0);

                    i++;
                }
            }
        }
    }
}

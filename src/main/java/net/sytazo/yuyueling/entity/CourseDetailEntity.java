/*
 * Mutable holder for one course's detail: top-level fields on the outer object, product data in
 * Infos, a list of Newnorm option groups each holding Records variants, and page metadata in Seo,
 * which is reached through Infos. Every scalar, including prices, counts and flags, is a String,
 * so callers parse numbers themselves, and an unset value reads as null. The nested types are
 * non-static inner classes, so code outside that creates one needs an enclosing instance, as in
 * detail.new Infos() or group.new Records(). No accessor validates, copies or defaults anything.
 */
package net.sytazo.yuyueling.entity;

import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailEntity{

    private String type;
    /**
     * Held as a String even though it reads as a count, so convert it before arithmetic and expect
     * null when it is absent.
     */
    private String total;
    /**
     * A single Infos object, not a list; getInfo returns null until setInfo is called.
     */
    private Infos info;
    /**
     * Option groups are kept in the order given, and each Newnorm carries its own Records list,
     * which makes a two-level option tree.
     */
    private List<Newnorm> newnorm;
    private String order_code;
    /**
     * A text flag that this class gives no meaning to, so comparisons must match the exact string.
     */
    private String needorder;
    /**
     * The element type is left as Object, so readers must check each element with instanceof or
     * cast it; a wrong cast fails only when it is read, with ClassCastException.
     */
    private List<Object> plan;
    /**
     * A String, not a boolean; its getter is getIsCollection, and it returns null when unset.
     */
    private String isCollection;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Infos getInfo() {
        return info;
    }

    public void setInfo(Infos info) {
        this.info = info;
    }

    public List<Newnorm> getNewnorm() {
        return newnorm;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getNewnorm, and
     * a null argument makes getNewnorm return null.
     */
    public void setNewnorm(List<Newnorm> newnorm) {
        this.newnorm = newnorm;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getNeedorder() {
        return needorder;
    }

    public void setNeedorder(String needorder) {
        this.needorder = needorder;
    }

    public List<Object> getPlan() {
        return plan;
    }

    /**
     * Keeps the given list the same way setNewnorm does, with no copy.
     */
    public void setPlan(List<Object> plan) {
        this.plan = plan;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * A non-static inner class, so each instance is bound to a CourseDetailEntity and cannot be
     * created without one. It holds the product-level data, with SEO text one level further down
     * in _seo.
     */
    public class Infos {

        private String product_id;
        private String title;
        private String main_pics;
        private String sub_pic;
        private String description;
        /**
         * Both prices are plain strings, so compare or add them only after parsing: as strings,
         * "9.00" sorts above "10.00".
         */
        private String market_price;
        private String mall_price;
        /**
         * These counts are text, so handle empty or null values before parsing, because
         * Integer.parseInt throws NumberFormatException on both.
         */
        private String deal_success_count;
        private String comment_count;
        private String click_count;
        /**
         * Records has its own per-variant in_stock; this class does nothing to relate the two.
         */
        private String in_stock;
        private String category_id;
        private String trans_costs;
        private String shopkeeper_firstname;
        private String shopkeeper_nickname;
        private String shopkeeper_headimg;
        private String summary;
        private String type_id;
        private String top_type;
        /**
         * Seo is declared on the outer class rather than inside Infos, yet it is still an inner
         * class of CourseDetailEntity.
         */
        private Seo _seo;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMain_pics() {
            return main_pics;
        }

        public void setMain_pics(String main_pics) {
            this.main_pics = main_pics;
        }

        public String getSub_pic() {
            return sub_pic;
        }

        public void setSub_pic(String sub_pic) {
            this.sub_pic = sub_pic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getDeal_success_count() {
            return deal_success_count;
        }

        public void setDeal_success_count(String deal_success_count) {
            this.deal_success_count = deal_success_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getIn_stock() {
            return in_stock;
        }

        public void setIn_stock(String in_stock) {
            this.in_stock = in_stock;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getTrans_costs() {
            return trans_costs;
        }

        public void setTrans_costs(String trans_costs) {
            this.trans_costs = trans_costs;
        }

        public String getShopkeeper_firstname() {
            return shopkeeper_firstname;
        }

        public void setShopkeeper_firstname(String shopkeeper_firstname) {
            this.shopkeeper_firstname = shopkeeper_firstname;
        }

        public String getShopkeeper_nickname() {
            return shopkeeper_nickname;
        }

        public void setShopkeeper_nickname(String shopkeeper_nickname) {
            this.shopkeeper_nickname = shopkeeper_nickname;
        }

        public String getShopkeeper_headimg() {
            return shopkeeper_headimg;
        }

        public void setShopkeeper_headimg(String shopkeeper_headimg) {
            this.shopkeeper_headimg = shopkeeper_headimg;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getTop_type() {
            return top_type;
        }

        public void setTop_type(String top_type) {
            this.top_type = top_type;
        }

        /**
         * The accessor names keep the field's leading underscore, giving get_seo and set_seo.
         */
        public Seo get_seo() {
            return _seo;
        }

        public void set_seo(Seo _seo) {
            this._seo = _seo;
        }
    }

    /**
     * One first-level option group with its own id, name, type id and order string, plus the
     * Records under it; as an inner class it also needs an outer CourseDetailEntity instance.
     */
    public class Newnorm {

        private String norm1_id;
        private String norm1_name;
        private String norm1_type_id;
        /**
         * The order is text, so sorting groups by it as strings puts "10" before "2"; parse it
         * first if numeric order is needed.
         */
        private String norm1_order;
        /**
         * Null until setRecord is called, and getRecord does not substitute an empty list, so
         * loops must check for null first.
         */
        private List<Records> record;

        public String getNorm1_id() {
            return norm1_id;
        }

        public void setNorm1_id(String norm1_id) {
            this.norm1_id = norm1_id;
        }

        public String getNorm1_name() {
            return norm1_name;
        }

        public void setNorm1_name(String norm1_name) {
            this.norm1_name = norm1_name;
        }

        public String getNorm1_type_id() {
            return norm1_type_id;
        }

        public void setNorm1_type_id(String norm1_type_id) {
            this.norm1_type_id = norm1_type_id;
        }

        public String getNorm1_order() {
            return norm1_order;
        }

        public void setNorm1_order(String norm1_order) {
            this.norm1_order = norm1_order;
        }

        public List<Records> getRecord() {
            return record;
        }

        public void setRecord(List<Records> record) {
            this.record = record;
        }

        /**
         * Nested inside Newnorm, so creating one takes a Newnorm instance (group.new Records()),
         * which in turn belongs to a CourseDetailEntity. Each record pairs the second-level norm2
         * fields with its own price, sku, stock, pictures and description.
         */
        public class Records {

            private String id;
            private String norm2_id;
            private String price;
            private String sort;
            private String sku;
            private String main_pics;
            private String description;
            private String in_stock;
            /**
             * The attributes are kept as one string, and nothing here splits them.
             */
            private String atts;
            private String norm2_name;
            private String norm2_type_id;
            private String norm2_order;
            /**
             * Typed as Object, so its shape is whatever was stored, and readers must check its
             * type before use.
             */
            private Object json;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getMain_pics() {
                return main_pics;
            }

            public void setMain_pics(String main_pics) {
                this.main_pics = main_pics;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getIn_stock() {
                return in_stock;
            }

            public void setIn_stock(String in_stock) {
                this.in_stock = in_stock;
            }

            public String getAtts() {
                return atts;
            }

            public void setAtts(String atts) {
                this.atts = atts;
            }

            public Object getJson() {
                return json;
            }

            public void setJson(Object json) {
                this.json = json;
            }

            public String getNorm2_id() {
                return norm2_id;
            }

            public void setNorm2_id(String norm2_id) {
                this.norm2_id = norm2_id;
            }

            public String getNorm2_name() {
                return norm2_name;
            }

            public void setNorm2_name(String norm2_name) {
                this.norm2_name = norm2_name;
            }

            public String getNorm2_type_id() {
                return norm2_type_id;
            }

            public void setNorm2_type_id(String norm2_type_id) {
                this.norm2_type_id = norm2_type_id;
            }

            public String getNorm2_order() {
                return norm2_order;
            }

            public void setNorm2_order(String norm2_order) {
                this.norm2_order = norm2_order;
            }
        }
    }

    /**
     * Four text fields for the page description, keywords, title and image, reached through
     * Infos.get_seo().
     */
    public class Seo {

        private String description;
        private String keywords;
        private String title;
        private String img;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}

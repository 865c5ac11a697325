/*
 * Carries one service listing as a flat set of string fields, each read and written through a
 * matching getter and setter with no checks or conversion. Every value, counts and prices
 * included, stays text, so callers parse numbers themselves, and a field reads null until its
 * setter runs.
 */
package net.sytazo.yuyueling.entity;

/**
 * Fields keep their underscored names, so renaming one changes the name seen by any code that
 * binds data by field name rather than through the accessors.
 */
public class ServiceListEntity {
    private String shop_name;
    private String updatetime;
    private String addtime;
    /**
     * Counts such as this one, ccount, click_count and comment_count are kept as strings; a value
     * like "12" must be parsed before arithmetic, and Integer.parseInt throws on a null or
     * non-numeric value.
     */
    private String deal_success_count;
    private String shopkeeper_name;
    private String shopkeeper_headimg;
    /**
     * Market and mall prices are separate strings with no relation enforced between them;
     * comparing them means parsing both first.
     */
    private String market_price;
    private String ccount;
    /**
     * The picture fields pc_pics, main_pics and sub_pic hold whatever string was set, and nothing
     * here splits or checks them.
     */
    private String pc_pics;
    private String main_pics;
    private String top_type;
    /**
     * The id is a string, so comparing two listings by id needs equals rather than ==.
     */
    private String id;
    private String spare_value;
    private String consult_type;
    private String pe_name;
    private String method;
    private String category_id;
    private String click_count;
    private String title;
    private String comment_count;
    private String summary;
    private String mall_price;
    private String sub_pic;

    /**
     * Getters return the stored reference and setters overwrite it, null included, so no default
     * value is ever supplied.
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCcount() {
        return ccount;
    }

    public void setCcount(String ccount) {
        this.ccount = ccount;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getConsult_type() {
        return consult_type;
    }

    public void setConsult_type(String consult_type) {
        this.consult_type = consult_type;
    }

    public String getDeal_success_count() {
        return deal_success_count;
    }

    public void setDeal_success_count(String deal_success_count) {
        this.deal_success_count = deal_success_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMain_pics() {
        return main_pics;
    }

    public void setMain_pics(String main_pics) {
        this.main_pics = main_pics;
    }

    public String getMall_price() {
        return mall_price;
    }

    public void setMall_price(String mall_price) {
        this.mall_price = mall_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPc_pics() {
        return pc_pics;
    }

    public void setPc_pics(String pc_pics) {
        this.pc_pics = pc_pics;
    }

    public String getPe_name() {
        return pe_name;
    }

    public void setPe_name(String pe_name) {
        this.pe_name = pe_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShopkeeper_headimg() {
        return shopkeeper_headimg;
    }

    public void setShopkeeper_headimg(String shopkeeper_headimg) {
        this.shopkeeper_headimg = shopkeeper_headimg;
    }

    public String getShopkeeper_name() {
        return shopkeeper_name;
    }

    public void setShopkeeper_name(String shopkeeper_name) {
        this.shopkeeper_name = shopkeeper_name;
    }

    public String getSpare_value() {
        return spare_value;
    }

    public void setSpare_value(String spare_value) {
        this.spare_value = spare_value;
    }

    public String getSub_pic() {
        return sub_pic;
    }

    public void setSub_pic(String sub_pic) {
        this.sub_pic = sub_pic;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop_type() {
        return top_type;
    }

    public void setTop_type(String top_type) {
        this.top_type = top_type;
    }

    /**
     * The time fields addtime and updatetime are raw strings, and no date format is parsed or
     * checked here.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }


}

/*
 * A product row that Gson can fill or that the static of method builds from member collection
 * rows. @SerializedName gives the JSON key Gson uses for a field (deal_success_count for
 * dealSuccessCount), and unannotated fields use their own names. Getters return fields as stored,
 * so anything unset stays null.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.model.IMemberCollectionData;

/**
 * 商品详细信息
 */
public class ProductEntity extends BaseEntity {


    // 商品Id
    public String id;
    // 商品图片
    @SerializedName("main_pics")
    public String mainPics;
    // 商品名称
    @SerializedName("title")
    public String title;
    // 售卖用户数量
    @SerializedName("deal_success_count")
    public String dealSuccessCount;

    // 商品类型编码
    public String code;
    // 商品标题
    @SerializedName("summary")
    public String summary;
    // 次类型Id
    public String tagid;
    // 点击数
    @SerializedName("click_count")
    private String clickCount;
    /**
     * Kept separate from id; of sets only id and tagid and leaves product_id null.
     */
    private String product_id;
    // 商品首页显示图
    @SerializedName("sub_pic")
    private String subPic;
    // 类型编码
    @SerializedName("category_id")
    private String categoryId;

    // 测试推荐时，所得分数
    private String point;
    private String classname;
    public String top_type;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTop_type() {
        return top_type;
    }

    public void setTop_type(String top_type) {
        this.top_type = top_type;
    }

    /**
     * Leaves id, code, tagid, dealSuccessCount, subPic and the other unlisted fields null; of
     * passes null for clickCount and categoryId.
     */
    public ProductEntity(String mainPics, String title, String summary, String clickCount, String categoryId) {
        this.mainPics = mainPics;
        this.title = title;
        this.summary = summary;
        this.clickCount = clickCount;
        this.categoryId = categoryId;
    }


    public ProductEntity() {

    }

    public String getId() {
        return id;
    }

    public String getMainPics() {
        return mainPics;
    }

    public String getDealSuccessCount() {
        return dealSuccessCount;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubPic() {
        return subPic;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getCode() {
        return code;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Rows of the current collection list (MemberApi.getMemberCollection) as older product rows:
     * picture, title, count (point), type name (classname) and target id (id, tagid).
     */
    public static List<ProductEntity> of(List<IMemberCollectionData> rows) {
        // A null rows argument throws NullPointerException at the loop, and an empty one yields an
        // empty list.
        List<ProductEntity> list = new ArrayList<>();
        for (IMemberCollectionData row : rows) {
            // The row's subtitle goes into summary, so getSummary returns it for converted rows.
            ProductEntity entity = new ProductEntity(row.getDataPic(), row.getDataTitle(), row.getDataSubTitle(), null, null);
            // String.valueOf turns the row's number into text; for example, 3 becomes "3".
            entity.point = String.valueOf(row.getDataNum());
            entity.classname = row.getDataTypeName();
            // The chained assignment gives id and tagid the same text, so getId and getTagid agree
            // for converted rows.
            entity.id = entity.tagid = String.valueOf(row.getDataId());
            list.add(entity);
        }
        return list;
    }
}

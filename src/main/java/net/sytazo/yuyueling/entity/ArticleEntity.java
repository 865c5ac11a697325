/*
 * Model for an article row. It is filled either by JSON deserialization through the
 * @SerializedName mappings or from member collection rows by the static of method. It has getters
 * for its fields but setters only for id and tagid.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.model.IMemberCollectionData;

public class ArticleEntity extends BaseEntity {
    private String addtime;
    private String comfrom;
    private String author;
    private String id;

    public String getTitle() {
        return title;
    }

    private String title;

    public String getSummary() {
        return summary;
    }

    private String summary;

    @SerializedName("siteimg")
    private String siteImg;

    public String getSiteImg() {
        return siteImg;
    }

    public String getClassName() {
        return className;
    }

    @SerializedName("classname")
    private String className;

    public String getId() {
        return id;
    }

    public String getContentImages() {
        return contentImages;
    }

    /**
     * Kept as one string from the "content_imgs" key; nothing here splits it into separate images.
     */
    @SerializedName(value = "content_imgs")
    private String contentImages;
    public String getAuthor() {
        return author;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * Read from the JSON key "point" and exposed through getViewNum.
     */
    @SerializedName(value = "point")
    private String viewNum;

    public String getAddtime() {
        return addtime;
    }

    public String getComfrom() {
        return comfrom;
    }

    public String getTagid() {
        return tagid;
    }

    private String tagid;

    public void setId(final String id) {
        this.id = id;
    }

    public void setTagid(final String tagid) {
        this.tagid = tagid;
    }

    /**
     * Rows of the current article collection list (MemberApi.getMemberCollection) as older
     * article rows: picture, title, subtitle (summary), hits (viewNum), type name, id (id, tagid).
     */
    public static List<ArticleEntity> of(List<IMemberCollectionData> rows) {
        // rows must be non-null, and an empty list gives an empty result; addtime, comfrom, author
        // and contentImages stay null on every entity built here.
        List<ArticleEntity> list = new ArrayList<>();
        for (IMemberCollectionData row : rows) {
            ArticleEntity entity = new ArticleEntity();
            entity.siteImg = row.getDataPic();
            entity.title = row.getDataTitle();
            entity.summary = row.getDataSubTitle();
            // The count is turned into text with String.valueOf so it fits the string field that
            // JSON fills.
            entity.viewNum = String.valueOf(row.getDataNum());
            entity.className = row.getDataTypeName();
            // Both id and tagid get the same string; a data id of 42 makes each "42".
            entity.id = entity.tagid = String.valueOf(row.getDataId());
            list.add(entity);
        }
        return list;
    }
}

package net.sytazo.yuyueling.network.request;

import com.google.gson.annotations.SerializedName;
import net.sytazo.common.network.PageRequestBody;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;

/**
 * Paged request that also carries a category type filter.
 */
public class MallPageRequest extends PageRequestBody {
    /**
     * Gson writes this field under the key type_id, so renaming the Java field keeps the JSON key.
     */
    @SerializedName("type_id")
    private BasicCategoryTypeEnum typeId;

    public BasicCategoryTypeEnum getTypeId() {
        return typeId;
    }

    public void setTypeId(final BasicCategoryTypeEnum typeId) {
        this.typeId = typeId;
    }

    /** Shop (expert) whose products are listed; key shop_code. */
    @SerializedName("shop_code")
    private String shopCode;

    /** Member token sent in the body, as the older requests did. */
    private String token;

    public void setShopCode(final String shopCode) {
        this.shopCode = shopCode;
    }

    public void setToken(final String token) {
        this.token = token;
    }
}

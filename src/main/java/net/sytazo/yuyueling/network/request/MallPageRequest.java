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
}

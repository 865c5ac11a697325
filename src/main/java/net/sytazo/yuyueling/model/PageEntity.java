/*
 * Holds one page of results: its page number, page size and a generic payload. The request and
 * copy constructors take only page and size from their source and leave the payload null until
 * setList or setPage supplies one.
 */
package net.sytazo.yuyueling.model;

import net.sytazo.common.network.PageRequestBody;
import net.sytazo.model.BaseEntity;

public class PageEntity<TData> extends BaseEntity {
    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    private int page;
    private int size;
    private TData list;

    public PageEntity(PageRequestBody body) {
        setPage(body.getPage(), body.getPageSize(), null);
    }

    public PageEntity(PageEntity entity) {
        setPage(entity.getPage(), entity.getSize(), null);
    }

    public PageEntity() {

    }

    /**
     * Replaces all three fields at once, so passing null for list clears any earlier payload.
     */
    public void setPage(int page, int size, TData list) {
        this.page = page;
        this.size = size;
        this.list = list;
    }

    public TData getList() {
        return list;
    }

    public void setList(TData list) {
        this.list = list;
    }
}

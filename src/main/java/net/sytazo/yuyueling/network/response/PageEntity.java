/*
 * One page of results: page number, page size and the list payload.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.BaseEntity;
import net.sytazo.yuyueling.network.request.PageRequest;

public class PageEntity<TData> extends BaseEntity {
    private int page;
    private int size;
    private TData list;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    /**
     * Copies page and page size from the request, and the list stays null until setList.
     */
    public PageEntity(final PageRequest request) {
        this(request.getPage(), request.getPageSize(), null);
    }

    /**
     * Carries over only page and size; the list is not copied.
     */
    public PageEntity(PageEntity Page) {
        this(Page.page, Page.size, null);
    }

    /**
     * Page and size stay 0 and list null.
     */
    public PageEntity() {
    }

    public PageEntity(final int page, final int size, final TData list) {
        this.page = page;
        this.size = size;
        this.list = list;
    }

    public TData getList() {
        return list;
    }

    public void setList(final TData list) {
        this.list = list;
    }

}

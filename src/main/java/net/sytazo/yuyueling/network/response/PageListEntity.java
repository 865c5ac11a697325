/*
 * Page wrapper whose list is a List of TData; both constructors leave it null.
 */
package net.sytazo.yuyueling.network.response;

import java.util.List;

import net.sytazo.yuyueling.network.request.PageRequest;

public class PageListEntity<TData> extends PageEntity<List<TData>> {
    public PageListEntity(final PageEntity pageEntity) {
        super(pageEntity);
    }

    public PageListEntity(final PageRequest pageRequest) {
        super(pageRequest);
    }
}

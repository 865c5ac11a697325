/*
 * Narrows the payload to a List and creates an empty ArrayList on the first read, so getList never
 * returns null.
 */
package net.sytazo.yuyueling.model;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.common.network.PageRequestBody;

public class PageListEntity<TData> extends PageEntity<List<TData>> {

    public PageListEntity() {

    }

    public PageListEntity(PageEntity entity) {
        super(entity);
    }

    public PageListEntity(PageRequestBody body) {
        super(body);
    }

    @Override
    public List<TData> getList() {
        if (super.getList() == null)
            super.setList(new ArrayList<>());
        return super.getList();
    }
}

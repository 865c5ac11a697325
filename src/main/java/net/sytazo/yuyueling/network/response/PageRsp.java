/*
 * Paged response whose data is the model package's PageListEntity of TData.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.PageListEntity;

public class PageRsp<TData> extends BaseRsp<PageListEntity<TData>> {
}

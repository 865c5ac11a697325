package net.sytazo.yuyueling.network.response;

/**
 * Response whose data is a page with a list of TData items.
 */
public class PageRsp<TData> extends BaseRsp<PageListEntity<TData>> {
}

package net.sytazo.yuyueling.network.response;

import com.google.gson.JsonElement;

/**
 * Response holding data as an unparsed Gson JsonElement tree.
 */
public class JsonElementRsp extends BaseRsp<JsonElement> {
}

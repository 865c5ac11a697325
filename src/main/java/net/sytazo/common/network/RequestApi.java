/*
 * Builds and sends API POST requests and turns their JSON replies into typed results delivered
 * through ApiPromise callbacks. Request parameters of any shape are flattened by
 * convertObjectToMap into bracket-keyed form fields, which are then sent through the inherited
 * OkHttpUtils methods. Asynchronous calls go through originPostAsync or originPostFormDataAsync,
 * whose listener from handleOriginResponse parses the body. handleResponse then checks the
 * server's code and message, and injectHandleResult shows toasts or alerts and writes the disk
 * cache. Calls for APIs listed in cachedApi first resolve with any stored copy, and a successful
 * reply with code "10000" replaces that copy.
 */
package net.sytazo.common.network;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.hss01248.dialog.config.ConfigBean;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import net.sytazo.common.App;
import net.sytazo.common.core.EnvVariables;
import net.sytazo.common.core.IAction1;
import net.sytazo.common.utils.CacheDiskUtils;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.model.enums.IEnum;

/**
 * 封装接口的POST的请求方法
 */
public class RequestApi extends OkHttpUtils {
    /**
     * Single shared instance; it is volatile so the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile RequestApi sRequestApi;
    /**
     * Read once from the app's metadata when the class loads.
     */
    protected static final String API_KEY = App.getAppMetaData("API_KEY");
    protected static final String API_PAY_KEY = App.getAppMetaData("API_PAY_KEY");

    /**
     * APIs whose successful data is kept on disk; getByCache and setCache act only for entries in
     * this list, which starts empty.
     */
    protected final static List<String> cachedApi = new ArrayList<>(Collections.emptyList());

    /**
     * Maps each sign key to a metadata key: "1" to "3" share API_KEY and "4" uses API_PAY_KEY.
     */
    private static final HashMap<String,String> keyMap = new HashMap<String,String>(){{
        put("1",API_KEY);
        put("2",API_KEY);
        put("3",API_KEY);
        put("4",API_PAY_KEY);
    }};

    /**
     * Checks twice, outside and inside the lock, so only the first callers pay for synchronization
     * and at most one instance is built.
     */
    public static RequestApi getInstance() {
        if (sRequestApi == null) {
            synchronized (RequestApi.class) {
                if (sRequestApi == null) {
                    sRequestApi = new RequestApi();
                }
            }
        }
        return sRequestApi;
    }

    /**
     * Plain concatenation, so api must carry any separator the base URL lacks.
     */
    protected static String getApiUrl(String api) {
        return EnvVariables.getURL_API() + api;
    }

    /**
     * Integer division truncates, e.g. 12345 ms gives 12 s.
     */
    protected Long getTimestampSec() {
        return getTimestamp() / 1000L;
    }

    protected Long getTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return calendar.getTime().getTime();
    }

    /**
     * Turns a scalar into its form-field text: null stays null, Boolean.FALSE becomes "0" and any
     * other Boolean "1", IEnum enums give value().toString(), and other numbers, strings, chars
     * and enums give toString(). Other objects come back unchanged.
     */
    private static <T> Object handleVal(T inObj) {
        if (inObj == null) return null;
        if (inObj instanceof Boolean) return inObj == Boolean.FALSE ? "0" : "1";
        if (
                inObj instanceof Number ||
                        inObj instanceof String ||
                        inObj instanceof Character ||
                        inObj.getClass().isEnum()
        ) {
            if (inObj instanceof IEnum) {
                return ((IEnum) inObj).value().toString();
            }
            return inObj.toString();
        }
        return inObj;
    }

    /**
     * Scalars that convertObjectToMap stores as one field rather than walking into; File is
     * included so uploads pass through as objects. Null is not a base type.
     */
    private static <T> boolean isBaseType(T inObj) {
        return inObj instanceof Boolean ||
                inObj instanceof Number ||
                inObj instanceof String ||
                inObj instanceof Character ||
                inObj instanceof File ||
                inObj != null && inObj.getClass().isEnum();
    }

    /**
     * Top-level call: with no key and no parent key, the fields of inObj become the top-level
     * names.
     */
    public static <T> ConvertResult convertObjectToMap(T inObj) {
        return convertObjectToMap(inObj, null, null);
    }

    /**
     * Collects the declared fields of the object's class first, then of each superclass in turn,
     * so a subclass field comes before an inherited one.
     */
    public static <T> Field[] getAllFields(T inObj) {
        Class tClass = inObj.getClass();
        List<Field> fieldList = new ArrayList<>();
        while (tClass != null) {
            fieldList.addAll(new ArrayList(Arrays.asList(tClass.getDeclaredFields())));
            tClass = tClass.getSuperclass();
        }
        Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        return fields;
    }

    /**
     * Flattens inObj into form fields and also builds a nested copy in originData. Nested names
     * use bracket syntax, e.g. an object with name "Tom", tags ["x","y"] and addr {city:"A"}
     * yields name=Tom, tags[0]=x, tags[1]=y, addr[city]=A in insertion order. Values are trimmed
     * strings, except Files, which stay as objects. Blank values and keys starting with "$" are
     * dropped, and nested maps or lists with no kept entries are left out of originData.
     */
    @SuppressWarnings("unchecked")
    public static <T> ConvertResult convertObjectToMap(T inObj, String inKey, String parentKey) {
        LinkedHashMap<String, Object> returnMap = new LinkedHashMap();
        ConvertResult result = new ConvertResult(returnMap);
        if (inObj == null) return result;
        // Builds this level's key: parent[key] when there is a parent, the bare key at the top
        // level, and null when both are empty, which marks the root object.
        if (!TextUtils.isEmpty(parentKey) || !TextUtils.isEmpty(inKey)) {
            if (!TextUtils.isEmpty(parentKey))
                inKey = String.format("%s[%s]", parentKey, inKey);
        }else{
            inKey = null;
        }

        if (isBaseType(inObj)) {
            if(inObj instanceof File) {
                returnMap.put(inKey, inObj);
                result.originData = inObj;
            }
            else {
                // Only non-null base types reach here, so v is the scalar's text, trimmed; a value
                // of only spaces becomes empty and is skipped below.
                String v = String.valueOf(handleVal(inObj)).trim();
                if (!v.isEmpty()) {
                    // A root-level scalar has no key and is not stored; a key starting with "$" is
                    // skipped too, and neither case sets originData.
                    if (inKey != null && !inKey.startsWith("$")) {
                        returnMap.put(inKey, v);
                        result.originData = v;
                    }
                }
            }
        } else if (inObj instanceof Map) {
            Set objKeys = ((Map) inObj).keySet();
            LinkedHashMap<String, Object> child = new LinkedHashMap<>();
            for (Object oKey : objKeys) {
                Object oVal = ((Map) inObj).get(oKey);
                String sKey = String.valueOf(oKey);
                // Map keys become bracketed segments under this level's key, via String.valueOf.
                ConvertResult r = convertObjectToMap(oVal, sKey, inKey);
                returnMap.putAll(r.result);
                // Empty nested containers are not copied into originData, so it holds only
                // branches that produced values.
                if (r.originData != null) {
                    if(r.originData instanceof Map){
                        if(((Map) r.originData).size() > 0) child.put(sKey, r.originData);
                    }else if(r.originData instanceof List){
                        if(((List) r.originData).size() > 0) child.put(sKey, r.originData);
                    }else {
                        child.put(sKey, r.originData);
                    }
                }
            }
            result.originData = child;
        } else if (inObj instanceof Collection) {
            Collection collection = (Collection) inObj;
            List child = new LinkedList();
            // idx advances for every element, even one that produced nothing, so field indexes
            // keep list positions: ["a", "", "b"] gives [0]=a and [2]=b, while originData becomes
            // the compact list ["a","b"].
            int idx = 0;
            for (Object o : collection) {
                ConvertResult r = convertObjectToMap(o, String.valueOf(idx), inKey);
                returnMap.putAll(r.result);
                if (r.originData != null) {
                    if(r.originData instanceof Map){
                        if(((Map) r.originData).size() > 0) child.add(r.originData);
                    }else if(r.originData instanceof List){
                        if(((List) r.originData).size() > 0) child.add(r.originData);
                    }else{
                        child.add(r.originData);
                    }
                }
                idx++;
            }
            result.originData = child;
        } else {
            LinkedHashMap<String, Object> child = new LinkedHashMap<>();
            //获取所有字段
            Field[] fs = getAllFields(inObj);
            for (Field k : fs) {
                // Needed to read private fields of the object and its superclasses.
                k.setAccessible(true);

                String sKey = k.getName();
                if (sKey.startsWith("shadow$")) continue;
                // A field whose read or nested conversion throws is left out, and the loop
                // continues with the next field.
                try {
                    Object oVal = k.get(inObj);
                    SerializedName name = k.getAnnotation(SerializedName.class);
                    // A Gson SerializedName overrides the field name, so form keys match the JSON
                    // names of the same model.
                    if (name != null) sKey = name.value();
                    ConvertResult r = convertObjectToMap(oVal, sKey, inKey);
                    returnMap.putAll(r.result);
                    if (r.originData != null) {
                        if(r.originData instanceof Map){
                            if(((Map) r.originData).size() > 0) child.put(sKey, r.originData);
                        }else if(r.originData instanceof List){
                            if(((List) r.originData).size() > 0) child.put(sKey, r.originData);
                        }else child.put(sKey, r.originData);
                    }
                } catch (Exception e) {

                }
            }
            result.originData = child;
        }
        return result;
    }

    /**
     * Produces the flattened request fields for inObj by calling convertObjectToMap(inObj).
     */
    public static <T> ConvertResult sign(T inObj, String signKey) {
        return convertObjectToMap(inObj);
    }


    /**
     * Sends the request with no parameters; an empty Hashtable flattens to no fields.
     */
    public <TReturn> ApiPromise<TReturn> PostAsync(String api, Class<TReturn> clazz) {
        return PostAsync(api, new Hashtable<>(), clazz);
    }

    protected final void logD(String format){
        Log.d("REQUEST=>API", format);
    }

    @SafeVarargs
    protected final <T> void logD(String format, T... args){
        // The whole varargs array is serialized to one JSON array and passed as the single format
        // argument, so format may hold at most one %s, and a second specifier would throw. E.g.
        // logD("POST => %s", p) logs POST => followed by a JSON array holding p.
        if(args.length>0) format = String.format(format, GsonUtils.toJson(args));
        logD(format);
    }

    /**
     * Pairs the flat field map sent over HTTP with originData, the nested copy of the kept values,
     * which is a String, File, Map or List depending on the input.
     */
    public static class ConvertResult {
        public LinkedHashMap<String, Object> getResult() {
            return result;
        }

        public Object getOriginData() {
            return originData;
        }

        private final LinkedHashMap<String, Object> result;
        private Object originData;

        public ConvertResult(LinkedHashMap<String, Object> result) {
            this.result = result;
        }
    }

    /**
     * Not silent, and signed with key "1".
     */
    public <TReturn, TParameters> ApiPromise<TReturn> PostAsync(String api, TParameters parameters, Class<TReturn> returnClass) {
        return PostAsync(api, parameters, returnClass, false);
    }

    public <TReturn, TParameters> ApiPromise<TReturn> PostAsync(String api, TParameters parameters, Class<TReturn> returnClass, boolean silent) {
        return PostAsync(api, "1", parameters, returnClass, silent);
    }

    public <TReturn> ApiPromise<TReturn> originPostAsync(String api, Class<TReturn> returnClass) {
        return originPostAsync(api, new LinkedHashMap<>(), returnClass);
    }

    /**
     * Sends params as given and resolves with the reply parsed straight into returnClass, without
     * the code check of handleResponse. If this api is listed, a cached copy resolves the promise
     * before the request goes out, and the request is sent anyway. The logging runs once the reply
     * or the failure arrives.
     */
    private <TParam, TReturn> ApiPromise<TReturn> originPostAsync(String api, TParam params, Class<TReturn> returnClass) {
        ApiPromise<TReturn> promise = new ApiPromise<>();
        ResponseContent.Tmpl originRsp = new ResponseContent.Tmpl();
        TReturn cache = getByCache(api, returnClass);
        if(cache != null) promise.resolve(cache);
        doPostAsync(api, params, handleOriginResponse(promise, returnClass, (res)->{
            logD("==========%s========",api);
            logD("POST => %s", params);
        }));
        return promise;
    }

    /**
     * Builds the listener that settles promise. Both paths call onComplete before anything else,
     * so cleanup such as closing a dialog runs whether the request failed or the body cannot be
     * parsed.
     */
    protected <TReturn> OkHttpUtils.OkHttpCallbackListener handleOriginResponse(ApiPromise<TReturn> promise, Class<TReturn> returnClass,IAction1<String> onComplete) {
        ResponseContent.Tmpl originRsp = new ResponseContent.Tmpl();
        return new OkHttpCallbackListener() {
            @Override
            public void failure(Exception e) {
                e.printStackTrace();
                if(onComplete!=null) onComplete.invoke("");
                logD("RSP ERROR => %s", e);
                // Network failure: the promise is rejected with status HTTP_ERROR and the
                // exception's message.
                originRsp.setMessage(e.getMessage());
                originRsp.setStatus(ResponseStatus.HTTP_ERROR);
                promise.reject(originRsp);
            }

            @Override
            public void success(String response) {
                if(onComplete!=null) onComplete.invoke(response);
                logD("RSP OK => %s", response);
                originRsp.setResponseText(response);
                // promise.resolve sits inside the try, so an exception thrown while resolving is
                // also caught and reported as RESOLVE_ERROR; a body that is not valid JSON for
                // returnClass gives JSON_ERROR instead.
                try {
                    TReturn res = GsonUtils.fromJson(response, returnClass);
                    promise.resolve(res);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    originRsp.setMessage(e.getMessage());
                    originRsp.setStatus(ResponseStatus.JSON_ERROR);
                    promise.reject(originRsp);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    logD("RESOLVE CALLBACK ERROR => %s", e);
                    originRsp.setMessage(e.getMessage());
                    originRsp.setStatus(ResponseStatus.RESOLVE_ERROR);
                    promise.reject(originRsp);
                }
            }
        };
    }

    /**
     * Blocking form of PostAsync, signed with key "1"; it returns only after the reply has been
     * read.
     */
    public <TReturn, TParameters> ResponseContent<TReturn> Post(String api, TParameters parameters, Class<TReturn> returnClass) {
        return Post(api, "1", parameters, returnClass);
    }

    public <TReturn, TParameters> ResponseContent<TReturn> Post(String api, String signKey, TParameters parameters, Class<TReturn> returnClass) {
        LinkedHashMap<String, Object> signMap = sign(parameters, signKey).result;
        String url = getApiUrl(api);
        try {
            String response = doPost(url, signMap);
            // Reads the reply as a JSON object with "data" and "code"; a missing member makes get
            // return null, and the call then fails into the catch.
            JsonObject rs = GsonUtils.fromJson(response, JsonElement.class).getAsJsonObject();
            ResponseContent<TReturn> rtn = new ResponseContent<>();
            rtn.setData(GsonUtils.fromJson(rs.get("data").toString(), returnClass));
            rtn.setResponseText(response);
            rtn.setStatus(rs.get("code").getAsString());
            // Called before the code check, so toasts, alerts and caching happen for any code,
            // never silently.
            injectHandleResult(api, rtn);
            // Returns null on any exception or on a code other than "10000". Like handleResponse,
            // this path reads the server's "code".
            if ("10000".equals(rtn.getStatus())) {
                return rtn;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <TReturn> TReturn getByCache(String api, Class<TReturn> type){
        final String key = "rq/cache."+ EncryptUtils.encryptMD5ToString(api);
        if(cachedApi.contains(api)){
            return CacheDiskUtils.get(key,type);
        }
        return null;
    }

    private <TReturn> void setCache(String api, TReturn object){
        final String key = "rq/cache."+ EncryptUtils.encryptMD5ToString(api);
        // Null data is never stored, so a cached entry always holds a value.
        if(cachedApi.contains(api) && object != null){
            CacheDiskUtils.put(key,object);
        }
    }

    /**
     * Main async path. The relative api is used for the cache and for result handling, while the
     * full url goes to originPostAsync, which parses the reply as a generic JsonElement.
     * handleResponse then checks the code and converts the data into returnClass, and a transport
     * or parse failure goes to handleError instead. For a cached api, a stored copy settles the
     * promise before the reply arrives.
     */
    public <TReturn, TParameters> ApiPromise<TReturn> PostAsync(String api, String signKey, TParameters parameters, Class<TReturn> returnClass, boolean silent) {
        LinkedHashMap<String, Object> signMap = sign(parameters, signKey).result;
        String url = getApiUrl(api);
        ApiPromise<TReturn> promise = new ApiPromise<>();
        TReturn cache = getByCache(api, returnClass);
        if(cache != null) promise.resolve(cache);
        originPostAsync(url, parameters, JsonElement.class)
                .then((result) -> { this.handleResponse(api,promise,result,returnClass, silent); })
                .error((error) -> this.handleError(api,promise,error));
        return promise;
    }

    /**
     * Upload variant with no cache lookup; results go through the same handleResponse and
     * handleError, never silently.
     */
    public <TReturn, TParameters> ApiPromise<TReturn> postFormDataAsync(String api, TParameters parameters, Class<TReturn> returnClass) {
        ApiPromise<TReturn> promise = new ApiPromise<>();
        originPostFormDataAsync(api, parameters, JsonElement.class)
                .then((result) -> { this.handleResponse(api,promise,result,returnClass); })
                .error((error) -> this.handleError(api,promise,error));
        return promise;
    }

    private <TReturn, TParameters> ApiPromise<TReturn> originPostFormDataAsync(String api, TParameters parameters, Class<TReturn> returnClass) {
        Map<String, Object> signMap = sign(parameters, "1").result;
        String url = getApiUrl(api);
        ApiPromise<TReturn> promise = new ApiPromise<>();
        // The loading dialog is dismissed in onComplete, which handleOriginResponse runs on
        // success and failure alike.
        ConfigBean waiting = DialogUtils.loading();
        // With a Map and a callback listener as arguments, this calls the listener-based upload
        // overload, not the public one above that takes a Class.
        postFormDataAsync(url, signMap, handleOriginResponse(promise, returnClass, (res)->{
            logD("==========%s========",url);
            logD("UPLOAD => %s", signMap);
            waiting.dismiss();
        }));
        return promise;
    }

    /**
     * Gives the same user feedback as a reply, a toast or alert for the status, before rejecting
     * with the unchanged response.
     */
    protected <TReturn> void handleError(String api, ApiPromise<TReturn> promise, ResponseContent<?> originResponse) {
        injectHandleResult(api, originResponse);
        promise.reject(originResponse);
    }

    protected <TReturn> void handleResponse(String api, ApiPromise<TReturn> promise, JsonElement rtn, Class<TReturn> returnClass) {
        handleResponse(api,promise,rtn,returnClass, false);
    }

    /**
     * Unwraps the server envelope of code, msg and data. Both code and msg must be present, as get
     * returns null for an absent member. With code "10000" the data is parsed into returnClass,
     * and a JSON null or absent data resolves with null; a parse error switches the status to
     * JSON_ERROR so the promise is rejected. Any other code keeps the raw data element so
     * injectHandleResult can read its nested "code". A body that is not an object is a
     * RESPONSE_FORMAT_ERROR.
     */
    protected <TReturn> void handleResponse(String api, ApiPromise<TReturn> promise, JsonElement rtn, Class<TReturn> returnClass, boolean silent) {
        ResponseContent.Tmpl originRsp = new ResponseContent.Tmpl();
        originRsp.setResponseText(rtn.toString());
        TReturn data = null;
        if (rtn.isJsonObject()) {
            JsonObject rs = rtn.getAsJsonObject();
            JsonElement dataEle = rs.get("data");
            String status = rs.get("code").getAsString();
            String ds = dataEle == null || dataEle.isJsonNull() ? null : dataEle.toString();
            originRsp.setMessage(rs.get("msg").getAsString());
            originRsp.setStatus(status);
            if ("10000".equals(status)) {
                try {
                    if (!TextUtils.isEmpty(ds)) {
                        data = GsonUtils.fromJson(ds, returnClass);
                    }
                    ((ResponseContent) originRsp).setData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    logD("CONVERT JSON TO INNER TYPE ERROR => %s", e);
                    originRsp.setMessage(e.getMessage());
                    originRsp.setStatus(ResponseStatus.JSON_ERROR);
                }
            }else{
                originRsp.setData(dataEle);
            }
        } else {
            originRsp.setStatus(ResponseStatus.RESPONSE_FORMAT_ERROR);
        }
        injectHandleResult(api, originRsp, silent);
        // Resolves only when the transport status is SUCCESS and the server code is "10000";
        // otherwise the caller gets the whole response, message included, through reject.
        if (ResponseStatus.SUCCESS == originRsp.getResponseStatus() && "10000".equals(originRsp.getStatus())) {
            promise.resolve(data);
        } else {
            promise.reject(originRsp);
        }
    }

    /**
     * Never silent, so these callers always show messages.
     */
    protected <TReturn, TResponse extends ResponseContent<TReturn>> void injectHandleResult(String api, TResponse response) {
        injectHandleResult(api, response, false);
    }

    /**
     * Turns a response into side effects: a server code of "10000" caches the data, the listed
     * error codes toast the message unless silent, and "10008" or "10010" raise an alert. A second
     * switch then reports transport and parsing failures by response status, regardless of silent.
     */
    protected <TReturn, TResponse extends ResponseContent<TReturn>> void injectHandleResult(String api, TResponse response, Boolean silent) {
        // Prefixing "" turns a null status into "null", so the string switch does not throw and
        // matches no case.
        switch(""+response.getStatus()){
            case "10000":
                setCache(api, response.getData());
                break;
            case "10006":
            case "10001":
            case "10004":
            case "10005":
            case "10009":
                if(!silent){
                    String msg = response.getMessage();
                    // Blank messages and a message of "0" are not shown.
                    if(!TextUtils.isEmpty(msg) && !"0".equals(msg)){
                        ToastUtils.showShort(response.getMessage());
                    }
                }
                break;
            case "10008":
            case "10010":
                String code;
                // The nested code is read from data only when data is a JSON object, as
                // handleResponse leaves it for non-success codes; otherwise a fixed placeholder
                // text is shown.
                if(response.getData() instanceof JsonElement) {
                    JsonElement dt = (JsonElement)response.getData();
                    code = dt!=null && dt.isJsonObject() ? dt.getAsJsonObject().get("code").getAsString() : "未知";
                }else{
                    code = "未知";
                }
                DialogUtils.alert("系统错误 CODE "+code);
                break;
        }
        // HTTP errors give a long toast, and JSON, format and resolve errors give an alert with
        // the status name and message; other statuses show nothing here.
        switch(response.getResponseStatus()){
            case HTTP_ERROR:
                ToastUtils.showLong("网络请求失败");
                break;
            case JSON_ERROR:
            case RESPONSE_FORMAT_ERROR:
            case RESOLVE_ERROR:
                DialogUtils.alert("执行错误", response.getResponseStatus().name()+":"+response.getMessage(), "确定");
                break;
        }
    }
}

/*
 * Singleton HTTP client on top of OkHttpUtils that turns request objects into flat form
 * parameters, signs them, posts them and parses the replies into BaseRsp. convertObjectToMap
 * flattens objects, maps and collections into bracketed keys and keeps a nested copy of the
 * values. sign adds the token, device info, op, ts and an MD5 sig computed over that copy.
 * PostAsync answers first from a disk cache for listed URIs, posts through originPostAsync, and
 * routes each outcome through injectHandleResult.
 */
package net.sytazo.yuyueling.network;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.common.auth.SessionUser;
import net.sytazo.common.network.OkHttpUtils;
import net.sytazo.yuyueling.network.response.BaseRsp;
import net.sytazo.yuyueling.network.response.ResponseStatusEnum;
import net.sytazo.common.utils.CacheDiskUtils;
import net.sytazo.common.utils.DialogUtils;

public class BaseApi extends OkHttpUtils {
    protected static final String API_KEY = App.getAppMetaData("API_KEY");
    protected static final String API_PAY_KEY = App.getAppMetaData("API_PAY_KEY");
    /**
     * Secret appended to the signed text for each op: "0" to "3" use API_KEY and "4" uses
     * API_PAY_KEY. An op not listed yields null, which string concatenation turns into the text
     * "null".
     */
    private static final HashMap<String, String> keyMap = new HashMap<String, String>() {{
        put("0", API_KEY);
        put("1", API_KEY);
        put("2", API_KEY);
        put("3", API_KEY);
        put("4", API_PAY_KEY);
    }};
    /**
     * URIs whose successful replies setCache writes to disk and getByCache returns. The check is
     * an exact match on the URI passed to PostAsync, not on the full URL.
     */
    private final List<String> cachedApi = new ArrayList<>(Arrays.asList("main/adList", "main/getBaseClass", "main/recommend"));
    private static volatile BaseApi sBaseApi;

    /**
     * Double-checked locking. The volatile field publishes the fully built instance to other
     * threads, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static BaseApi getInstance() {
        if (sBaseApi == null) {
            synchronized (BaseApi.class) {
                if (sBaseApi == null) {
                    sBaseApi = new BaseApi();
                }
            }
        }
        return sBaseApi;
    }

    private static String getApiUrl(String API) {
        String req = EnvVariables.INSTANCE.getURL_API() + API;
        getInstance().logD("REQ_URL = %s", req);
        return req;
    }

    /**
     * getTime().getTime() gives milliseconds since the epoch, which the zone set above does not
     * change. Integer division truncates to whole seconds, so 1700000000999 ms gives "1700000000".
     */
    private String getTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long timestamp = cal.getTime().getTime();
        return Long.toString(timestamp / 1000);
    }

    /**
     * Normalises a leaf value to form text. Boolean.FALSE becomes "0" and any other Boolean
     * becomes "1". Numbers, strings, characters and enum constants use toString(), so an enum
     * sends its name unless toString is overridden. Anything else comes back unchanged.
     */
    private static <T> Object handleVal(T val) {
        if (val == null) {
            return null;
        } else if (val instanceof Boolean) {
            // 将布尔值转为数字形式: true => 1; false => 0
            return val == Boolean.FALSE ? "0" : "1";
        } else if (val instanceof Number || val instanceof String || val instanceof Character
                || (val.getClass().isEnum())) {
            return val.toString();
        } else {
            return val;
        }
    }

    /**
     * Check if a variable is a basic type.
     * A basic data type is one among: Boolean, Number, String, Character and Enum.
     *
     * @param var A variable of any type
     */
    private static <T> boolean isBaseType(T var) {
        return var instanceof Boolean || var instanceof Number || var instanceof String
                || var instanceof Character || (var != null) && (var.getClass().isEnum());
    }

    public <T> ConvertResult convertObjectToMap(T obj) {
        return convertObjectToMap(obj, null, null);
    }

    /**
     * Collects fields from the runtime class up through every superclass to Object, subclass
     * fields first. getDeclaredFields includes private and static fields, so statics take part in
     * conversion too.
     */
    public static <T> Field[] getAllFields(T obj) {
        Class<?> superClass = obj.getClass();

        List<Field> allInheritanceFields = new ArrayList<>();
        while (superClass != null) {
            List<Field> fields = new ArrayList<>(Arrays.asList(superClass.getDeclaredFields()));
            allInheritanceFields.addAll(fields);
            superClass = superClass.getSuperclass();
        }

        Field[] allFields = new Field[allInheritanceFields.size()];
        allInheritanceFields.toArray(allFields);

        return allFields;
    }

    /**
     * Recursively flattens obj into form parameters and, in originData, a nested copy built from
     * Maps, Lists and trimmed Strings. For example, user = {name: " ab "} and tags = [x, y] yield
     * user[name]=ab, tags[0]=x and tags[1]=y, with originData {user: {name: ab}, tags: [x, y]}.
     * Parameter order follows the iteration order of fields, maps and collections.
     */
    public <T> ConvertResult convertObjectToMap(T obj, String key, String baseKey) {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        ConvertResult convertResult = new ConvertResult(result);

        if (obj == null) {
            return convertResult;
        }

        // With no parent, the key stays as given, or null at the very top. With a parent, the key
        // becomes parent[key], so baseKey "_sysinfo" and key "os" give "_sysinfo[os]".
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(baseKey)) {
            // 顶层调用，不带键名
            key = null;
        } else if (!TextUtils.isEmpty(baseKey)) {
            key = String.format("%s[%s]", baseKey, key);
        }

        if (isBaseType(obj)) {
            Object val = handleVal(obj);
            // 如果是字符串，去除首尾空格
            String convertVal = String.valueOf(val).trim();
            // A value that trims to empty is dropped, so "  " sends nothing. It also leaves
            // originData null, which makes the parent skip the entry in its copy too.
            if (!convertVal.isEmpty()) {
                result.put(key, convertVal);
                convertResult.originData = convertVal;
            }
            return convertResult;
        } else if (obj instanceof Map) {
            // Map keys become text through String.valueOf, so a key 1 becomes "1"; entries keep
            // the map's own iteration order.
            Map<?, ?> objMapper = (Map) obj;
            Iterator<?> mapIter = objMapper.keySet().iterator();
            LinkedHashMap<String, Object> originData = new LinkedHashMap<>();
            while (mapIter.hasNext()) {
                Object k = mapIter.next();
                Object itemObj = objMapper.get(k);
                String keyStr = String.valueOf(k);
                ConvertResult cr = convertObjectToMap(itemObj, keyStr, key);
                result.putAll(cr.result);
                if (cr.originData != null) {
                    originData.put(keyStr, cr.originData);
                }
            }
            // Set even when empty, so an empty map still appears as {} in the signed copy while
            // adding no parameter.
            convertResult.originData = originData;
            return convertResult;
        } else if (obj instanceof Collection<?>) {
            Collection<?> objList = (Collection) obj;
            List<Object> originData = new LinkedList<>();
            // The index advances for every element, skipped ones included, so [a, null, b] gives
            // [0]=a and [2]=b, while the originData list holds only a and b.
            int i = 0;
            for (Object itemObj : objList) {
                String index = String.valueOf(i);
                ConvertResult cr = convertObjectToMap(itemObj, index, key);
                result.putAll(cr.result);
                if (cr.originData != null) {
                    originData.add(cr.originData);
                }
                i++;
            }
            convertResult.originData = originData;
            return convertResult;
        } else {
            LinkedHashMap<String, Object> originData = new LinkedHashMap<>();
            Field[] declaredFields = getAllFields(obj);
            for (Field f : declaredFields) {
                f.setAccessible(true);
                String fieldName = f.getName();
                // Skip runtime-generated shadow$ fields
                if (fieldName.startsWith("shadow$")) {
                    continue;
                }
                try {
                    Object itemObj = f.get(obj);
                    SerializedName serializedNameAnn = f.getAnnotation(SerializedName.class);
                    // A Gson @SerializedName value replaces the Java field name, so the form keys
                    // match the names Gson would use in JSON.
                    String finalField = serializedNameAnn != null ? serializedNameAnn.value() : fieldName;
                    ConvertResult cr = convertObjectToMap(itemObj, finalField, key);
                    result.putAll(cr.result);
                    if (cr.originData != null) {
                        originData.put(finalField, cr.originData);
                    }
                } catch (Exception ignore) {
                }
            }
            convertResult.originData = originData;
            return convertResult;
        }
    }

    /**
     * Builds the signed form for one request: the flattened template plus token, _sysinfo[...]
     * device fields, op, ts and sig. sig is the lowercase MD5 of op + ts + JSON of the nested copy
     * + the op's secret, so the server can rebuild it from the same values.
     */
    public <T> Map<String, String> sign(T requestTemplate, String op) {
        ConvertResult mappedTemplate = convertObjectToMap(requestTemplate);
        Map<String, String> allParams = mappedTemplate.result;
        TreeMap<String, Object> originData = new TreeMap<>();
        Map originDataMap;
        // Objects and Maps yield a map copy, which is reused here and so gains token and _sysinfo
        // below. A top-level Collection or bare value has its copy replaced by a new map, so only
        // the added entries are signed.
        if (mappedTemplate.originData instanceof Map) {
            originDataMap = (Map) mappedTemplate.originData;
        } else {
            originDataMap = new LinkedHashMap<>();
        }

        // Requires a current user; its token and device info are read without a null check.
        SessionUser currentUser = App.Companion.currentUser();

        String token = currentUser.getToken();
        if (!TextUtils.isEmpty(token)) {
            allParams.put("token", token);
            originDataMap.put("token", token);
        }

        originDataMap.put("_sysinfo", currentUser.getDeviceInfo());
        allParams.putAll(convertObjectToMap(currentUser.getDeviceInfo(), "_sysinfo", null).result);

        if (originDataMap.size() > 0) {
            // The TreeMap sorts only the top-level keys alphabetically. Nested maps keep insertion
            // order, so the signed JSON still depends on field and map iteration order.
            originData.putAll(originDataMap);
        }

        String timeStamp = getTimestamp();

        String oraw = op + timeStamp;
        oraw += originDataMap.size() > 0 ? GsonUtils.toJson(originData) : "{}";
        // 日志中不输出签名密钥
        String signContent = oraw;
        // The secret is appended after signContent is taken. With op "1" and ts "1700000000", the
        // signed text is "11700000000", then the sorted JSON, then API_KEY.
        oraw += keyMap.get(op);
        String sig = EncryptUtils.encryptMD5ToString(oraw).toLowerCase();
        logD("SIGN => %s", signContent);

        // Added after signing, so op, sig and ts sit outside the signed JSON. They overwrite any
        // template parameter of the same name.
        allParams.put("op", op);
        allParams.put("sig", sig);
        allParams.put("ts", timeStamp);

        return allParams;
    }

    /**
     * All arguments are serialised together as one JSON array that fills a single %s, so
     * logD("POST => %s", map) logs "POST => [{...}]". With no arguments the format is logged as
     * is, so formats carry at most one %s.
     */
    @SafeVarargs
    private final <T> void logD(String format, T... message) {
        Log.d("REQUEST=>API", message.length > 0 ? String.format(format, GsonUtils.toJson(message)) : format);
    }

    /**
     * Posts with no request fields. The empty Hashtable flattens to nothing, so only token,
     * _sysinfo, op, ts and sig are sent, signed with op "1".
     */
    public <TReturn, TResponse extends BaseRsp<TReturn>> ApiPromise<TReturn>
    PostAsync(String URI, Class<TResponse> returnClass) {
        return PostAsync(URI, new Hashtable<>(), returnClass);
    }

    public <TReturn, TResponse extends BaseRsp<TReturn>, TParameters> ApiPromise<TReturn> PostAsync(String URI, TParameters requestTemplate, Class<TResponse> returnClass) {
        return PostAsync(URI, "1", requestTemplate, returnClass);
    }

    public <TReturn> ApiPromise<TReturn> originPostAsync(String URL, Class<TReturn> returnClass) {
        return originPostAsync(URL, new ArrayMap<>(), returnClass);
    }

    /**
     * Posts allParams as given, without signing, and parses the whole body into returnClass. A
     * transport failure rejects with HTTP_ERROR, and a body Gson cannot parse rejects with
     * JSON_ERROR. Any other exception raised in the try, including one from resolve, rejects with
     * RESOLVE_ERROR.
     */
    public <TReturn> ApiPromise<TReturn> originPostAsync(String URL, Map<String, String> allParams, Class<TReturn> returnClass) {
        ApiPromise<TReturn> returnPromise = new ApiPromise<>();
        BaseRsp.Tmpl result = new BaseRsp.Tmpl();
        doPostAsync(URL, allParams, new OkHttpUtils.OkHttpCallbackListener() {
            @Override
            public void failure(Exception e) {
                result.setMessage(e.getMessage());
                result.setStatus(ResponseStatusEnum.HTTP_ERROR);
                returnPromise.reject(result);
            }

            @Override
            public void success(String responseString) {
                logD("==========%s========", URL);
                logD("POST => %s", allParams);
                logD("RSP => %s", responseString);
                result.setResponseText(responseString);
                try {
                    TReturn fromJson = GsonUtils.fromJson(responseString, returnClass);
                    returnPromise.resolve(fromJson);
                } catch (JsonSyntaxException e) {
                    logD("CONVERT JSON TO INNER TYPE ERROR => %s", e);
                    result.setMessage(e.getMessage());
                    result.setStatus(ResponseStatusEnum.JSON_ERROR);
                    returnPromise.reject(result);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    logD("RESOLVE CALLBACK ERROR => %s", e);
                    result.setMessage(e.getMessage());
                    result.setStatus(ResponseStatusEnum.RESOLVE_ERROR);
                    returnPromise.reject(result);
                }
            }
        });
        return returnPromise;
    }

    public <TReturn, TResponse extends BaseRsp<TReturn>, TParameters> BaseRsp<TReturn> Post(String URI, TParameters requestTemplate, Class<TResponse> returnClass) {
        return Post(URI, "1", requestTemplate, returnClass);
    }

    /**
     * Blocking counterpart of PostAsync: it signs, posts with doPost, parses into returnClass and
     * runs injectHandleResult. It returns the response only when the status is "200"; other
     * statuses and any exception give null. It never reads the disk cache, though
     * injectHandleResult still writes to it.
     */
    public <TReturn, TResponse extends BaseRsp<TReturn>, TParameters> BaseRsp<TReturn> Post(String uri, String op, TParameters requestTemplate, Class<TResponse> returnClass) {
        Map<String, String> allParams = sign(requestTemplate, op);
        String url = getApiUrl(uri);
        try {
            String json = doPost(url, allParams);
            TResponse result = GsonUtils.fromJson(json, returnClass);
            injectHandleResult(uri, result);
            if ("200".equals(result.getStatus())) {
                return result;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The cache key is "rq/cache." plus the MD5 hex of the URI. URIs outside cachedApi always
     * return null.
     */
    private <TReturn, TResponse extends BaseRsp<TReturn>> BaseRsp<TReturn> getByCache(String URI, Class<TResponse> returnClass) {
        if (cachedApi.contains(URI)) {
            return CacheDiskUtils.get("rq/cache." + EncryptUtils.encryptMD5ToString(URI), returnClass);
        }
        return null;
    }

    /**
     * Stores only listed URIs whose data is non-null, so a reply without data never replaces an
     * earlier cached one.
     */
    private <TReturn> void setCache(String URI, BaseRsp<TReturn> response) {
        if (cachedApi.contains(URI)
                && response.getData() != null) {
            CacheDiskUtils.put("rq/cache." + EncryptUtils.encryptMD5ToString(URI), response);
        }
    }

    /**
     * Signs the template, and if cached data exists, resolves with it at once. It then always
     * posts, reading the body as a JsonElement so the status can be checked before parsing into
     * responseClass. The same promise receives the cached data first and the network outcome
     * after.
     */
    public <TReturn, TResponse extends BaseRsp<TReturn>, TParameters>
    ApiPromise<TReturn> PostAsync(String URI, String op, TParameters requestTemplate, Class<TResponse> responseClass) {
        Map<String, String> allParams = sign(requestTemplate, op);
        String URL = getApiUrl(URI);
        ApiPromise<TReturn> returnPromise = new ApiPromise<>();
        BaseRsp<TReturn> cachedResult = getByCache(URI, responseClass);
        if (cachedResult != null && cachedResult.getData() != null) {
            returnPromise.resolve(cachedResult.getData());
        }
        originPostAsync(URL, allParams, JsonElement.class)
                .then((returnResult) -> {
                    String responseText = returnResult.toString();
                    BaseRsp<TReturn> finalResult = new BaseRsp.Tmpl<>();
                    finalResult.setResponseText(responseText);
                    TReturn finalData = null;

                    if (returnResult.isJsonObject()) {
                        JsonObject jsonObjectResponse = returnResult.getAsJsonObject();
                        // Only a "200" body is parsed into responseClass; the object must carry a
                        // status member.
                        if ("200".equals(jsonObjectResponse.get("status").getAsString())) {
                            try {
                                finalResult = GsonUtils.fromJson(responseText, responseClass);
                                finalData = finalResult.getData();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                logD("CONVERT JSON TO INNER TYPE ERROR => %s", e);
                                finalResult.setMessage(e.getMessage());
                                finalResult.setStatus(ResponseStatusEnum.JSON_ERROR);
                            }
                        } else {
                            ((BaseRsp.Tmpl<JsonElement>) finalResult).setData(jsonObjectResponse.get("data"));
                            finalResult.setMessage(jsonObjectResponse.get("message").getAsString());
                            finalResult.setStatus(jsonObjectResponse.get("status").getAsString());
                        }
                    } else {
                        // A body that is valid JSON but not an object, such as an array, is
                        // rejected with RESPONSE_FORMAT_ERROR.
                        finalResult.setStatus(ResponseStatusEnum.RESPONSE_FORMAT_ERROR);
                    }
                    injectHandleResult(URI, finalResult);

                    // Resolving needs non-null data, so a "200" reply whose data is null rejects
                    // with that reply.
                    if (finalData != null) {
                        returnPromise.resolve(finalData);
                    } else {
                        returnPromise.reject(finalResult);
                    }
                }).error((rejectResult) -> {
                    injectHandleResult(URI, rejectResult);
                    returnPromise.reject(rejectResult);
                });
        return returnPromise;
    }

    private <TReturn, TResponse extends BaseRsp<TReturn>> void
    injectHandleResult(String URI, TResponse result) {
        String messageText = null;

        switch (result.getStatus()) {
            case "200":
                setCache(URI, result);
                break;
            case "201":
            case "202":
            case "210":
            case "211":
            case "212":
            case "213":
            case "401":
                // These statuses toast the server message unless it is empty or the text "0".
                messageText = result.getMessage();
                if (!TextUtils.isEmpty(messageText) && !"0".equals(messageText)) {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            case "203":
            case "204":
                ToastUtils.showShort(result.getMessage());
                break;
            // data is a JsonElement when it comes from PostAsync's non-200 branch. Its code field
            // is then shown in the alert; otherwise the alert shows "未知".
            case "209":
                String errorCode = "未知";
                JsonElement data = result.getData() instanceof JsonElement ? (JsonElement) result.getData() : null;
                if (data != null && data.isJsonObject()) {
                    errorCode = data.getAsJsonObject().get("code").getAsString();
                }
                DialogUtils.alert("系统错误", "CODE " + errorCode, "确定");
                break;
            default:
                break;
        }

        // Checked separately from the status text, so a failed request's HTTP_ERROR still shows
        // the connectivity toast.
        switch (result.getResponseStatus()) {
            case HTTP_ERROR:
                ToastUtils.showLong("请链接网络后重试");
                break;
            default:
                break;
        }
    }

    /**
     * Pair returned by convertObjectToMap: result is the flat parameter map, and originData is the
     * nested copy (a Map, List or String), or null when a leaf was dropped. The enclosing BaseApi
     * reads its private fields directly.
     */
    public static class ConvertResult {
        private final LinkedHashMap<String, String> result;
        private Object originData;

        public ConvertResult(final LinkedHashMap<String, String> result) {
            this.result = result;
        }
    }
}

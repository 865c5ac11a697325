/*
 * Stand-in for the app's backend server: the handlers of the /api/ paths, one small lambda per path,
 * each computing its answer from the in-memory state of StubServer (seeded from seed.json).
 * Shapes follow the app's *Params classes (requests) and model DTOs (responses); IEnum values travel
 * as numbers, list DTOs as JSON arrays paged with pageNow/pageSize.
 */
package net.sytazo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import static net.sytazo.stubserver.StubServer.ApiError;
import static net.sytazo.stubserver.StubServer.Req;
import static net.sytazo.stubserver.StubServer.arr;
import static net.sytazo.stubserver.StubServer.bool;
import static net.sytazo.stubserver.StubServer.copy;
import static net.sytazo.stubserver.StubServer.dbl;
import static net.sytazo.stubserver.StubServer.eq;
import static net.sytazo.stubserver.StubServer.lng;
import static net.sytazo.stubserver.StubServer.num;
import static net.sytazo.stubserver.StubServer.sorted;
import static net.sytazo.stubserver.StubServer.str;

class Api {
    // OrderStatus values
    static final int WAIT_PAY = 1, WAIT_SHIPPING = 2, CANCELED = 3, BACKING = 4, BACKED = 5, CLOSED = 6, WAIT_RECEIVING = 8,
            WAIT_COMMENT = 9, COMPLETE = 10, RETURNING = 11, COMMENTED = 13, WAIT_CONSULT = 15, WAIT_CONFIRM = 16, WAIT_QUIZ = 17, REFUNDING = 20;
    static final Map<Integer, String> STATUS_NAMES = new HashMap<>();
    static {
        String[] names = {"1:待支付", "2:待发货", "3:已取消", "4:退单中", "5:已退单", "6:已关闭", "7:待出库", "8:待收货", "9:待评价", "10:已完成",
                "11:退货中", "12:已退货", "13:已评价", "14:已结算", "15:待咨询", "16:待确认", "17:待测评", "18:未完成", "19:退货后", "20:退款中"};
        for (String n : names) STATUS_NAMES.put(Integer.parseInt(n.split(":")[0]), n.split(":")[1]);
    }
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    private final StubServer s;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Map<String, JsonObject> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> codes = new HashSet<>();

    Api(StubServer s) {
        this.s = s;
        user();
        base();
        content();
        goods();
        expert();
        quiz();
        qa();
        member();
        orders();
        coupons();
        im();
    }

    JsonElement call(Req r) {
        Function<Req, JsonElement> h = routes.get(r.path);
        if (h == null) throw new ApiError("10001", "未知接口 " + r.path);
        return h.apply(r);
    }

    private void on(String path, Function<Req, JsonElement> h) {
        routes.put(path, h);
    }

    static ApiError fail(String msg) {
        return new ApiError("10001", msg);
    }

    // ---------------------------------------------------------------- session helpers

    /** The session row of the request's token, or null. */
    private JsonObject session(Req r) {
        if (r.token == null || r.token.isEmpty()) return null;
        JsonObject ss = s.find("sessions", "token", r.token);
        if (ss == null) return null;
        JsonObject m = s.find("members", "memberId", num(ss, "memberId"));
        return m == null || bool(m, "deleted") ? null : ss;
    }

    private JsonObject me(Req r) {
        JsonObject ss = session(r);
        return ss == null ? null : s.find("members", "memberId", num(ss, "memberId"));
    }

    private JsonObject needMe(Req r) {
        JsonObject m = me(r);
        if (m == null) throw new ApiError("10003", "请先登录");
        return m;
    }

    private int myId(Req r) {
        JsonObject m = me(r);
        return m == null ? 0 : num(m, "memberId");
    }

    private JsonObject expertOfMember(JsonObject m) {
        if (m == null) return null;
        for (JsonObject e : s.t("experts")) if (eq(e, "phone", str(m, "phone"))) return e;
        return null;
    }

    private JsonObject needExpert(Req r) {
        JsonObject e = expertOfMember(needMe(r));
        if (e == null) throw fail("您还不是专家");
        return e;
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /** A code of the prefix, the current second and four random digits, never one given before. */
    private synchronized String code(String prefix) {
        String code;
        do code = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000)); while (!codes.add(code));
        return code;
    }

    private JsonArray page(List<? extends JsonElement> all, Req r) {
        int page = Math.max(1, r.i("pageNow", r.i("page", 1)));
        int size = Math.max(1, r.i("pageSize", r.i("size", 10)));
        int from = Math.min(all.size(), (page - 1) * size);
        return arr(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean blank(String v) {
        return v == null || v.isEmpty();
    }

    private static boolean matches(String key, String... texts) {
        if (blank(key)) return true;
        for (String t : texts) if (t != null && t.contains(key)) return true;
        return false;
    }

    private String nameOf(String table, String idField, Object id, String nameField) {
        JsonObject o = s.find(table, idField, id);
        return o == null ? "" : String.valueOf(str(o, nameField));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) o.add((String) kv[i], JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.add((String) kv[i], StubServer.jp(v));
        }
        return o;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv == null) return out;
        for (String p : csv.split(",")) {
            try {
                if (!p.trim().isEmpty()) out.add((int) Double.parseDouble(p.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    private static List<Integer> ids(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) out.add((int) e.getAsDouble());
            else if (e.isJsonObject()) out.add(num(e.getAsJsonObject(), e.getAsJsonObject().has("skillId") ? "skillId" : "id"));
        }
        return out;
    }

    private JsonObject ossFile(String url, int contentType, int businessType) {
        return obj("fileRecordId", 0, "fullPathURL", url, "fileName", url.substring(url.lastIndexOf('/') + 1), "fileType", 1,
                "contentType", contentType, "businessType", businessType, "isDefault", true, "width", 0, "height", 0, "sort", 0);
    }

    // ---------------------------------------------------------------- user

    private void user() {
        on("user/sendValidCode", r -> {
            String phone = r.s("phone");
            if (blank(phone) || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String smsId = UUID.randomUUID().toString().replace("-", "");
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(smsId, obj("phone", phone, "code", code, "time", now(), "messageType", r.i("messageType", 1)));
            // No text message is sent: the code is only printed to the server's console and kept
            // in memory, so a tester reads it there.
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            return obj("smsId", smsId);
        });
        on("user/login", r -> {
            int loginType = r.i("loginType", 1);
            String phone = r.s("phoneNo");
            String wx = !blank(r.s("uniqueCode")) ? r.s("uniqueCode") : r.s("wxCode");
            JsonObject m;
            if (loginType == 3 && blank(phone)) {
                m = blank(wx) ? null : s.find("members", "wxUnique", wx);
                if (m == null || bool(m, "deleted")) throw new ApiError("10004", "请绑定手机号");
            } else {
                checkCode(r.s("smsId"), phone, r.s("validCode"));
                m = null;
                for (JsonObject o : s.t("members")) if (eq(o, "phone", phone) && !bool(o, "deleted")) m = o;
                if (m == null) m = newMember(phone);
                if (loginType == 3 && !blank(wx)) m.addProperty("wxUnique", wx);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.add("sessions", null, obj("token", token, "memberId", num(m, "memberId"), "role", 1));
            return obj("token", token);
        });
        on("user/logout", r -> {
            JsonObject ss = session(r);
            if (ss != null) s.t("sessions").remove(ss);
            return null;
        });
        on("user/cancellationAccount", r -> {
            JsonObject m = needMe(r);
            m.addProperty("deleted", true);
            s.t("sessions").removeIf(o -> eq(o, "memberId", num(m, "memberId")));
            return null;
        });
        on("user/editLoginRole", r -> {
            JsonObject m = needMe(r);
            int role = r.i("loginType", 1);
            if (role == 2) {
                JsonObject e = expertOfMember(m);
                if (e == null || num(e, "examineStatus") != 2 || num(e, "expertStatus") != 1) throw fail("您还不是认证专家");
            } else if (role != 1) throw fail("暂不支持该角色");
            session(r).addProperty("role", role);
            return null;
        });
    }

    private void checkCode(String smsId, String phone, String code) {
        JsonObject c = smsId == null ? null : sms.get(smsId);
        if (c == null || !eq(c, "phone", phone)) throw fail("请先获取验证码");
        if (now() - lng(c, "time") > 10 * 60 * 1000L) throw fail("验证码已过期");
        if (!eq(c, "code", code)) throw fail("验证码错误");
        sms.remove(smsId);
    }

    private JsonObject newMember(String phone) {
        JsonObject m = obj("phone", phone, "nickName", "用户" + phone.substring(phone.length() - 4), "memberName", "", "sex", 0,
                "marriage", 0, "residence", 0, "birthday", 0, "autograph", "", "email", "", "identityCard", "", "bankCardNum", "",
                "cultureId", 0, "cultureName", "", "nationId", 0, "nationName", "", "nativeProvinceId", 0, "nativeProvinceName", "",
                "nativeCityId", 0, "nativeCityName", "", "townId", "", "filerecord", null, "createTime", now());
        s.add("members", "memberId", m);
        m.addProperty("memberCode", "M" + (100000 + num(m, "memberId")));
        return m;
    }

    // ---------------------------------------------------------------- base data, ads, search

    private void base() {
        on("base/getSystemParamList", r -> arr(s.where("systemParams", o -> blank(r.s("systemParamCode")) || eq(o, "systemParamCode", r.s("systemParamCode")))));
        on("base/getCityList", r -> arr(s.where("cities", o -> r.io("provinceId") == null || eq(o, "provinceId", r.io("provinceId")))));
        on("base/getProvinceList", r -> arr(sorted(s.t("provinces"), Comparator.comparingInt(o -> num(o, "sort")))));
        on("base/getTownList", r -> arr(s.where("towns", o -> r.io("cityId") == null || eq(o, "cityId", r.io("cityId")))));
        on("base/getCultureList", r -> arr(s.t("cultures")));
        on("base/getNationList", r -> arr(s.t("nations")));
        on("base/getSellerLevelList", r -> arr(s.t("sellerLevels")));
        on("base/getTechnicalList", r -> arr(s.t("technicals")));
        on("base/getSubjectList", r -> arr(s.t("subjects")));
        on("base/getNewsTypeList", r -> {
            Integer level = r.io("newsTypeLevel"), pid = r.io("PID") != null ? r.io("PID") : r.io("pid");
            List<JsonObject> l = s.where("newsTypes", o -> (level == null || eq(o, "newsTypeLevel", level)) && (pid == null || eq(o, "PID", pid)));
            JsonArray out = new JsonArray();
            for (JsonObject o : sorted(l, Comparator.comparingInt(x -> num(x, "sort")))) {
                JsonObject c = copy(o);
                c.add("children", arr(s.where("newsTypes", x -> eq(x, "PID", num(o, "newsTypeId")))));
                out.add(c);
            }
            return out;
        });
        on("advertisment/getAdSpaceList", r -> arr(sorted(s.t("adSpaces"), Comparator.comparingInt(o -> num(o, "sort")))));
        on("advertisment/getAdvertisementList", r -> {
            List<JsonObject> l = sorted(s.where("ads", o -> r.io("spaceId") == null || eq(o, "spaceId", r.io("spaceId"))), Comparator.comparingInt(o -> num(o, "sort")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) {
                JsonObject c = copy(o);
                c.add("adspace", copy(s.find("adSpaces", "spaceId", num(o, "spaceId"))));
                c.addProperty("showCount", String.valueOf(num(o, "showCount") + 1));
                o.addProperty("showCount", num(o, "showCount") + 1);
                out.add(c);
            }
            return page(out, r);
        });
        on("comment/insertAdvertisementHits", r -> {
            JsonObject ad = s.find("ads", "advertisementId", r.io("advertisementId"));
            if (ad == null) throw fail("广告不存在");
            ad.addProperty("hits", String.valueOf(num(ad, "hits") + 1));
            return obj("hits", num(ad, "hits"));
        });
        on("base/getIndexSearchByType", r -> {
            int type = r.i("businessType", 1);
            String key = r.s("searchKey");
            JsonObject me = me(r);
            switch (type) {
                case 1: {
                    List<JsonObject> l = s.where("news", o -> matches(key, str(o, "title"), str(o, "subTitle"), str(o, "content")));
                    return page(l.stream().sorted(Comparator.comparingLong(o -> -lng(o, "createTime"))).map(o -> articleOut(o, me, false)).collect(Collectors.toList()), r);
                }
                case 2:
                case 4: {
                    List<JsonObject> l = s.where("goods", o -> (num(o, "goodsTypeId1") == 1) == (type == 4) && num(o, "goodsStatus") != 2
                            && matches(key, str(o, "goodsName"), str(o, "goodsContent")));
                    return page(l.stream().map(o -> goodsOut(o, me)).collect(Collectors.toList()), r);
                }
                case 3: {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonObject e : activeExperts()) {
                        List<JsonObject> svc = services(e);
                        if (!matches(key, str(e, "expertName"), str(e, "introduction"), skillNames(e).toString(), svc.stream().map(x -> str(x, "consultServerName")).collect(Collectors.joining(","))))
                            continue;
                        JsonObject c = expertOut(e, me, false);
                        JsonObject first = svc.isEmpty() ? null : svc.get(0);
                        c.addProperty("consultServerId", first == null ? "" : str(first, "consultServerId"));
                        c.addProperty("consultServerName", first == null ? "" : str(first, "consultServerName"));
                        c.addProperty("consultType", first == null ? 1 : num(first, "consultType"));
                        c.addProperty("buyNum", consultOrders(e).size());
                        c.add("wenjuanList", new JsonArray());
                        out.add(c);
                    }
                    return page(out, r);
                }
                default: {
                    Integer typeId = r.io("evaluationTypeId") != null ? r.io("evaluationTypeId") : r.io("typeId");
                    Integer exclude = r.io("id") != null ? r.io("id") : r.io("excludeId");
                    int target = r.i("target", r.i("targetType", 1));
                    List<JsonObject> l = s.where("quizzes", o -> (typeId == null || typeId == 0 || eq(o, "evaluationTypeId", typeId))
                            && (exclude == null || !eq(o, "evaluationId", exclude))
                            && matches(key, str(o, "evaluationName"), str(o, "introduction")));
                    List<JsonObject> out = l.stream().map(o -> quizForSearch(o, me)).collect(Collectors.toList());
                    if (target != 2) out.sort(Comparator.comparingInt(o -> -num(o, "schemeNum")));
                    return page(out, r);
                }
            }
        });
    }

    // ---------------------------------------------------------------- articles and comments

    private int count(String table, java.util.function.Predicate<JsonObject> p) {
        return s.where(table, p).size();
    }

    private boolean liked(String kind, int objectId, int memberId) {
        return memberId > 0 && count("likes", o -> eq(o, "kind", kind) && eq(o, "objectId", objectId) && eq(o, "memberId", memberId)) > 0;
    }

    private void setLike(String kind, int objectId, int memberId, boolean like) {
        s.t("likes").removeIf(o -> eq(o, "kind", kind) && eq(o, "objectId", objectId) && eq(o, "memberId", memberId));
        if (like) s.add("likes", null, obj("kind", kind, "objectId", objectId, "memberId", memberId, "createTime", now()));
    }

    private boolean collected(int type, int objectId, int memberId) {
        return memberId > 0 && count("collections", o -> eq(o, "collectionType", type) && eq(o, "objectId", objectId) && eq(o, "memberId", memberId)) > 0;
    }

    private JsonObject articleOut(JsonObject a, JsonObject me, boolean withContent) {
        JsonObject o = copy(a);
        int id = num(a, "newsId"), mid = me == null ? 0 : num(me, "memberId");
        o.addProperty("likesCount", count("likes", x -> eq(x, "kind", "news") && eq(x, "objectId", id)));
        o.addProperty("collectionCount", count("collections", x -> eq(x, "collectionType", 1) && eq(x, "objectId", id)));
        o.addProperty("commentNum", count("comments", x -> eq(x, "businessType", 1) && eq(x, "objectId", id)));
        o.addProperty("isLikeNews", liked("news", id, mid));
        o.addProperty("isCollectionNews", collected(1, id, mid));
        o.addProperty("newsTypeName1", nameOf("newsTypes", "newsTypeId", num(a, "newsTypeId1"), "newsTypeName"));
        if (num(a, "publisherType") == 1) {
            JsonObject e = s.find("experts", "expertId", num(a, "publisherId"));
            if (e != null) {
                o.addProperty("publisherName", str(e, "expertName"));
                o.addProperty("headImage", str(e, "headImage"));
                o.addProperty("sellerCode", str(e, "expertCode"));
                o.addProperty("departmentName", str(e, "departmentName"));
                o.addProperty("technicalName", nameOf("technicals", "technicalId", num(e, "technicalId"), "technicalName"));
                o.addProperty("roleName", "专家");
                o.addProperty("isCollectionExpert", collected(3, num(e, "expertId"), mid));
            }
        }
        if (!withContent) o.addProperty("content", "");
        return o;
    }

    private void content() {
        on("news/getNewsList", r -> {
            Integer t1 = r.io("newsTypeId1"), t2 = r.io("newsTypeId2"), exclude = r.io("newsId") != null ? r.io("newsId") : r.io("excludeNewsId");
            Integer ct = r.io("contentType");
            JsonObject me = me(r);
            List<JsonObject> l = s.where("news", o -> (t1 == null || t1 == 0 || eq(o, "newsTypeId1", t1)) && (t2 == null || t2 == 0 || eq(o, "newsTypeId2", t2))
                    && (exclude == null || !eq(o, "newsId", exclude)) && (ct == null || ct == 0 || eq(o, "contentType", ct)));
            l.sort(Comparator.comparingLong(o -> -lng(o, "createTime")));
            return page(l.stream().map(o -> articleOut(o, me, false)).collect(Collectors.toList()), r);
        });
        on("news/getNewsDetailById", r -> {
            JsonObject a = s.find("news", "newsId", r.io("newsId"));
            if (a == null) throw fail("文章不存在");
            return articleOut(a, me(r), true);
        });
        on("news/addNewsReadRecord", r -> {
            JsonObject m = needMe(r);
            JsonObject a = s.find("news", "newsId", r.io("newsId"));
            if (a == null) throw fail("文章不存在");
            int id = num(a, "newsId"), mid = num(m, "memberId");
            boolean wasLiked = liked("news", id, mid);
            if (wasLiked == r.b("isLikes")) {
                a.addProperty("hits", num(a, "hits") + 1);
                s.add("readRecords", null, obj("kind", "news", "objectId", id, "memberId", mid, "createTime", now()));
            } else setLike("news", id, mid, r.b("isLikes"));
            return obj("hits", num(a, "hits"), "isLikes", liked("news", id, mid));
        });
        on("comment/getCommentListByBusiness", r -> {
            int mid = myId(r);
            List<JsonObject> l = s.where("comments", o -> eq(o, "objectId", r.io("objectId")) && eq(o, "businessType", r.i("businessType", 1)));
            l.sort(Comparator.comparingLong(o -> -lng(o, "createTime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : l) {
                JsonObject o = copy(c);
                int cid = num(c, "commentId");
                JsonObject author = s.find("members", "memberId", num(c, "menberId"));
                o.addProperty("nickName", author == null ? "" : str(author, "nickName"));
                o.addProperty("memberName", author == null ? "" : str(author, "memberName"));
                o.addProperty("headImage", author == null ? "" : headImage(author));
                o.addProperty("likes", count("likes", x -> eq(x, "kind", "comment") && eq(x, "objectId", cid)));
                o.addProperty("isLikes", liked("comment", cid, mid));
                o.addProperty("myComment", mid > 0 && eq(c, "menberId", mid));
                out.add(o);
            }
            return page(out, r);
        });
        on("comment/insertCommentListByBusiness", r -> {
            JsonObject m = needMe(r);
            if (blank(r.s("content"))) throw fail("请输入评论内容");
            String orderCode = r.s("orderCode");
            JsonObject order = blank(orderCode) ? null : s.find("orders", "orderCode", orderCode);
            if (order != null) {
                if (!eq(order, "memberId", num(m, "memberId"))) throw fail("订单不存在");
                if (num(order, "orderStatusId") != WAIT_COMMENT) throw fail("该订单当前不能评价");
            }
            JsonObject c = s.add("comments", "commentId", obj("objectId", r.i("objectId", 0), "businessType", r.i("businessType", 1),
                    "menberId", num(m, "memberId"), "content", r.s("content"), "createTime", now(), "orderId", order == null ? 0 : num(order, "orderId"),
                    "orderCode", orderCode == null ? "" : orderCode, "goodsValue", r.i("goodsValue", 0), "serviceValue", r.i("serviceValue", 0),
                    "logisticsValue", r.i("logisticsValue", 0), "commentType", 0));
            if (order != null) setStatus(order, COMMENTED, "用户已评价");
            return obj("commentId", num(c, "commentId"));
        });
        on("comment/insertCommentReadRecord", r -> {
            JsonObject m = needMe(r);
            JsonObject c = s.find("comments", "commentId", r.io("commentId"));
            if (c == null) throw fail("评论不存在");
            setLike("comment", num(c, "commentId"), num(m, "memberId"), r.b("isLikes"));
            return obj("likes", count("likes", x -> eq(x, "kind", "comment") && eq(x, "objectId", num(c, "commentId"))));
        });
        on("feedback/getFeedbackTypeList", r -> arr(s.t("feedbackTypes")));
        on("feedback/addFeedback", r -> {
            JsonObject m = needMe(r);
            if (s.find("feedbackTypes", "feedbackTypeId", r.io("feedbackTypeId")) == null) throw fail("请选择反馈类型");
            if (blank(r.s("content"))) throw fail("请输入反馈内容");
            JsonObject f = s.add("feedbacks", "feedbackId", obj("memberId", num(m, "memberId"), "feedbackTypeId", r.i("feedbackTypeId", 0),
                    "phone", r.s("phone"), "content", r.s("content"), "filerecords", r.a("filerecords"), "createTime", now()));
            return obj("feedbackId", num(f, "feedbackId"));
        });
        on("backstage/uploadToLocal", r -> {
            if (r.files.isEmpty()) throw fail("请选择文件");
            String field = r.files.keySet().iterator().next();
            byte[] data = r.files.get(field);
            String original = r.fileNames.get(field);
            String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".bin";
            int[] size = StubServer.imageSize(data);
            JsonObject f = s.add("uploads", "fileRecordId", new JsonObject());
            String name = "u" + num(f, "fileRecordId") + "_" + Long.toHexString(now()) + ext.toLowerCase();
            String path = "data/uploads/" + name;
            s.files.put(path, data);
            f.addProperty("fileName", name);
            f.addProperty("fullPathURL", s.base + path);
            f.addProperty("originalName", original == null ? name : original);
            f.addProperty("fileType", size != null ? 1 : r.i("fileType", 4));
            f.addProperty("contentType", r.i("contentType", 0));
            f.addProperty("businessType", r.i("businessType", 0));
            f.addProperty("width", size == null ? 0 : size[0]);
            f.addProperty("height", size == null ? 0 : size[1]);
            f.addProperty("fileSize", data.length);
            f.addProperty("isDefault", false);
            f.addProperty("createTime", (int) (now() / 1000));
            f.addProperty("extend", ext);
            return copy(f);
        });
    }

    private String headImage(JsonObject m) {
        JsonObject f = m.has("filerecord") && m.get("filerecord").isJsonObject() ? m.getAsJsonObject("filerecord") : null;
        return f == null ? "" : String.valueOf(str(f, "fullPathURL"));
    }

    // ---------------------------------------------------------------- goods and courses

    private boolean paidStatus(int st) {
        return st != WAIT_PAY && st != CANCELED && st != CLOSED;
    }

    private List<JsonObject> paidOrdersOfGoods(int goodsId) {
        return s.where("orders", o -> eq(o, "kind", "goods") && eq(o, "goodsId", goodsId) && paidStatus(num(closeIfLate(o), "orderStatusId")));
    }

    private JsonObject goodsOut(JsonObject g, JsonObject me) {
        JsonObject o = copy(g);
        int id = num(g, "goodsId"), mid = me == null ? 0 : num(me, "memberId");
        o.addProperty("buyNum", num(g, "baseBuyNum") + paidOrdersOfGoods(id).stream().mapToInt(x -> num(x, "buyNum")).sum());
        int collects = count("collections", x -> eq(x, "collectionType", 2) && eq(x, "objectId", id));
        o.addProperty("collectionNum", collects);
        o.addProperty("collectNum", collects);
        o.addProperty("isCollect", collected(2, id, mid));
        o.addProperty("commentNum", count("comments", x -> eq(x, "businessType", 2) && eq(x, "objectId", id)));
        o.addProperty("goodsTypeName1", nameOf("goodsTypes", "goodsTypeId", num(g, "goodsTypeId1"), "goodsTypeName"));
        o.addProperty("courseNum", g.has("goodsSound") ? g.getAsJsonArray("goodsSound").size() : 0);
        return o;
    }

    private List<JsonObject> goodsTypeTree(int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sorted(s.where("goodsTypes", o -> eq(o, "pid", pid)), Comparator.comparingInt(o -> num(o, "sort")))) {
            JsonObject c = copy(t);
            c.add("children", arr(goodsTypeTree(num(t, "goodsTypeId"))));
            out.add(c);
        }
        return out;
    }

    private JsonElement goodsList(Req r, boolean courses) {
        JsonObject me = me(r);
        int pageType = r.i("pageType", courses ? 0 : 2);
        Integer t1 = r.io("goodsTypeId1"), t2 = r.io("goodsTypeId2"), t3 = r.io("goodsTypeId3");
        int exclude = r.i("goodsId", 0);
        String key = r.s("searchKey");
        List<JsonObject> l = s.where("goods", o -> num(o, "goodsStatus") != 2 && !eq(o, "goodsId", exclude)
                && (t1 == null || t1 == 0 || eq(o, "goodsTypeId1", t1)) && (t2 == null || t2 == 0 || eq(o, "goodsTypeId2", t2))
                && (t3 == null || t3 == 0 || eq(o, "goodsTypeId3", t3)) && matches(key, str(o, "goodsName"), str(o, "goodsContent")));
        if (courses || pageType == 3) l.removeIf(o -> num(o, "goodsTypeId1") != 1);
        else if (t1 == null || t1 == 0) l.removeIf(o -> num(o, "goodsTypeId1") == 1);
        List<JsonObject> out = l.stream().map(o -> goodsOut(o, me)).collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparingLong(o -> -lng(o, "createTime"));
        if (courses) {
            switch (pageType) {
                case 1: out.sort(newest); break;
                case 2: out.removeIf(o -> dbl(o, "price") > 0); break;
                case 3: out.sort(Comparator.comparingInt(o -> -num(o, "buyNum"))); break;
                case 4: out.removeIf(o -> !bool(o, "isRecommend")); break;
                case 5: out.removeIf(o -> dbl(o, "price") <= 0); break;
                default: break;
            }
        } else if (pageType == 1) out.sort(newest);
        else if (pageType == 4) out.removeIf(o -> !bool(o, "isRecommend"));
        return page(out, r);
    }

    private void goods() {
        on("goodsType/getGoodsTypeList", r -> arr(goodsTypeTree(0)));
        on("goods/getGoodsList", r -> goodsList(r, false));
        on("goods/getGoodsListYYL", r -> goodsList(r, true));
        on("goods/getGoodsDetail", r -> {
            JsonObject g = s.find("goods", "goodsId", r.io("goodsId"));
            if (g == null) throw fail("商品不存在");
            JsonObject me = me(r);
            int mid = me == null ? 0 : num(me, "memberId");
            g.addProperty("hits", num(g, "hits") + 1);
            List<JsonObject> paid = paidOrdersOfGoods(num(g, "goodsId"));
            JsonObject mine = paid.stream().filter(o -> eq(o, "memberId", mid)).findFirst().orElse(null);
            JsonObject goods = goodsOut(g, me);
            JsonArray notFree = new JsonArray();
            for (int pid : ids(str(g, "notFreeProvinceIds"))) {
                JsonObject p = s.find("provinces", "provinceId", pid);
                if (p != null) notFree.add(p);
            }
            return obj("goods", goods, "isBuy", mine != null, "isCollection", collected(2, num(g, "goodsId"), mid), "payNumber", paid.size(),
                    "orderCode", mine == null ? "" : str(mine, "orderCode"), "courseType", num(g, "courseType"),
                    "goodsServices", g.has("goodsServices") ? g.get("goodsServices") : new JsonArray(), "notFreeProvinces", notFree);
        });
        on("goods/addLearning", r -> {
            needMe(r);
            int fid = r.i("fileRecordId", 0);
            for (JsonObject g : s.t("goods")) {
                if (!g.has("goodsSound")) continue;
                for (JsonElement e : g.getAsJsonArray("goodsSound")) {
                    JsonObject f = e.getAsJsonObject();
                    if (eq(f, "fileRecordId", fid)) {
                        f.addProperty("learnNum", num(f, "learnNum") + 1);
                        return obj("learnNum", num(f, "learnNum"));
                    }
                }
            }
            throw fail("课程不存在");
        });
        on("shoppingCart/addShoppingCart", r -> {
            JsonObject m = needMe(r);
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.a("paramDict")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject g = s.find("goods", "goodsId", num(d, "goodsId"));
                if (g == null) g = s.find("goods", "goodsCode", str(d, "goodsCode"));
                if (g == null) throw fail("商品不存在");
                if (num(d, "buyNum") <= 0) throw fail("请选择数量");
                JsonObject gg = g;
                JsonObject cart = s.where("carts", o -> eq(o, "memberId", num(m, "memberId")) && eq(o, "goodsId", num(gg, "goodsId"))
                        && String.valueOf(o.get("cartExtends")).equals(String.valueOf(d.get("cartExtends")))).stream().findFirst().orElse(null);
                if (cart == null)
                    cart = s.add("carts", "cartId", obj("memberId", num(m, "memberId"), "goodsId", num(g, "goodsId"), "goodsCode", str(g, "goodsCode"),
                            "buyNum", 0, "cartExtends", d.has("cartExtends") ? d.get("cartExtends") : new JsonArray(), "createTime", now()));
                cart.addProperty("buyNum", num(cart, "buyNum") + num(d, "buyNum"));
                ids.add(num(cart, "cartId"));
            }
            return obj("cartIds", ids);
        });
        on("shoppingCart/editShoppingCart", r -> {
            JsonObject m = needMe(r);
            JsonObject cart = s.find("carts", "cartId", r.io("cartId"));
            if (cart == null || !eq(cart, "memberId", num(m, "memberId"))) throw fail("购物车不存在");
            if (r.i("buyNum", 0) <= 0) s.t("carts").remove(cart);
            else cart.addProperty("buyNum", r.i("buyNum", 1));
            return null;
        });
        on("shoppingCart/getShoppingCartList", r -> {
            JsonObject m = needMe(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("carts", o -> eq(o, "memberId", num(m, "memberId")))) {
                JsonObject o = copy(c);
                o.add("goods", goodsOut(s.find("goods", "goodsId", num(c, "goodsId")), m));
                out.add(o);
            }
            return arr(out);
        });
    }

    // ---------------------------------------------------------------- experts and consult services

    private List<JsonObject> activeExperts() {
        return s.where("experts", e -> num(e, "expertStatus") == 1 && num(e, "examineStatus") == 2);
    }

    private List<JsonObject> services(JsonObject e) {
        return sorted(s.where("consultServers", o -> eq(o, "expertId", num(e, "expertId")) && num(o, "serverStatus") == 1 && num(o, "examineStatus") == 2),
                Comparator.comparingInt(o -> num(o, "sort")));
    }

    private List<JsonObject> timePrices(int serverId) {
        return sorted(s.where("timePrices", o -> eq(o, "consultServerId", serverId)), Comparator.comparingInt(o -> num(o, "consultTime")));
    }

    private List<String> skillNames(JsonObject e) {
        List<String> out = new ArrayList<>();
        for (int id : ids(e.has("skillIds") ? e.getAsJsonArray("skillIds") : new JsonArray())) out.add(nameOf("skills", "skillId", id, "skillName"));
        return out;
    }

    private List<JsonObject> consultOrders(JsonObject e) {
        return s.where("orders", o -> eq(o, "kind", "consult") && eq(o, "expertId", num(e, "expertId")) && paidStatus(num(closeIfLate(o), "orderStatusId")));
    }

    private JsonObject serviceOut(JsonObject svc) {
        JsonObject o = copy(svc);
        int id = num(svc, "consultServerId");
        o.add("consultTimePrice", arr(timePrices(id)));
        o.addProperty("payNumber", count("orders", x -> eq(x, "consultServerId", id) && paidStatus(num(x, "orderStatusId"))));
        JsonObject e = s.find("experts", "expertId", num(svc, "expertId"));
        o.addProperty("expertCode", e == null ? "" : str(e, "expertCode"));
        return o;
    }

    private JsonObject expertOut(JsonObject e, JsonObject me, boolean detail) {
        JsonObject o = copy(e);
        o.remove("skillIds");
        int id = num(e, "expertId"), mid = me == null ? 0 : num(me, "memberId");
        JsonArray skills = new JsonArray();
        for (int sid : ids(e.has("skillIds") ? e.getAsJsonArray("skillIds") : new JsonArray())) {
            JsonObject sk = s.find("skills", "skillId", sid);
            if (sk == null) continue;
            if (detail) {
                JsonObject c = copy(sk);
                c.addProperty("expertId", String.valueOf(id));
                skills.add(c);
            } else skills.add(str(sk, "skillName"));
        }
        o.add("expertSkill", skills);
        o.addProperty("technicalName", nameOf("technicals", "technicalId", num(e, "technicalId"), "technicalName"));
        o.addProperty("sellerLevelName", nameOf("sellerLevels", "sellerLevelId", num(e, "sellerLevelId"), "sellerLevelName"));
        o.addProperty("provinceName", nameOf("provinces", "provinceId", num(e, "provinceId"), "provinceName"));
        o.addProperty("cityName", nameOf("cities", "cityId", num(e, "cityId"), "cityName"));
        o.addProperty("townName", nameOf("towns", "townId", num(e, "townId"), "townName"));
        o.addProperty("cultureName", nameOf("cultures", "cultureId", num(e, "cultureId"), "cultureName"));
        JsonObject cheapest = null;
        for (JsonObject svc : services(e))
            for (JsonObject tp : timePrices(num(svc, "consultServerId")))
                if (cheapest == null || dbl(tp, "price") < dbl(cheapest, "price")) cheapest = tp;
        o.addProperty("price", cheapest == null ? 0 : dbl(cheapest, "price"));
        o.addProperty("consultTime", cheapest == null ? "" : String.valueOf(num(cheapest, "consultTime")));
        o.addProperty("consultTimePrice", cheapest == null ? "" : dbl(cheapest, "price") + "元/" + num(cheapest, "consultTime") + "分钟");
        List<JsonObject> orders = consultOrders(e);
        o.addProperty("consultCount", num(e, "baseConsultCount") + orders.size());
        o.addProperty("consultTimeCount", orders.stream().mapToInt(x -> num(x, "consultMinutes")).sum());
        List<JsonObject> scored = s.where("comments", c -> eq(c, "businessType", 5) && eq(c, "objectId", id) && num(c, "serviceValue") > 0);
        if (!scored.isEmpty()) o.addProperty("score", scored.stream().mapToInt(c -> num(c, "serviceValue")).average().orElse(0));
        if (detail) {
            o.addProperty("isCollection", collected(3, id, mid));
            JsonArray head = new JsonArray();
            if (!blank(str(e, "headImage"))) head.add(ossFile(str(e, "headImage"), 7, 5));
            o.add("headImageFile", head);
        }
        return o;
    }

    private void expert() {
        on("expert/getSkillList", r -> arr(sorted(s.t("skills"), Comparator.comparingInt(o -> num(o, "sort")))));
        on("expert/getIndexExpertList", r -> {
            JsonObject me = me(r);
            Integer prov = r.io("provinceId"), city = r.io("cityId"), subject = r.io("subjectId");
            List<Integer> tech = ids(r.a("technicalIds")), levels = ids(r.a("sellerLevelIds")), skills = ids(r.a("skills"));
            String key = r.s("searchKey");
            List<JsonObject> l = activeExperts();
            l.removeIf(e -> (prov != null && prov != 0 && !eq(e, "provinceId", prov)) || (city != null && city != 0 && !eq(e, "cityId", city))
                    || (subject != null && subject != 0 && !eq(e, "subjectId", subject)) || (!tech.isEmpty() && !tech.contains(num(e, "technicalId")))
                    || (!levels.isEmpty() && !levels.contains(num(e, "sellerLevelId")))
                    || (!skills.isEmpty() && java.util.Collections.disjoint(skills, ids(e.getAsJsonArray("skillIds"))))
                    || !matches(key, str(e, "expertName"), str(e, "introduction"), str(e, "departmentName"), skillNames(e).toString()));
            List<JsonObject> out = l.stream().map(e -> expertOut(e, me, false)).collect(Collectors.toList());
            switch (r.i("sort", r.i("orderField", 1))) {
                case 2: out.sort(Comparator.comparingDouble(o -> dbl(o, "price"))); break;
                case 3: out.sort(Comparator.comparingDouble(o -> -dbl(o, "score"))); break;
                case 4: out.sort(Comparator.comparingInt(o -> -num(o, "consultCount"))); break;
                default: out.sort(Comparator.comparingInt(o -> num(o, "sort"))); break;
            }
            if (r.i("pageType", 2) == 1) out.removeIf(o -> !bool(o, "isRecommend"));
            return page(out, r);
        });
        on("expert/getExpertByPhone", r -> {
            JsonObject e = expertOfMember(needMe(r));
            if (e == null) return obj("expertId", 0, "examineStatus", 4); // not applied (ExpertReviewStatus.NotCome)
            return expertOut(e, me(r), true);
        });
        on("expert/getExpertDetail", r -> {
            JsonObject e = r.i("expertId", 0) > 0 ? s.find("experts", "expertId", r.io("expertId")) : s.find("experts", "expertCode", r.s("expertCode"));
            if (e == null) throw fail("专家不存在");
            JsonObject o = expertOut(e, me(r), true);
            JsonObject me = me(r);
            if (me != null) {
                JsonObject active = s.where("orders", x -> eq(x, "kind", "consult") && eq(x, "memberId", num(me, "memberId")) && eq(x, "expertId", num(e, "expertId"))
                        && (num(x, "orderStatusId") == WAIT_CONSULT || num(x, "orderStatusId") == WAIT_CONFIRM)).stream().findFirst().orElse(null);
                o.addProperty("orderCode", active == null ? "" : str(active, "orderCode"));
            }
            return o;
        });
        on("expert/getConsultTimePrice", r -> arr(timePrices(r.i("consultServerId", 0))));
        on("expert/getConsultServerListByExpert", r -> {
            JsonObject e = s.find("experts", "expertId", r.io("expertId"));
            if (e == null) throw fail("专家不存在");
            JsonArray common = new JsonArray(), special = new JsonArray();
            for (JsonObject svc : services(e)) (num(svc, "consultType") == 2 ? special : common).add(serviceOut(svc));
            return obj("commonConsultServiceArr", common, "specialConsultServiceArr", special);
        });
        on("expert/applyBecomeExpert", r -> {
            JsonObject m = needMe(r);
            JsonObject e = expertOfMember(m);
            if (e != null && num(e, "examineStatus") != 3) throw fail(num(e, "examineStatus") == 2 ? "您已经是专家" : "您的申请正在审核中");
            if (blank(r.s("expertName"))) throw fail("请填写姓名");
            if (e == null) {
                e = s.add("experts", "expertId", new JsonObject());
                e.addProperty("expertCode", "E" + (100000 + num(e, "expertId")));
                e.addProperty("phone", str(m, "phone"));
                e.addProperty("sort", 100 + num(e, "expertId"));
            }
            for (String f : new String[]{"expertName", "papersNum", "graduationSchool", "practiceBackground", "consultingMessage", "consultingStyle",
                    "introduction", "sellerName", "departmentName"})
                e.addProperty(f, r.s(f) == null ? "" : r.s(f));
            for (String f : new String[]{"cityId", "provinceId", "townId", "educationId", "sex", "papersType"}) e.addProperty(f, r.i(f, 0));
            e.addProperty("cultureId", r.i("educationId", 0));
            e.addProperty("graduationTime", (long) r.d("graduationTime"));
            JsonObject head = r.o("addHeadImage");
            e.addProperty("headImage", head == null ? "" : str(head, "fullPathURL"));
            JsonArray images = new JsonArray();
            for (String f : new String[]{"addPapersFont", "addPapersBack", "addGraduationCertificate"}) if (r.o(f) != null) images.add(r.o(f));
            e.add("papersImages", images);
            e.add("expertImages", r.a("imagePhotos"));
            e.add("expertTrainList", r.a("addTrains"));
            e.add("qualifications", r.a("addQualifications"));
            e.add("skillIds", arr(ids(r.a("skilles")).stream().map(StubServer::jp).collect(Collectors.toList())));
            e.addProperty("expertStatus", 0);
            e.addProperty("examineStatus", 1);
            e.addProperty("examineRemark", "");
            e.addProperty("applyTime", now());
            return obj("expertId", num(e, "expertId"), "examineStatus", 1);
        });
        on("expert/countExpertIndex", r -> {
            JsonObject e = needExpert(r);
            List<JsonObject> consult = consultOrders(e);
            return obj("evaluationNumber", s.where("orders", o -> eq(o, "kind", "quiz") && eq(o, "expertId", num(e, "expertId"))).size(),
                    "fansNumber", count("collections", o -> eq(o, "collectionType", 3) && eq(o, "objectId", num(e, "expertId"))),
                    "payNumber", consult.size(), "payPrice", consult.stream().mapToDouble(o -> dbl(o, "payAmount")).sum());
        });
        on("expert/editExpertDetail", r -> {
            JsonObject e = needExpert(r);
            switch (r.i("editType", 0)) {
                case 1: {
                    JsonObject head = r.o("addHeadImage");
                    if (head == null) throw fail("请上传头像");
                    e.addProperty("headImage", str(head, "fullPathURL"));
                    break;
                }
                case 2: e.addProperty("introduction", r.s("introduction")); break;
                case 3: e.addProperty("consultingStyle", r.s("consultingStyle")); break;
                case 4: e.addProperty("consultingMessage", r.s("consultingMessage")); break;
                case 5: e.addProperty("practiceBackground", r.s("practiceBackground")); break;
                case 6: e.add("skillIds", arr(ids(r.a("skilles")).stream().map(StubServer::jp).collect(Collectors.toList()))); break;
                case 7:
                    e.addProperty("provinceId", r.i("provinceId", 0));
                    e.addProperty("cityId", r.i("cityId", 0));
                    e.addProperty("townId", r.i("townId", 0));
                    break;
                case 8: {
                    checkCode(r.s("smsId"), r.s("phone"), r.s("verificationCode"));
                    JsonObject m = needMe(r);
                    e.addProperty("phone", r.s("phone"));
                    m.addProperty("phone", r.s("phone"));
                    break;
                }
                case 9: e.addProperty("noDisturb", r.b("noDisturb")); break;
                default: throw fail("未知的修改类型");
            }
            return null;
        });
        on("expert/getExpertFansList", r -> {
            JsonObject e = needExpert(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("collections", o -> eq(o, "collectionType", 3) && eq(o, "objectId", num(e, "expertId")))) {
                JsonObject m = s.find("members", "memberId", num(c, "memberId"));
                if (m == null) continue;
                out.add(obj("nickName", str(m, "nickName"), "memberCode", str(m, "memberCode"), "sex", num(m, "sex"), "age", age(m),
                        "filerecord", m.has("filerecord") ? m.get("filerecord") : null));
            }
            return page(out, r);
        });
        on("consult/selectConsultServerList", r -> {
            JsonObject e = needExpert(r);
            Integer type = r.io("consultType"), exam = r.io("examineStatus"), st = r.io("serverStatus");
            List<JsonObject> l = s.where("consultServers", o -> eq(o, "expertId", num(e, "expertId")) && (type == null || eq(o, "consultType", type))
                    && (exam == null || eq(o, "examineStatus", exam)) && (st == null || eq(o, "serverStatus", st)));
            l.sort(Comparator.comparingInt(o -> num(o, "sort")));
            return page(l.stream().map(this::serviceOut).collect(Collectors.toList()), r);
        });
        on("consult/saveConsultServer", r -> {
            JsonObject e = needExpert(r);
            if (r.i("consultType", 1) == 2 && blank(r.s("consultServerName"))) throw fail("请填写服务名称"); // a normal service has no name
            JsonArray prices = r.a("consultTimePrice");
            if (prices.size() == 0) throw fail("请设置咨询时长和价格");
            Integer id = r.io("consultServerId");
            JsonObject svc = id == null || id == 0 ? null : s.find("consultServers", "consultServerId", id);
            if (svc != null && !eq(svc, "expertId", num(e, "expertId"))) throw fail("服务不存在");
            if (svc == null) svc = s.add("consultServers", "consultServerId", obj("expertId", num(e, "expertId"), "serverStatus", 0, "sort", 100));
            int sid = num(svc, "consultServerId");
            for (String f : new String[]{"consultServerName", "consultTime", "remark"}) svc.addProperty(f, r.s(f) == null ? "" : r.s(f));
            svc.addProperty("consultType", r.i("consultType", 1));
            svc.addProperty("consultMode", r.i("consultMode", 1));
            svc.addProperty("likesNumber", "0");
            svc.addProperty("sellerId", num(e, "sellerId"));
            svc.addProperty("examineStatus", 1); // new or edited, a published service waits for review
            svc.addProperty("examineRemark", "");
            svc.addProperty("updateTime", now());
            s.t("timePrices").removeIf(o -> eq(o, "consultServerId", sid));
            for (JsonElement pe : prices) {
                JsonObject p = pe.getAsJsonObject();
                s.add("timePrices", "consultTimePriceId", obj("consultServerId", sid, "consultTime", num(p, "consultTime"), "price", dbl(p, "price")));
            }
            return obj("consultServerId", sid);
        });
        on("consult/editConsultServerStatus", r -> {
            JsonObject e = needExpert(r);
            JsonObject svc = s.find("consultServers", "consultServerId", r.io("consultServerId"));
            if (svc == null || !eq(svc, "expertId", num(e, "expertId"))) throw fail("服务不存在");
            int st = r.i("serverStatus", 0);
            if (st == 1 && num(svc, "examineStatus") != 2) throw fail("服务审核通过后才能上架");
            svc.addProperty("serverStatus", st);
            return null;
        });
        on("consult/getExpertConsultOrderList", r -> {
            JsonObject e = needExpert(r);
            Integer st = r.io("orderStatusId");
            List<JsonObject> l = s.where("orders", o -> eq(o, "kind", "consult") && eq(o, "expertId", num(e, "expertId"))
                    && (st == null || st == 0 || num(closeIfLate(o), "orderStatusId") == st));
            return page(newestFirst(l).stream().map(this::orderOut).collect(Collectors.toList()), r);
        });
    }

    // ---------------------------------------------------------------- quizzes and expert schemes

    private JsonObject quizForSearch(JsonObject q, JsonObject me) {
        int id = num(q, "evaluationId");
        return obj("id", id, "name", str(q, "evaluationName"), "price", dbl(q, "price"), "isCharge", dbl(q, "price") > 0, "isDelete", false,
                "createTime", lng(q, "createTime"), "updateTime", lng(q, "createTime"), "schemeType", 1, "showResult", true, "singleEffect", false,
                "scaleTableNames", q.has("scaleTableNames") ? q.get("scaleTableNames") : new JsonArray(), "fileUrl", str(q, "defaultPic"),
                "introduction", str(q, "introduction"), "evaluationTypeName", nameOf("quizTypes", "evaluationTypeId", num(q, "evaluationTypeId"), "evaluationTypeName"),
                "schemeNum", num(q, "baseEvaNumber") + count("orders", o -> eq(o, "kind", "quiz") && eq(o, "businessType", 14) && eq(o, "schemeId", id) && paidStatus(num(o, "orderStatusId"))),
                "commentNum", count("comments", o -> eq(o, "businessType", 14) && eq(o, "objectId", id)),
                "isCollection", collected(4, id, me == null ? 0 : num(me, "memberId")));
    }

    private JsonObject schemeOut(JsonObject sc) {
        JsonObject o = copy(sc);
        int id = num(sc, "id");
        o.addProperty("evaluationCount", count("orders", x -> eq(x, "kind", "quiz") && eq(x, "businessType", 9) && eq(x, "schemeId", id)));
        return o;
    }

    private JsonObject quizOrder(JsonObject me, String name, double price, int schemeId, int businessType, int expertId, String pic) {
        JsonObject o = newOrder("quiz", me);
        o.addProperty("schemeName", name);
        o.addProperty("goodsName", name);
        o.addProperty("schemeId", schemeId);
        o.addProperty("goodsId", schemeId);
        o.addProperty("businessType", businessType);
        o.addProperty("expertId", expertId);
        o.addProperty("unitPrice", price);
        o.addProperty("totalMoney", price);
        o.addProperty("payAmount", price);
        o.addProperty("buyNum", 1);
        o.addProperty("fileUrl", pic);
        o.add("goodsFiles", arr(List.of(ossFile(pic, 16, businessType == 9 ? 12 : 14))));
        o.addProperty("evaluationCount", 0);
        o.addProperty("isComplete", false);
        o.addProperty("isEvaluation", false);
        o.add("imageFileUrls", new JsonArray());
        o.addProperty("pdfFileUrl", "");
        if (price <= 0) setStatus(o, WAIT_QUIZ, "免费测评，待测评");
        return o;
    }

    private void quiz() {
        on("systemEvaluation/selectEvaluationTypeList", r -> arr(s.t("quizTypes")));
        on("systemEvaluation/selectSystemEvaluationDetail", r -> {
            JsonObject q = s.find("quizzes", "evaluationId", r.io("evaluationId"));
            if (q == null) throw fail("测评不存在");
            JsonObject me = me(r);
            JsonObject o = copy(q);
            int id = num(q, "evaluationId");
            o.addProperty("evaNumber", num(quizForSearch(q, me), "schemeNum"));
            o.addProperty("isCollection", collected(4, id, me == null ? 0 : num(me, "memberId")));
            JsonObject open = me == null ? null : s.where("orders", x -> eq(x, "kind", "quiz") && eq(x, "businessType", 14) && eq(x, "schemeId", id)
                    && eq(x, "memberId", num(me, "memberId")) && (num(closeIfLate(x), "orderStatusId") == WAIT_PAY || num(x, "orderStatusId") == WAIT_QUIZ)).stream().findFirst().orElse(null);
            o.addProperty("orderCode", open == null ? "" : str(open, "orderCode"));
            return o;
        });
        on("systemEvaluation/insertSystemEvaluationOrder", r -> {
            JsonObject me = needMe(r);
            JsonObject q = s.find("quizzes", "evaluationId", r.io("evaluationId"));
            if (q == null) throw fail("测评不存在");
            JsonObject o = quizOrder(me, str(q, "evaluationName"), dbl(q, "price"), num(q, "evaluationId"), 14, 0, str(q, "defaultPic"));
            return obj("orderCode", str(o, "orderCode"));
        });
        on("scheme/requestAnswer", r -> {
            JsonObject me = needMe(r);
            JsonObject o = s.find("orders", "orderCode", r.s("orderCode"));
            if (o == null || !eq(o, "kind", "quiz") || !eq(o, "memberId", num(me, "memberId"))) throw fail("订单不存在");
            if (num(closeIfLate(o), "orderStatusId") != WAIT_QUIZ) throw fail("该订单当前不能测评");
            Integer other = r.io("otherMemberId");
            JsonObject subject = me;
            if (other != null && other != 0) {
                subject = s.find("relations", "otherMemberId", other);
                if (subject == null || !eq(subject, "ownerId", num(me, "memberId"))) throw fail("家庭成员不存在");
                o.addProperty("quizMemberId", other);
            }
            o.addProperty("isEvaluation", true);
            boolean replenish = num(subject, "sex") == 0 || lng(subject, "birthday") == 0;
            return obj("replenishData", replenish, "url", s.base + "h5/quiz?orderCode=" + str(o, "orderCode"));
        });
        on("scheme/addScheme", r -> saveScheme(r, null));
        on("scheme/editScheme", r -> {
            JsonObject e = needExpert(r);
            JsonObject sc = s.find("schemes", "id", r.io("id"));
            if (sc == null || !eq(sc, "expertId", num(e, "expertId"))) throw fail("方案不存在");
            return saveScheme(r, sc);
        });
        on("scheme/editSchemeStatus", r -> {
            JsonObject e = needExpert(r);
            JsonObject sc = s.find("schemes", "id", r.io("id"));
            if (sc == null || !eq(sc, "expertId", num(e, "expertId"))) throw fail("方案不存在");
            int st = r.i("statusType", 2);
            if (st == 0) sc.addProperty("isDelete", true);
            sc.addProperty("schemeStatus", st);
            sc.addProperty("updateTime", now());
            return null;
        });
        on("scheme/getSchemeList", r -> {
            JsonObject e = needExpert(r);
            Integer st = r.io("schemeStatus");
            String key = r.s("searchKey");
            List<JsonObject> l = s.where("schemes", o -> eq(o, "expertId", num(e, "expertId")) && !bool(o, "isDelete")
                    && (st == null || st == 0 || eq(o, "schemeStatus", st)) && matches(key, str(o, "name"), str(o, "note")));
            l.sort(Comparator.comparingLong(o -> -lng(o, "updateTime")));
            return page(l.stream().map(this::schemeOut).collect(Collectors.toList()), r);
        });
        on("scheme/sendScheme", r -> {
            JsonObject e = needExpert(r);
            JsonObject sc = s.find("schemes", "id", r.io("schemeId"));
            if (sc == null || !eq(sc, "expertId", num(e, "expertId")) || num(sc, "schemeStatus") != 1) throw fail("方案不可用");
            JsonObject m = s.find("members", "memberCode", r.s("memberCode"));
            if (m == null) throw fail("用户不存在");
            JsonObject o = quizOrder(m, str(sc, "name"), bool(sc, "isCharge") ? dbl(sc, "price") : 0, num(sc, "id"), 9, num(e, "expertId"),
                    blank(str(sc, "imgUrl")) ? s.base + "data/uploads/scheme_160x160.png" : str(sc, "imgUrl"));
            s.add("schemeSends", "schemeYylId", obj("schemeId", num(sc, "id"), "expertId", num(e, "expertId"), "memberCode", str(m, "memberCode"),
                    "orderCode", str(o, "orderCode"), "createTime", now()));
            return obj("orderCode", str(o, "orderCode"));
        });
        on("scheme/getSchemeYylList", r -> {
            JsonObject e = needExpert(r);
            String key = r.s("searchKey");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject send : newestFirst(s.where("schemeSends", o -> eq(o, "expertId", num(e, "expertId"))))) {
                JsonObject sc = s.find("schemes", "id", num(send, "schemeId"));
                JsonObject m = s.find("members", "memberCode", str(send, "memberCode"));
                if (sc == null || !matches(key, str(sc, "name"), m == null ? null : str(m, "nickName"))) continue;
                JsonObject o = schemeOut(sc);
                o.addProperty("schemeYylId", num(send, "schemeYylId"));
                o.addProperty("createTime", lng(send, "createTime"));
                o.addProperty("note", (m == null ? "" : str(m, "nickName")) + " " + str(send, "orderCode"));
                out.add(o);
            }
            return page(out, r);
        });
        on("expert/getExpertEvaluationOrders", r -> {
            JsonObject e = needExpert(r);
            String key = r.s("searchKey");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(s.where("orders", x -> eq(x, "kind", "quiz") && eq(x, "expertId", num(e, "expertId"))))) {
                JsonObject m = s.find("members", "memberId", num(o, "memberId"));
                if (!matches(key, str(o, "schemeName"), m == null ? null : str(m, "nickName"), str(o, "orderCode"))) continue;
                JsonObject c = orderOut(o);
                c.addProperty("memberId", num(o, "memberId"));
                c.addProperty("memberName", m == null ? "" : str(m, "memberName"));
                c.addProperty("nickName", m == null ? "" : str(m, "nickName"));
                c.addProperty("headImage", m == null ? "" : headImage(m));
                out.add(c);
            }
            return page(out, r);
        });
    }

    private JsonElement saveScheme(Req r, JsonObject sc) {
        JsonObject e = needExpert(r);
        if (blank(r.s("name"))) throw fail("请填写方案名称");
        boolean isNew = sc == null;
        if (isNew) sc = s.add("schemes", "id", obj("expertId", num(e, "expertId"), "createTime", now(), "isDelete", false, "schemeStatus", 1, "schemeType", 2));
        for (String f : new String[]{"name", "note", "imgUrl", "fileUrl"}) sc.addProperty(f, r.s(f) == null ? "" : r.s(f));
        sc.addProperty("price", r.d("price"));
        sc.addProperty("isCharge", r.b("isCharge"));
        sc.addProperty("showResult", r.b("showResult"));
        sc.addProperty("singleEffect", r.b("singleEffect"));
        sc.addProperty("fileId", r.i("fileId", 0));
        JsonObject img = s.find("uploads", "fileRecordId", r.i("fileId", 0)); // the form sends the uploaded picture's id only
        if (img != null) sc.addProperty("imgUrl", str(img, "fullPathURL"));
        if (r.io("schemeYylId") != null) sc.addProperty("schemeYylId", r.i("schemeYylId", 0));
        if (r.io("schemeType") != null) sc.addProperty("schemeType", r.i("schemeType", 2));
        if (r.p.has("scaleTableNames")) sc.add("scaleTableNames", r.a("scaleTableNames"));
        if (!isNew && r.io("schemeStatus") != null && r.i("schemeStatus", 1) != 0) sc.addProperty("schemeStatus", r.i("schemeStatus", 1));
        // a new scheme made from a sent one (its form edits the note and picture only) takes the rest from that one
        JsonObject base = isNew ? s.find("schemes", "id", r.i("schemeYylId", 0)) : null;
        if (base != null) for (String f : new String[]{"price", "isCharge", "showResult", "singleEffect", "scaleTableNames", "schemeType"})
            if (base.has(f)) sc.add(f, base.get(f).deepCopy());
        sc.addProperty("updateTime", now());
        return obj("id", num(sc, "id"));
    }

    // ---------------------------------------------------------------- Q&A

    private JsonObject questionOut(JsonObject q, JsonObject me) {
        JsonObject o = copy(q);
        int id = num(q, "questionId"), mid = me == null ? 0 : num(me, "memberId");
        JsonObject author = s.find("members", "memberId", num(q, "memberId"));
        if (num(q, "answerType") == 2) {
            JsonObject e = s.find("experts", "expertId", num(q, "expertId"));
            o.addProperty("nickName", e == null ? "" : str(e, "expertName"));
            o.addProperty("headImage", e == null ? "" : str(e, "headImage"));
            o.addProperty("expertCode", e == null ? "" : str(e, "expertCode"));
        } else if (bool(q, "isAnonymous") || author == null) {
            o.addProperty("nickName", "匿名用户");
            o.addProperty("headImage", "");
        } else {
            o.addProperty("nickName", str(author, "nickName"));
            o.addProperty("headImage", headImage(author));
        }
        JsonArray topics = new JsonArray();
        for (int tid : ids(q.has("topicIds") ? q.getAsJsonArray("topicIds") : new JsonArray())) topics.add(nameOf("qaTopics", "topicId", tid, "topicName"));
        o.add("topicNameList", topics);
        o.addProperty("answerCount", count("questions", x -> eq(x, "pid", id)));
        o.addProperty("likeCount", count("likes", x -> eq(x, "kind", "question") && eq(x, "objectId", id)));
        o.addProperty("opposeCount", count("likes", x -> eq(x, "kind", "questionOppose") && eq(x, "objectId", id)));
        o.addProperty("isPraise", liked("question", id, mid));
        int ctype = num(q, "pid") == 0 ? 5 : 5;
        o.addProperty("collectionCount", count("collections", x -> eq(x, "collectionType", ctype) && eq(x, "objectId", id)));
        o.addProperty("isCollection", collected(5, id, mid));
        o.addProperty("isAttention", collected(5, id, mid));
        if (!o.has("imageList")) o.add("imageList", new JsonArray());
        return o;
    }

    private void qa() {
        on("question/getTopic", r -> arr(sorted(s.t("qaTopics"), Comparator.comparingInt(o -> num(o, "sort")))));
        on("question/getQuestionList", r -> {
            JsonObject me = me(r);
            int cond = r.i("condition", 1);
            Integer topic = r.io("topicId");
            List<JsonObject> l = s.where("questions", o -> num(o, "pid") == 0 && (topic == null || topic == 0 || ids(o.getAsJsonArray("topicIds")).contains(topic)));
            if (cond == 3) {
                if (me == null) throw new ApiError("10003", "请先登录");
                l.removeIf(o -> !collected(5, num(o, "questionId"), num(me, "memberId")));
            } else if (cond == 4) {
                JsonObject e = expertOfMember(me);
                if (me == null) throw new ApiError("10003", "请先登录");
                l.removeIf(o -> e == null || !eq(o, "inviteId", num(e, "expertId")));
            }
            List<JsonObject> out = l.stream().map(o -> questionOut(o, me)).collect(Collectors.toList());
            if (cond == 1) out.sort(Comparator.comparingInt(o -> -(num(o, "likeCount") * 3 + num(o, "answerCount") * 2 + num(o, "hits"))));
            else out.sort(Comparator.comparingLong(o -> -lng(o, "createTime")));
            return page(out, r);
        });
        on("question/getQuestionDetails", r -> {
            JsonObject q = s.find("questions", "questionId", r.io("questionId"));
            if (q == null) throw fail("问题不存在");
            q.addProperty("hits", num(q, "hits") + 1);
            return questionOut(q, me(r));
        });
        on("question/getAnswerList", r -> {
            JsonObject me = me(r);
            Integer type = r.io("answerType");
            List<JsonObject> l = s.where("questions", o -> eq(o, "pid", r.i("questionId", -1)) && (type == null || num(o, "answerType") == 2));
            List<JsonObject> out = l.stream().map(o -> questionOut(o, me)).collect(Collectors.toList());
            out.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "answerType")).thenComparingLong(o -> -lng(o, "createTime")));
            return page(out, r);
        });
        on("question/addAnswer", r -> {
            JsonObject me = needMe(r);
            JsonObject q = s.find("questions", "questionId", r.io("pid"));
            if (q == null || num(q, "pid") != 0) throw fail("问题不存在");
            if (blank(r.s("questionContent"))) throw fail("请输入回答内容");
            JsonObject ss = session(r);
            JsonObject e = num(ss, "role") == 2 ? expertOfMember(me) : null;
            JsonObject a = s.add("questions", "questionId", obj("pid", num(q, "questionId"), "memberId", num(me, "memberId"), "expertId", e == null ? 0 : num(e, "expertId"),
                    "answerType", e == null ? 1 : 2, "questionTitle", "", "questionContent", r.s("questionContent"), "createTime", now(), "hits", 0,
                    "inviteId", r.i("inviteId", 0), "isAnonymous", false, "topicIds", new JsonArray(), "imageList", new JsonArray()));
            return obj("questionId", num(a, "questionId"));
        });
        on("question/isLikes", r -> {
            JsonObject me = needMe(r);
            JsonObject q = s.find("questions", "questionId", r.io("questionId"));
            if (q == null) throw fail("问题不存在");
            setLike("question", num(q, "questionId"), num(me, "memberId"), r.b("isLikes"));
            return obj("likeCount", count("likes", x -> eq(x, "kind", "question") && eq(x, "objectId", num(q, "questionId"))));
        });
        on("question/addQuestion", r -> {
            JsonObject me = needMe(r);
            if (blank(r.s("questionTitle"))) throw fail("请输入问题标题");
            List<Integer> topics = ids(r.s("topicList"));
            if (topics.isEmpty()) throw fail("请选择话题");
            JsonObject invited = blank(r.s("objectCode")) ? s.find("experts", "expertId", r.io("objectId")) : s.find("experts", "expertCode", r.s("objectCode"));
            JsonObject q = s.add("questions", "questionId", obj("pid", 0, "memberId", num(me, "memberId"), "answerType", 1, "questionTitle", r.s("questionTitle"),
                    "questionContent", r.s("questionContent") == null ? "" : r.s("questionContent"), "isAnonymous", r.b("isAnonymous"),
                    "topicIds", arr(topics.stream().map(StubServer::jp).collect(Collectors.toList())), "inviteId", invited == null ? 0 : num(invited, "expertId"),
                    "createTime", now(), "hits", 0, "imageList", new JsonArray()));
            return obj("questionId", num(q, "questionId"));
        });
    }

    // ---------------------------------------------------------------- members

    private int age(JsonObject m) {
        long b = lng(m, "birthday");
        if (b == 0) return 0;
        if (b < 100000000000L) b *= 1000;
        return (int) ((now() - b) / (365.25 * 24 * 3600 * 1000));
    }

    private JsonObject memberOut(JsonObject m) {
        JsonObject o = copy(m);
        o.remove("wxUnique");
        o.remove("pinCode");
        o.remove("deleted");
        o.addProperty("pin", !blank(str(m, "pinCode")));
        o.addProperty("age", age(m));
        o.addProperty("relationCount", count("relations", x -> eq(x, "ownerId", num(m, "memberId"))));
        int orders = count("orders", x -> eq(x, "memberId", num(m, "memberId")) && paidStatus(num(x, "orderStatusId")));
        JsonObject level = null;
        for (JsonObject l : sorted(s.t("memberLevels"), Comparator.comparingInt(x -> num(x, "points"))))
            if (orders * 10 >= num(l, "points")) level = l;
        o.add("memberLevel", level == null ? JsonNull.INSTANCE : copy(level));
        if (!o.has("relationTypeId")) o.addProperty("relationTypeId", 0);
        return o;
    }

    private JsonObject account(JsonObject m) {
        JsonObject a = s.find("accounts", "memberId", num(m, "memberId"));
        if (a == null) {
            a = s.add("accounts", "accountId", obj("memberId", num(m, "memberId"), "moneyBalance", 0.0, "tokenBalance", 0.0, "accountStatus", 1));
            a.addProperty("accountCode", "A" + (100000 + num(a, "accountId")));
        }
        return a;
    }

    private void member() {
        on("member/getMemberDetail", r -> {
            JsonObject me = needMe(r);
            Integer id = r.io("memberId");
            JsonObject m = id == null || id == 0 ? me : s.find("members", "memberId", id);
            if (m == null) throw fail("用户不存在");
            return memberOut(m);
        });
        on("member/selectMemberArchivesDetail", r -> {
            JsonObject me = needMe(r);
            Integer id = r.io("memberId");
            if (id == null || id == 0 || id == num(me, "memberId")) return memberOut(me);
            JsonObject f = s.find("relations", "otherMemberId", id);
            if (f == null || !eq(f, "ownerId", num(me, "memberId"))) throw fail("成员不存在");
            JsonObject o = copy(f);
            o.addProperty("memberId", id);
            o.addProperty("age", age(f));
            o.addProperty("nickName", str(f, "memberName"));
            return o;
        });
        on("member/countMemberIndex", r -> {
            JsonObject me = needMe(r);
            int mid = num(me, "memberId");
            return obj("couponCount", myCoupons(mid).stream().filter(c -> !bool(c, "used")).count(),
                    "expertCollectionCount", count("collections", o -> eq(o, "memberId", mid) && eq(o, "collectionType", 3)),
                    "goodsCollectionCount", count("collections", o -> eq(o, "memberId", mid) && eq(o, "collectionType", 2)),
                    "creditsCount", count("orders", o -> eq(o, "memberId", mid) && paidStatus(num(o, "orderStatusId"))) * 10);
        });
        on("member/editorMemberDetail", r -> {
            JsonObject m = needMe(r);
            switch (r.i("editType", 0)) {
                case 1: {
                    JsonObject f = r.o("filerecord");
                    if (f == null) throw fail("请上传头像");
                    m.add("filerecord", f);
                    break;
                }
                case 2: m.addProperty("autograph", r.s("autograph")); break;
                case 3:
                    if (blank(r.s("nickName"))) throw fail("请输入昵称");
                    m.addProperty("nickName", r.s("nickName"));
                    break;
                case 4: m.addProperty("sex", r.i("sex", 0)); break;
                case 5: m.addProperty("birthday", (long) r.d("birthday")); break;
                case 6:
                    m.addProperty("nativeProvinceId", r.i("nativeProvinceId", 0));
                    m.addProperty("nativeProvinceName", nameOf("provinces", "provinceId", r.i("nativeProvinceId", 0), "provinceName"));
                    m.addProperty("nativeCityId", r.i("nativeCityId", 0));
                    m.addProperty("nativeCityName", nameOf("cities", "cityId", r.i("nativeCityId", 0), "cityName"));
                    break;
                case 7:
                    m.addProperty("cultureId", r.i("cultureId", 0));
                    m.addProperty("cultureName", nameOf("cultures", "cultureId", r.i("cultureId", 0), "cultureName"));
                    break;
                case 8: m.addProperty("marriage", r.i("marriage", 0)); break;
                case 9: m.addProperty("residence", r.i("residence", 0)); break;
                case 10: m.addProperty("email", r.s("email")); break;
                case 11: {
                    checkCode(r.s("smsId"), r.s("phone"), r.s("verificationCode"));
                    for (JsonObject o : s.t("members"))
                        if (o != m && eq(o, "phone", r.s("phone")) && !bool(o, "deleted")) throw fail("该手机号已被使用");
                    JsonObject e = expertOfMember(m);
                    if (e != null) e.addProperty("phone", r.s("phone"));
                    m.addProperty("phone", r.s("phone"));
                    break;
                }
                case 12:
                    m.addProperty("nationId", r.i("nationId", 0));
                    m.addProperty("nationName", nameOf("nations", "nationId", r.i("nationId", 0), "nationName"));
                    break;
                case 13:
                    checkCode(r.s("smsId"), str(m, "phone"), r.s("verificationCode"));
                    if (blank(r.s("pin")) || !r.s("pin").matches("\\d{6}")) throw fail("请输入6位数字密码");
                    m.addProperty("pinCode", r.s("pin"));
                    break;
                case 14:
                    if (blank(r.s("bankCardNum"))) throw fail("请输入银行卡号");
                    m.addProperty("bankCardNum", r.s("bankCardNum"));
                    break;
                case 15:
                    if (blank(r.s("memberName")) || blank(r.s("identityCard"))) throw fail("请输入姓名和身份证号");
                    m.addProperty("memberName", r.s("memberName"));
                    m.addProperty("identityCard", r.s("identityCard"));
                    break;
                case -1000: m.addProperty("memberName", r.s("memberName")); break;
                default: throw fail("未知的修改类型");
            }
            return null;
        });
        on("member/addOrDelMemberCollection", r -> {
            JsonObject me = needMe(r);
            int type = r.i("collectionType", 1), id = r.i("objectId", 0), mid = num(me, "memberId");
            String[][] targets = {{"news", "newsId"}, {"goods", "goodsId"}, {"experts", "expertId"}, {"quizzes", "evaluationId"}, {"questions", "questionId"}};
            if (type < 1 || type > 5 || s.find(targets[type - 1][0], targets[type - 1][1], id) == null) throw fail("收藏对象不存在");
            s.t("collections").removeIf(o -> eq(o, "collectionType", type) && eq(o, "objectId", id) && eq(o, "memberId", mid));
            if (r.b("isAdd")) s.add("collections", null, obj("collectionType", type, "objectId", id, "memberId", mid, "createTime", now()));
            return obj("isCollection", collected(type, id, mid), "count", count("collections", o -> eq(o, "collectionType", type) && eq(o, "objectId", id)));
        });
        on("member/getMemberCollection", r -> {
            JsonObject me = needMe(r);
            int type = r.i("collectionType", 1), mid = num(me, "memberId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("collections", o -> eq(o, "collectionType", type) && eq(o, "memberId", mid)))) {
                JsonObject o = collectionItem(type, num(c, "objectId"), me);
                if (o != null) out.add(o);
            }
            return page(out, r);
        });
        on("member/getMemberAddressList", r -> {
            JsonObject me = needMe(r);
            List<JsonObject> l = s.where("addresses", o -> eq(o, "memberId", num(me, "memberId")));
            l.sort(Comparator.comparingInt((JsonObject o) -> bool(o, "isDefault") ? 0 : 1).thenComparingInt(o -> -num(o, "addressId")));
            return arr(l);
        });
        on("address/getDefaultAddress", r -> {
            JsonObject me = needMe(r);
            List<JsonObject> l = s.where("addresses", o -> eq(o, "memberId", num(me, "memberId")));
            return l.stream().filter(o -> bool(o, "isDefault")).findFirst().orElse(l.isEmpty() ? null : l.get(0));
        });
        on("member/addAddress", r -> saveAddress(r, null));
        on("member/editAddress", r -> {
            JsonObject me = needMe(r);
            JsonObject a = s.find("addresses", "addressId", r.io("addressId"));
            if (a == null || !eq(a, "memberId", num(me, "memberId"))) throw fail("地址不存在");
            return saveAddress(r, a);
        });
        on("member/delAddressById", r -> {
            JsonObject me = needMe(r);
            JsonObject a = s.find("addresses", "addressId", r.io("addressId"));
            if (a == null || !eq(a, "memberId", num(me, "memberId"))) throw fail("地址不存在");
            s.t("addresses").remove(a);
            if (bool(a, "isDefault")) {
                List<JsonObject> rest = s.where("addresses", o -> eq(o, "memberId", num(me, "memberId")));
                if (!rest.isEmpty()) rest.get(0).addProperty("isDefault", true);
            }
            return null;
        });
        on("member/selectRelationTypeList", r -> arr(s.t("relationTypes")));
        on("member/selectRelationMemberList", r -> {
            JsonObject me = needMe(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.where("relations", o -> eq(o, "ownerId", num(me, "memberId")))) {
                JsonObject o = copy(f);
                o.remove("ownerId");
                o.addProperty("relationTypeName", nameOf("relationTypes", "relationTypeId", num(f, "relationTypeId"), "relationTypeName"));
                out.add(o);
            }
            return arr(out);
        });
        on("member/insertRelationMember", r -> saveRelation(r, null));
        on("member/modifyRelationMember", r -> {
            JsonObject me = needMe(r);
            JsonObject f = s.find("relations", "otherMemberId", r.io("otherMemberId"));
            if (f == null || !eq(f, "ownerId", num(me, "memberId"))) throw fail("成员不存在");
            return saveRelation(r, f);
        });
        on("member/deleteRelationMember", r -> {
            JsonObject me = needMe(r);
            JsonObject f = s.find("relations", "otherMemberId", r.io("otherMemberId"));
            if (f == null || !eq(f, "ownerId", num(me, "memberId"))) throw fail("成员不存在");
            s.t("relations").remove(f);
            return null;
        });
        on("account/getAccountInfo", r -> {
            JsonObject me = needMe(r);
            JsonObject o = copy(account(me));
            o.remove("memberId");
            o.addProperty("pin", !blank(str(me, "pinCode")));
            o.addProperty("bankCardNum", str(me, "bankCardNum"));
            o.addProperty("identityCard", str(me, "identityCard"));
            o.addProperty("userName", str(me, "memberName"));
            return o;
        });
        on("account/applyAccountWithdraw", r -> {
            JsonObject me = needMe(r);
            JsonObject a = account(me);
            double amount = r.d("occurAmount");
            if (amount <= 0) throw fail("请输入提现金额");
            if (blank(str(me, "bankCardNum"))) throw fail("请先绑定银行卡");
            if (amount > dbl(a, "moneyBalance")) throw fail("余额不足");
            a.addProperty("moneyBalance", dbl(a, "moneyBalance") - amount);
            transaction(me, 3, 0, 0, amount, "", false);
            return obj("moneyBalance", dbl(a, "moneyBalance"));
        });
        on("account/getTransactionRecordList", r -> {
            JsonObject me = needMe(r);
            long from = ms((long) r.d("startTime")), to = ms((long) r.d("endTime"));
            Integer io = r.io("IoType");
            Integer pay = r.io("payType");
            List<JsonObject> l = s.where("transactions", o -> eq(o, "memberId", num(me, "memberId")) && (from == 0 || lng(o, "createTime") >= from)
                    && (to == 0 || lng(o, "createTime") / 1000 <= to / 1000) && (io == null || num(o, "ioType") == (io == 1 ? 1 : 0))
                    && (pay == null || pay == 0 || eq(o, "payType", pay)));
            return page(newestFirst(l), r);
        });
    }

    private static long ms(long t) {
        return t > 0 && t < 100000000000L ? t * 1000 : t;
    }

    private void transaction(JsonObject me, int type, int payType, int ioType, double amount, String orderCode, boolean done) {
        JsonObject a = account(me);
        JsonObject t = s.add("transactions", "transactionRecordId", obj("memberId", num(me, "memberId"), "orderCode", orderCode, "orderId", "",
                "transactionCode", code("T"), "transactionStatus", done, "transactionType", type, "payType", payType, "ioType", ioType, "createTime", now(),
                "occurAmount", amount, "serialNumber", code("S"), "currentMoneyBalance", dbl(a, "moneyBalance"), "currentTokenBalance", dbl(a, "tokenBalance")));
        t.addProperty("transactionRecordId", String.valueOf(num(t, "transactionRecordId")));
    }

    private JsonObject collectionItem(int type, int id, JsonObject me) {
        switch (type) {
            case 1: {
                JsonObject a = s.find("news", "newsId", id);
                if (a == null) return null;
                return obj("newsId", id, "hits", num(a, "hits"), "newsTypeName1", nameOf("newsTypes", "newsTypeId", num(a, "newsTypeId1"), "newsTypeName"),
                        "title", str(a, "title"), "subTitle", str(a, "subTitle"), "fileRecord", a.has("newFileRecord") ? a.get("newFileRecord") : new JsonArray());
            }
            case 2: {
                JsonObject g = s.find("goods", "goodsId", id);
                if (g == null) return null;
                JsonObject o = goodsOut(g, me);
                return obj("goodsId", id, "buyNum", num(o, "buyNum"), "goodsTypeName1", str(o, "goodsTypeName1"), "goodsName", str(g, "goodsName"),
                        "fileRecord", g.has("goodsPic") ? g.get("goodsPic") : new JsonArray());
            }
            case 3: {
                JsonObject e = s.find("experts", "expertId", id);
                if (e == null) return null;
                JsonObject o = expertOut(e, me, false);
                return obj("expertId", id, "expertName", str(e, "expertName"), "expertCode", str(e, "expertCode"), "technicalName", str(o, "technicalName"),
                        "departmentName", str(e, "departmentName"), "sellerName", str(e, "sellerName"),
                        "fileRecord", arr(blank(str(e, "headImage")) ? List.of() : List.of(ossFile(str(e, "headImage"), 7, 5))));
            }
            case 4: {
                JsonObject q = s.find("quizzes", "evaluationId", id);
                if (q == null) return null;
                JsonObject o = quizForSearch(q, me);
                return obj("evaluationId", id, "introduction", str(q, "introduction"), "evaluationName", str(q, "evaluationName"), "defaultPic", str(q, "defaultPic"),
                        "evaluationTypeName", str(o, "evaluationTypeName"), "evaNumber", num(o, "schemeNum"),
                        "collectionCount", count("collections", x -> eq(x, "collectionType", 4) && eq(x, "objectId", id)),
                        "isCharge", dbl(q, "price") > 0, "price", dbl(q, "price"), "fileRecord", new JsonArray());
            }
            default: {
                JsonObject q = s.find("questions", "questionId", id);
                if (q == null) return null;
                return obj("evaluationId", id, "introduction", str(q, "questionContent"), "evaluationName", str(q, "questionTitle"), "defaultPic", "",
                        "evaluationTypeName", "问答", "evaNumber", count("questions", x -> eq(x, "pid", id)),
                        "collectionCount", count("collections", x -> eq(x, "collectionType", 5) && eq(x, "objectId", id)),
                        "isCharge", false, "price", 0.0, "fileRecord", new JsonArray());
            }
        }
    }

    private JsonElement saveAddress(Req r, JsonObject a) {
        JsonObject me = needMe(r);
        if (blank(r.s("receiveName")) || blank(r.s("phone")) || blank(r.s("receiveAddr"))) throw fail("请填写完整的收货信息");
        if (a == null) a = s.add("addresses", "addressId", obj("memberId", num(me, "memberId"), "memberCode", str(me, "memberCode"),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        for (String f : new String[]{"receiveName", "receiveAddr", "phone"}) a.addProperty(f, r.s(f));
        a.addProperty("provinceId", r.i("provinceId", 0));
        a.addProperty("cityId", r.i("cityId", 0));
        a.addProperty("townId", r.i("townId", 0));
        a.addProperty("provinceName", nameOf("provinces", "provinceId", r.i("provinceId", 0), "provinceName"));
        a.addProperty("cityName", nameOf("cities", "cityId", r.i("cityId", 0), "cityName"));
        a.addProperty("townName", nameOf("towns", "townId", r.i("townId", 0), "townName"));
        List<JsonObject> mine = s.where("addresses", o -> eq(o, "memberId", num(me, "memberId")));
        boolean def = r.b("isDefault") || mine.size() == 1;
        if (def) for (JsonObject o : mine) o.addProperty("isDefault", false);
        a.addProperty("isDefault", def);
        return obj("addressId", num(a, "addressId"));
    }

    private JsonElement saveRelation(Req r, JsonObject f) {
        JsonObject me = needMe(r);
        if (blank(r.s("memberName"))) throw fail("请输入姓名");
        if (s.find("relationTypes", "relationTypeId", r.io("relationTypeId")) == null) throw fail("请选择关系");
        if (f == null) f = s.add("relations", "otherMemberId", obj("ownerId", num(me, "memberId")));
        for (String k : new String[]{"memberName", "email", "phone", "headImage"}) f.addProperty(k, r.s(k) == null ? "" : r.s(k));
        for (String k : new String[]{"nationId", "cultureId", "marriage", "nativeCityId", "nativeProvinceId", "relationTypeId", "residence", "sex"})
            f.addProperty(k, r.i(k, 0));
        f.addProperty("birthday", (long) r.d("birthday"));
        if (r.io("fileRecordId") != null) {
            f.addProperty("fileRecordId", r.i("fileRecordId", 0));
            JsonObject up = s.find("uploads", "fileRecordId", r.i("fileRecordId", 0));
            if (up != null && blank(r.s("headImage"))) f.addProperty("headImage", str(up, "fullPathURL"));
        }
        return obj("otherMemberId", num(f, "otherMemberId"));
    }

    // ---------------------------------------------------------------- orders

    private List<JsonObject> newestFirst(List<JsonObject> l) {
        return sorted(l, Comparator.comparingLong(o -> -lng(o, "createTime")));
    }

    private JsonObject newOrder(String kind, JsonObject me) {
        JsonObject o = s.add("orders", "orderId", obj("kind", kind, "orderCode", code("D"), "memberId", num(me, "memberId"), "memberCode", str(me, "memberCode"),
                "orderStatusId", WAIT_PAY, "createTime", now(), "discountMoney", 0.0, "orderCoupon", new JsonArray(), "history", new JsonArray(),
                "expressCode", "", "orderExtendes", new JsonArray(), "goodsFiles", new JsonArray(), "goodsCode", ""));
        history(o, "订单已创建");
        return o;
    }

    private void history(JsonObject o, String text) {
        o.getAsJsonArray("history").add(obj("AcceptTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "AcceptStation", text));
    }

    private void setStatus(JsonObject o, int status, String text) {
        o.addProperty("orderStatusId", status);
        history(o, text + "（" + STATUS_NAMES.get(status) + "）");
    }

    /** An unpaid order past its payment window is closed, giving back stock and coupons. */
    private JsonObject closeIfLate(JsonObject o) {
        if (num(o, "orderStatusId") == WAIT_PAY && now() - lng(o, "createTime") > PAY_WINDOW_MS) {
            setStatus(o, CLOSED, "超时未支付，订单已关闭");
            releaseOrder(o);
        }
        return o;
    }

    private void releaseOrder(JsonObject o) {
        JsonObject g = eq(o, "kind", "goods") ? s.find("goods", "goodsId", num(o, "goodsId")) : null;
        if (g != null) g.addProperty("remainderNum", num(g, "remainderNum") + num(o, "buyNum"));
        for (JsonObject c : s.where("memberCoupons", c -> eq(c, "orderCode", str(o, "orderCode")) && !bool(c, "used"))) c.remove("orderCode");
    }

    private JsonObject orderOut(JsonObject order) {
        JsonObject o = copy(closeIfLate(order));
        o.remove("history");
        int st = num(order, "orderStatusId");
        long deadline = lng(order, "createTime") + PAY_WINDOW_MS;
        o.addProperty("payCalculateTime", st == WAIT_PAY ? (int) Math.max(0, (deadline - now()) / 1000) : 0);
        o.addProperty("stopTime", (int) (deadline / 1000));
        o.addProperty("orderStatusName", STATUS_NAMES.get(st));
        if (eq(order, "kind", "consult")) {
            o.addProperty("memberId", String.valueOf(num(order, "memberId")));
            JsonObject m = s.find("members", "memberId", num(order, "memberId"));
            o.addProperty("nickName", m == null ? "" : str(m, "nickName"));
        }
        if (eq(order, "kind", "quiz")) o.addProperty("isComplete", bool(order, "isComplete"));
        return o;
    }

    private JsonObject myOrder(Req r, String code) {
        JsonObject me = needMe(r);
        JsonObject o = s.find("orders", "orderCode", code);
        if (o == null) throw fail("订单不存在");
        JsonObject e = expertOfMember(me);
        if (!eq(o, "memberId", num(me, "memberId")) && (e == null || !eq(o, "expertId", num(e, "expertId")))) throw fail("订单不存在");
        return closeIfLate(o);
    }

    private JsonElement memberOrders(Req r, String kind, String statusField) {
        JsonObject me = needMe(r);
        Integer st = r.io(statusField);
        List<JsonObject> l = s.where("orders", o -> eq(o, "kind", kind) && eq(o, "memberId", num(me, "memberId"))
                && (st == null || st == 0 || num(closeIfLate(o), "orderStatusId") == st));
        return page(newestFirst(l).stream().map(this::orderOut).collect(Collectors.toList()), r);
    }

    private void orders() {
        on("member/getMemberGoodsOrders", r -> memberOrders(r, "goods", "statusType"));
        on("member/getMemberConsultServerOrders", r -> memberOrders(r, "consult", "statusType"));
        on("member/getMemberEvaluationOrders", r -> memberOrders(r, "quiz", "orderStatusId"));
        on("member/getGoodsOrderDetail", r -> orderOut(myOrder(r, r.s("orderCode"))));
        on("consult/getConsultOrderDetail", r -> orderOut(myOrder(r, r.s("orderCode"))));
        on("order/getBaseOrderInfoByCode", r -> {
            JsonObject o = myOrder(r, r.s("orderCode"));
            JsonObject out = orderOut(o);
            out.addProperty("orderType", str(o, "kind"));
            out.addProperty("orderStatusVaule", String.valueOf(num(o, "orderStatusId")));
            out.addProperty("payType", String.valueOf(num(o, "payType")));
            out.addProperty("payTime", String.valueOf(lng(o, "payTime")));
            out.addProperty("memberId", String.valueOf(num(o, "memberId")));
            out.addProperty("freightMoney", String.valueOf(dbl(o, "freightMoney")));
            out.addProperty("isAnonymous", String.valueOf(bool(o, "isAnonymous")));
            out.addProperty("currentTime", String.valueOf(now()));
            out.addProperty("isEvaluation", bool(o, "isEvaluation"));
            for (String f : new String[]{"consultServerId", "consultTimePriceId", "addressId", "expressCompanyId", "measurementRecordId", "orderValidTimeId"})
                out.addProperty(f, o.has(f) ? str(o, f) : "");
            for (String f : new String[]{"consultName", "consultAge", "consultPhone", "consultContent", "remark", "expressChargeback", "transactionCode"})
                out.addProperty(f, o.has(f) ? str(o, f) : "");
            return out;
        });
        on("order/searchExpressage", r -> {
            JsonObject o = myOrder(r, r.s("orderCode"));
            JsonArray traces = new JsonArray();
            JsonArray h = o.getAsJsonArray("history");
            for (int i = h.size() - 1; i >= 0; i--) traces.add(h.get(i));
            // The courier name is a fixed word, and the traces are the order's own status history,
            // newest first, not a record fetched from a courier.
            return obj("companyName", blank(str(o, "expressCode")) ? "" : "速递", "expressCode", str(o, "expressCode"), "Traces", traces);
        });
        on("order/addGoodsOrder", r -> {
            JsonObject me = needMe(r);
            JsonArray list = r.a("paramDict");
            if (list.size() == 0) throw fail("请选择商品");
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement el : list) {
                JsonObject d = el.getAsJsonObject();
                JsonObject g = s.find("goods", "goodsCode", str(d, "goodsCode"));
                if (g == null) throw fail("商品不存在");
                int qty = Math.max(1, num(d, "buyNum"));
                if (num(g, "goodsStatus") != 1) throw fail(str(g, "goodsName") + " 暂不可购买");
                if (num(g, "remainderNum") < qty) throw fail(str(g, "goodsName") + " 库存不足");
                boolean course = num(g, "goodsTypeId1") == 1;
                JsonObject addr = d.has("address") && d.get("address").isJsonObject() ? d.getAsJsonObject("address") : null;
                if (!course && (addr == null || blank(str(addr, "receiveAddr")))) throw fail("请选择收货地址");
                double freight = course || num(g, "isFree") == 1 ? 0 : dbl(g, "homeFreight");
                if (!course && num(g, "isFree") == 2 && addr != null && !ids(str(g, "notFreeProvinceIds")).contains(num(addr, "provinceId"))) freight = 0;
                JsonObject o = newOrder("goods", me);
                o.addProperty("goodsId", num(g, "goodsId"));
                o.addProperty("goodsCode", str(g, "goodsCode"));
                o.addProperty("goodsName", str(g, "goodsName"));
                o.addProperty("unitPrice", dbl(g, "price"));
                o.addProperty("buyNum", qty);
                o.addProperty("freightMoney", freight);
                o.addProperty("totalMoney", dbl(g, "price") * qty + freight);
                o.addProperty("payAmount", dbl(g, "price") * qty + freight);
                o.addProperty("remark", str(d, "remark") == null ? "" : str(d, "remark"));
                o.addProperty("isAnonymous", bool(d, "isAnonymous"));
                o.add("goodsFiles", g.has("goodsPic") ? g.get("goodsPic").deepCopy() : new JsonArray());
                if (addr != null) {
                    JsonObject a = addr.deepCopy();
                    a.addProperty("freightMoney", freight);
                    o.add("address", a);
                    o.addProperty("addressId", num(addr, "addressId"));
                }
                JsonArray ext = new JsonArray();
                for (JsonElement xe : d.has("orderExtendes") && d.get("orderExtendes").isJsonArray() ? d.getAsJsonArray("orderExtendes") : new JsonArray()) {
                    JsonObject x = xe.getAsJsonObject();
                    if (num(x, "cartId") > 0) s.t("carts").removeIf(c -> eq(c, "cartId", num(x, "cartId")) && eq(c, "memberId", num(me, "memberId")));
                    if (num(x, "selfChooseId") > 0 && g.has("selfChooses"))
                        for (JsonElement sc : g.getAsJsonArray("selfChooses"))
                            if (eq(sc.getAsJsonObject(), "selfChooseId", num(x, "selfChooseId"))) {
                                JsonObject c = sc.getAsJsonObject().deepCopy();
                                c.addProperty("orderExtendId", ext.size() + 1);
                                ext.add(c);
                            }
                }
                o.add("orderExtendes", ext);
                g.addProperty("remainderNum", num(g, "remainderNum") - qty);
                if (dbl(o, "payAmount") <= 0) setStatus(o, course ? WAIT_COMMENT : WAIT_SHIPPING, "无需支付");
                made.add(o);
            }
            return obj("orderCodes", arr(made.stream().map(o -> StubServer.jp(str(o, "orderCode"))).collect(Collectors.toList())));
        });
        on("order/addExpertConsultServerOrder", r -> {
            JsonObject me = needMe(r);
            JsonObject svc = s.find("consultServers", "consultServerId", r.io("consultServerId"));
            if (svc == null || num(svc, "serverStatus") != 1) throw fail("咨询服务不可用");
            JsonObject tp = s.find("timePrices", "consultTimePriceId", r.io("consultTimePriceId"));
            if (tp == null || !eq(tp, "consultServerId", num(svc, "consultServerId"))) throw fail("请选择咨询时长");
            if (blank(r.s("consultName")) || blank(r.s("consultPhone"))) throw fail("请填写咨询人信息");
            JsonObject e = s.find("experts", "expertId", num(svc, "expertId"));
            if (expertOfMember(me) == e) throw fail("不能预约自己的服务");
            JsonObject o = newOrder("consult", me);
            for (String f : new String[]{"consultAge", "consultName", "consultPhone", "consultContent"}) o.addProperty(f, r.s(f) == null ? "" : r.s(f));
            o.addProperty("consultServerId", num(svc, "consultServerId"));
            o.addProperty("consultTimePriceId", num(tp, "consultTimePriceId"));
            o.addProperty("consultServerName", str(svc, "consultServerName"));
            o.addProperty("goodsName", str(svc, "consultServerName"));
            o.addProperty("consultType", num(svc, "consultType"));
            o.addProperty("consultMode", num(svc, "consultMode"));
            o.addProperty("expertId", num(e, "expertId"));
            o.addProperty("expertName", str(e, "expertName"));
            o.addProperty("expertCode", str(e, "expertCode"));
            o.add("filerecord", ossFile(str(e, "headImage"), 7, 5));
            o.add("headImageFile", ossFile(str(e, "headImage"), 7, 5));
            o.add("goodsFiles", arr(List.of(ossFile(str(e, "headImage"), 7, 5))));
            o.addProperty("unitPrice", dbl(tp, "price"));
            o.addProperty("totalMoney", dbl(tp, "price"));
            o.addProperty("payAmount", dbl(tp, "price"));
            o.addProperty("buyNum", 1);
            o.addProperty("consultMinutes", num(tp, "consultTime"));
            o.addProperty("remainTime", num(tp, "consultTime"));
            o.addProperty("remainCall", num(svc, "consultMode") == 3 ? 0 : 3);
            o.addProperty("orderValidTimeValue", "7天");
            o.addProperty("orderType", "consult");
            o.addProperty("payTime", 0L);
            if (dbl(tp, "price") <= 0) setStatus(o, WAIT_CONSULT, "无需支付");
            return obj("orderCode", str(o, "orderCode"));
        });
        on("order/orderPay", r -> {
            JsonObject me = needMe(r);
            int payType = r.i("payType", 0);
            if (payType != 1 && payType != 2) throw fail("对不起，所选支付渠道暂不支持");
            JsonArray inputs = r.a("orderCoupon");
            if (inputs.size() == 0) throw fail("请选择订单");
            double total = 0;
            JsonArray codes = new JsonArray();
            for (JsonElement el : inputs) {
                JsonObject in = el.getAsJsonObject();
                JsonObject o = myOrder(r, str(in, "orderCode"));
                if (!eq(o, "memberId", num(me, "memberId"))) throw fail("订单不存在");
                if (num(o, "orderStatusId") != WAIT_PAY && dbl(o, "payAmount") <= 0) continue; // free: moved on when it was made
                if (num(o, "orderStatusId") != WAIT_PAY) throw fail("订单" + str(o, "orderCode") + "当前不能支付");
                String cc = str(in, "couponCode");
                releaseOrder(o);
                if (eq(o, "kind", "goods")) {
                    JsonObject g = s.find("goods", "goodsId", num(o, "goodsId"));
                    if (g != null) g.addProperty("remainderNum", num(g, "remainderNum") - num(o, "buyNum"));
                }
                double discount = 0;
                if (!blank(cc) && !"0".equals(cc)) {
                    JsonObject c = usableCoupon(me, cc, orderObjectId(o), orderObjectType(o), dbl(o, "totalMoney"));
                    c.addProperty("orderCode", str(o, "orderCode"));
                    discount = Math.min(dbl(o, "totalMoney"), dbl(s.find("coupons", "couponId", num(c, "couponId")), "amount"));
                }
                o.addProperty("discountMoney", discount);
                o.addProperty("payAmount", Math.round((dbl(o, "totalMoney") - discount) * 100) / 100.0);
                o.add("orderCoupon", arr(List.of(obj("orderCode", str(o, "orderCode"), "couponCode", blank(cc) ? "0" : cc))));
                o.addProperty("payType", payType);
                if (dbl(o, "payAmount") <= 0) settle(o, "无需支付"); // nothing left to pay: it moves on as a free order does
                total += dbl(o, "payAmount");
                codes.add(str(o, "orderCode"));
            }
            if (total <= 0) return obj("isThreePay", 0, "payType", payType, "payAmount", 0, "orderCodes", codes);
            String tradeNo = code("P");
            s.add("payments", null, obj("tradeNo", tradeNo, "memberId", num(me, "memberId"), "orderCodes", codes, "payType", payType, "amount", total, "createTime", now()));
            JsonElement payData;
            String timestamp = String.valueOf(now() / 1000), nonce = UUID.randomUUID().toString().replace("-", "");
            if (payType == 1) {
                // The prepay id is made up from the local trade number, whereas WeChat Pay issues
                // prepay ids only through its unified-order call, so WeChat would not accept this
                // payment.
                String appid = str(s.config, "wxAppId"), partner = str(s.config, "wxPartnerId"), prepay = "wx" + tradeNo;
                String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay
                        + "&timestamp=" + timestamp + "&key=" + str(s.config, "wxApiKey")).toUpperCase();
                payData = obj("appid", appid, "partnerid", partner, "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign);
            } else {
                String content = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", total) + "\",\"subject\":\"订单支付\"}";
                // The order string is left unencoded and signed with an MD5 digest and no
                // sign_type, while Alipay's app payment expects URL-encoded values and an RSA or
                // RSA2 signature.
                String q = "app_id=" + str(s.config, "alipayAppId") + "&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + timestamp;
                payData = StubServer.jp(q + "&sign=" + md5(q));
            }
            return obj("isThreePay", 1, "payType", payType, "tradeNo", tradeNo, "payAmount", total, "orderCodes", codes, "payData", payData);
        });
        on("order/cashOrderPay", r -> {
            JsonObject me = needMe(r);
            if (blank(str(me, "pinCode"))) throw fail("请先设置支付密码");
            if (!eq(me, "pinCode", r.s("password"))) throw fail("支付密码错误");
            List<JsonObject> list = new ArrayList<>();
            double total = 0;
            for (JsonElement el : r.a("orderCode")) {
                JsonObject o = myOrder(r, el.getAsString());
                if (num(o, "orderStatusId") != WAIT_PAY || !eq(o, "memberId", num(me, "memberId"))) throw fail("订单" + el.getAsString() + "当前不能支付");
                list.add(o);
                total += dbl(o, "payAmount");
            }
            JsonObject a = account(me);
            if (total > dbl(a, "moneyBalance")) throw fail("余额不足");
            a.addProperty("moneyBalance", dbl(a, "moneyBalance") - total);
            for (JsonObject o : list) {
                o.addProperty("payType", 4);
                o.addProperty("payTime", now());
                settle(o, "余额支付成功");
                transaction(me, 1, 4, 0, dbl(o, "payAmount"), str(o, "orderCode"), true);
            }
            return obj("moneyBalance", dbl(a, "moneyBalance"));
        });
        on("order/orderDelete", r -> {
            JsonObject o = myOrder(r, r.s("orderCode"));
            int st = num(o, "orderStatusId");
            if (!eq(o, "memberId", num(me(r), "memberId")) || !(st == CANCELED || st == CLOSED || st == COMPLETE || st == COMMENTED)) throw fail("订单当前不能删除");
            s.t("orders").remove(o);
            return null;
        });
        on("order/editOrderStatus", r -> {
            JsonObject o = myOrder(r, r.s("orderCode"));
            JsonObject me = me(r);
            boolean asExpert = !eq(o, "memberId", num(me, "memberId"));
            int st = num(o, "orderStatusId"), type = r.i("refundType", -1);
            switch (type) {
                case 0:
                    if (st != WAIT_PAY || asExpert) throw fail("订单当前不能取消");
                    setStatus(o, CANCELED, "用户取消订单");
                    releaseOrder(o);
                    break;
                case 3:
                    if (asExpert || !(st == WAIT_SHIPPING || st == WAIT_CONSULT || st == WAIT_QUIZ)) throw fail("订单当前不能申请退单");
                    o.addProperty("expressChargeback", r.s("expressChargeback") == null ? "" : r.s("expressChargeback"));
                    setStatus(o, BACKING, "用户申请退单：" + str(o, "expressChargeback"));
                    break;
                case 1:
                    if (!asExpert || st != BACKING) throw fail("订单当前不能确认退单");
                    setStatus(o, BACKED, "专家同意退单");
                    break;
                case 2:
                    if (st != BACKED) throw fail("订单当前不能申请退款");
                    setStatus(o, REFUNDING, "已申请退款");
                    break;
                case 4:
                    if (asExpert || st != WAIT_CONSULT) throw fail("订单当前不能发起咨询");
                    o.addProperty("consultStartTime", now());
                    setStatus(o, WAIT_CONFIRM, "用户发起咨询");
                    break;
                case 5:
                    if (asExpert || !(st == WAIT_RECEIVING || st == WAIT_CONFIRM)) throw fail("订单当前不能确认");
                    setStatus(o, WAIT_COMMENT, "用户确认完成");
                    break;
                case 7:
                    if (asExpert || !(st == WAIT_RECEIVING || st == WAIT_COMMENT)) throw fail("订单当前不能退货");
                    setStatus(o, RETURNING, "用户申请退货");
                    break;
                default:
                    throw fail("不支持的操作");
            }
            return obj("orderStatusId", num(o, "orderStatusId"));
        });
    }

    /** A paid (or free) order: its coupons are used, and it moves on to its paid status. */
    private void settle(JsonObject o, String remark) {
        for (JsonObject c : s.where("memberCoupons", c -> eq(c, "orderCode", str(o, "orderCode")))) c.addProperty("used", true);
        setStatus(o, paidStatusOf(o), remark);
    }

    private int paidStatusOf(JsonObject o) {
        switch (str(o, "kind")) {
            case "consult": return WAIT_CONSULT;
            case "quiz": return WAIT_QUIZ;
            default: return num(s.find("goods", "goodsId", num(o, "goodsId")), "goodsTypeId1") == 1 ? WAIT_COMMENT : WAIT_SHIPPING;
        }
    }

    private int orderObjectId(JsonObject o) {
        return eq(o, "kind", "consult") ? num(o, "expertId") : eq(o, "kind", "quiz") ? (num(o, "expertId") > 0 ? num(o, "expertId") : num(o, "schemeId")) : num(o, "goodsId");
    }

    private int orderObjectType(JsonObject o) {
        return eq(o, "kind", "consult") ? 2 : eq(o, "kind", "quiz") ? 3 : 1;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- coupons

    private List<JsonObject> myCoupons(int mid) {
        return s.where("memberCoupons", o -> eq(o, "memberId", mid));
    }

    private JsonObject couponOut(JsonObject tpl, JsonObject mine, int mid) {
        JsonObject o = copy(tpl);
        o.remove("stock");
        // the app's Coupon compares its start and stop times with the clock in seconds
        o.addProperty("startTime", lng(tpl, "startTime") / 1000);
        o.addProperty("stopTime", lng(tpl, "stopTime") / 1000);
        boolean received = mid > 0 && count("memberCoupons", c -> eq(c, "memberId", mid) && eq(c, "couponId", num(tpl, "couponId"))) > 0;
        o.addProperty("lastNum", received ? 0 : num(tpl, "stock"));
        if (mine != null) {
            o.addProperty("couponCode", str(mine, "couponCode"));
            o.addProperty("enabeled", !bool(mine, "used"));
        }
        return o;
    }

    /** Whether a coupon template may be used on an object: objectType 1 goods, 2 consult (object = expert), 3 quiz. */
    private boolean applies(JsonObject tpl, int objectId, int objectType) {
        List<Integer> limits = ids(str(tpl, "limitUseType"));
        if (limits.isEmpty() || limits.contains(0)) return true;
        for (int l : limits) {
            if (l == 1 && objectType == 1 && (ids(str(tpl, "limitGoodsId")).isEmpty() || ids(str(tpl, "limitGoodsId")).contains(objectId))) return true;
            if ((l == 2 && objectType == 2 || l == 3 && objectType == 3) && (ids(str(tpl, "limitExpertId")).isEmpty() || ids(str(tpl, "limitExpertId")).contains(objectId))) return true;
            if (l == 4 && objectType == 3) return true;
        }
        return false;
    }

    private JsonObject usableCoupon(JsonObject me, String code, int objectId, int objectType, double amount) {
        JsonObject c = s.find("memberCoupons", "couponCode", code);
        if (c == null) {
            JsonObject offline = s.where("coupons", t -> bool(t, "isOfflineCoupon") && eq(t, "offlineCode", code)).stream().findFirst().orElse(null);
            if (offline == null) throw fail("优惠券不存在");
            c = receive(me, offline);
        }
        if (!eq(c, "memberId", num(me, "memberId"))) throw fail("优惠券不存在");
        if (bool(c, "used")) throw fail("优惠券已使用");
        JsonObject tpl = s.find("coupons", "couponId", num(c, "couponId"));
        if (now() < lng(tpl, "startTime") || now() > lng(tpl, "stopTime")) throw fail("优惠券不在有效期内");
        if (amount > 0 && amount < dbl(tpl, "minOrderAmount")) throw fail("未达到优惠券使用门槛");
        if (!applies(tpl, objectId, objectType)) throw fail("该优惠券不适用于此订单");
        return c;
    }

    private JsonObject receive(JsonObject me, JsonObject tpl) {
        if (count("memberCoupons", c -> eq(c, "memberId", num(me, "memberId")) && eq(c, "couponId", num(tpl, "couponId"))) > 0) throw fail("您已领取过该优惠券");
        if (num(tpl, "stock") <= 0) throw fail("优惠券已领完");
        if (now() > lng(tpl, "stopTime")) throw fail("优惠券已过期");
        tpl.addProperty("stock", num(tpl, "stock") - 1);
        return s.add("memberCoupons", "memberCouponId", obj("couponId", num(tpl, "couponId"), "memberId", num(me, "memberId"),
                "couponCode", "C" + Long.toString(now(), 36).toUpperCase() + (100 + random.nextInt(900)), "used", false, "receiveTime", now()));
    }

    private void coupons() {
        on("coupon/getEvaluationCouponTypeCount", r -> {
            JsonObject me = needMe(r);
            List<JsonObject> mine = myCoupons(num(me, "memberId"));
            mine.removeIf(c -> bool(c, "used"));
            long red = mine.stream().filter(c -> eq(s.find("coupons", "couponId", num(c, "couponId")), "couponType", 3)).count();
            long cp = mine.stream().filter(c -> eq(s.find("coupons", "couponId", num(c, "couponId")), "couponType", 12)).count();
            return obj("all", String.valueOf(mine.size()), "redEnvelope", String.valueOf(red), "coupon", String.valueOf(cp));
        });
        on("coupon/receiveCoupon", r -> {
            JsonObject me = needMe(r);
            JsonObject tpl = s.find("coupons", "couponId", r.io("couponId"));
            if (tpl == null || bool(tpl, "isOfflineCoupon")) throw fail("优惠券不存在");
            return obj("couponCode", str(receive(me, tpl), "couponCode"));
        });
        on("coupon/verifyCoupon", r -> {
            JsonObject me = needMe(r);
            JsonObject c = usableCoupon(me, r.s("couponCode"), r.i("objectId", 0), r.i("objectType", 1), 0);
            return couponOut(s.find("coupons", "couponId", num(c, "couponId")), c, num(me, "memberId"));
        });
        on("coupon/selectCouponList", r -> {
            int target = r.i("target", 2);
            Integer ctype = r.io("couponType"), limit = r.io("limitUseType"), objectId = r.io("objectId");
            List<JsonObject> out = new ArrayList<>();
            if (target == 2) {
                JsonObject me = needMe(r);
                for (JsonObject c : newestFirst(myCoupons(num(me, "memberId")))) {
                    JsonObject tpl = s.find("coupons", "couponId", num(c, "couponId"));
                    if (tpl == null || (ctype != null && ctype != 0 && !eq(tpl, "couponType", ctype))) continue;
                    if (limit != null && !ids(str(tpl, "limitUseType")).isEmpty() && !ids(str(tpl, "limitUseType")).contains(limit) && !ids(str(tpl, "limitUseType")).contains(0)) continue;
                    JsonObject o = couponOut(tpl, c, num(me, "memberId"));
                    if (objectId != null && objectId != 0 && limit != null) o.addProperty("enabeled", !bool(c, "used") && applies(tpl, objectId, limit == 1 ? 1 : limit == 2 ? 2 : 3));
                    out.add(o);
                }
            } else {
                int mid = myId(r);
                for (JsonObject tpl : s.where("coupons", t -> !bool(t, "isOfflineCoupon") && now() <= lng(t, "stopTime"))) {
                    if (ctype != null && ctype != 0 && !eq(tpl, "couponType", ctype)) continue;
                    if (objectId != null && objectId != 0 && !applies(tpl, objectId, limit != null ? (limit == 1 ? 1 : limit == 2 ? 2 : 3) : target == 1 ? 1 : 2)) continue;
                    out.add(couponOut(tpl, null, mid));
                }
            }
            return arr(out);
        });
    }

    // ---------------------------------------------------------------- IM

    private JsonObject imUserOf(String code) {
        JsonObject m = s.find("members", "memberCode", code);
        if (m != null) return obj("userId", code, "userName", str(m, "nickName"), "portrait", headImage(m), "userCode", code);
        JsonObject e = s.find("experts", "expertCode", code);
        if (e != null) return obj("userId", code, "userName", str(e, "expertName"), "portrait", str(e, "headImage"), "userCode", code);
        return null;
    }

    private String imToken(String code) {
        JsonObject t = s.find("imTokens", "userCode", code);
        if (t == null) t = s.add("imTokens", null, obj("userCode", code, "token", code + "@" + UUID.randomUUID().toString().replace("-", "")));
        return str(t, "token");
    }

    private JsonObject activeConsult(JsonObject me, String expertCode) {
        JsonObject e = s.find("experts", "expertCode", expertCode);
        JsonObject myExpert = expertOfMember(me);
        return s.where("orders", o -> eq(o, "kind", "consult") && num(o, "orderStatusId") == WAIT_CONFIRM
                && ((e != null && eq(o, "expertId", num(e, "expertId")) && eq(o, "memberId", num(me, "memberId")))
                || (myExpert != null && eq(o, "expertId", num(myExpert, "expertId")) && eq(o, "memberCode", expertCode)))).stream().findFirst().orElse(null);
    }

    private void im() {
        on("im/getImUserInfoByCode", r -> {
            JsonObject u = imUserOf(r.s("userCode"));
            // the reserved ids of the system notices and the customer service: the app names them and picks their icons
            if (u == null && ("systemMsgCode".equals(r.s("userCode")) || "systemServiceCode".equals(r.s("userCode"))))
                u = obj("userId", r.s("userCode"), "userName", "", "portrait", "", "userCode", r.s("userCode"));
            if (u == null) throw fail("用户不存在");
            return u;
        });
        on("im/getUserImToken", r -> {
            int type = r.i("getType", 1);
            String code = null;
            if (type == 1) {
                JsonObject me = me(r), ss = session(r);
                if (me != null) {
                    JsonObject e = num(ss, "role") == 2 ? expertOfMember(me) : null;
                    code = e != null ? str(e, "expertCode") : str(me, "memberCode");
                }
            } else if (type == 2) {
                JsonObject m = s.find("members", "memberId", r.io("getId"));
                code = m == null ? null : str(m, "memberCode");
            } else if (type == 3) {
                JsonObject e = s.find("experts", "expertId", r.io("getId"));
                code = e == null ? null : str(e, "expertCode");
            }
            JsonObject u = code == null ? null : imUserOf(code);
            if (u == null) return obj("userId", null, "userName", null, "token", null, "portrait", null);
            u.add("token", obj("token", type == 1 ? imToken(code) : "", "userId", code));
            return u;
        });
        on("im/checkImMsg", r -> {
            String msg = r.s("msg") == null ? "" : r.s("msg");
            int n = 0;
            for (JsonElement w : s.config.getAsJsonArray("forbiddenWords")) if (msg.contains(w.getAsString())) n++;
            return obj("count", n);
        });
        on("consult/sendConsultServerMsg", r -> {
            JsonObject me = needMe(r);
            int type = r.i("type", 1);
            JsonObject call = blank(r.s("callRecordId")) ? null : s.find("calls", "resultId", r.s("callRecordId"));
            if (type == 1) {
                JsonObject o = activeConsult(me, r.s("expertCode"));
                if (o == null) throw fail("没有进行中的咨询订单，请先发起咨询");
                if (num(o, "remainTime") <= 0) throw fail("咨询时长已用完");
                call = s.add("calls", null, obj("resultId", code("R"), "orderCode", str(o, "orderCode"), "callType", r.i("callType", 1), "startTime", now(), "ended", false));
                o.addProperty("remainCall", Math.max(0, num(o, "remainCall") - 1));
            }
            if (call == null) throw fail("通话记录不存在");
            JsonObject o = s.find("orders", "orderCode", str(call, "orderCode"));
            int used = (int) ((now() - lng(call, "startTime")) / 60000);
            int remain = Math.max(0, num(o, "remainTime") - used);
            if (type == 4 && !bool(call, "ended")) {
                call.addProperty("ended", true);
                o.addProperty("remainTime", Math.max(0, num(o, "remainTime") - (int) Math.ceil((now() - lng(call, "startTime")) / 60000.0)));
                remain = num(o, "remainTime");
            }
            return obj("resultId", str(call, "resultId"), "remainTime", remain);
        });
    }

    // ---------------------------------------------------------------- web pages

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    String aboutPage(String path) {
        String id = path.replaceAll(".*/id/", "").replaceAll("[^0-9].*", "");
        JsonObject p = s.find("pages", "id", id);
        return p == null ? html("页面不存在", "") : html(str(p, "title"), str(p, "content"));
    }

    String h5Page(String page, Map<String, String> q) {
        StringBuilder b = new StringBuilder();
        if (page.startsWith("NewsDetails")) {
            JsonObject a = s.find("news", "newsId", q.get("newsId"));
            return a == null ? html("文章不存在", "") : html(str(a, "title"), "<p>" + esc(str(a, "subTitle")) + "</p>" + str(a, "content"));
        }
        if (page.startsWith("QuestionDetails")) {
            JsonObject x = s.find("questions", "questionId", q.get("questionId"));
            if (x == null) return html("问题不存在", "");
            for (JsonObject a : s.where("questions", o -> eq(o, "pid", num(x, "questionId")))) b.append("<li>").append(esc(str(a, "questionContent"))).append("</li>");
            return html(str(x, "questionTitle"), "<p>" + esc(str(x, "questionContent")) + "</p><ul>" + b + "</ul>");
        }
        if (page.startsWith("ServiceDetails")) {
            JsonObject e = s.find("experts", "expertCode", q.get("expertCode"));
            return e == null ? html("专家不存在", "") : html(str(e, "expertName"), "<p>" + esc(str(e, "introduction")) + "</p>");
        }
        if (page.startsWith("shop-shopDetails")) {
            JsonObject g = s.find("goods", "goodsId", q.get("goodsId"));
            return g == null ? html("商品不存在", "") : html(str(g, "goodsName"), "<p>￥" + dbl(g, "price") + "</p>" + str(g, "goodsContent"));
        }
        // The quiz page asks no questions: following its submit link marks the order complete and
        // makes up result image and PDF addresses under data/uploads.
        if (page.equals("quiz") || page.equals("quiz/submit")) {
            JsonObject o = s.find("orders", "orderCode", q.get("orderCode"));
            if (o == null || !eq(o, "kind", "quiz")) return html("订单不存在", "");
            if (page.equals("quiz/submit") && num(o, "orderStatusId") == WAIT_QUIZ) {
                o.addProperty("isComplete", true);
                o.addProperty("evaluationCount", num(o, "evaluationCount") + 1);
                o.add("imageFileUrls", arr(List.of(StubServer.jp(s.base + "data/uploads/result_" + str(o, "orderCode") + "_600x800.png"))));
                o.addProperty("pdfFileUrl", s.base + "data/uploads/result_" + str(o, "orderCode") + ".pdf");
                setStatus(o, WAIT_COMMENT, "测评已完成");
            }
            if (bool(o, "isComplete")) return html(str(o, "schemeName"), "<p>测评已完成</p><img src=\"" + o.getAsJsonArray("imageFileUrls").get(0).getAsString() + "\">");
            return html(str(o, "schemeName"), "<p>请根据实际情况作答。</p><a href=\"" + s.base + "h5/quiz/submit?orderCode=" + esc(str(o, "orderCode")) + "\">提交测评</a>");
        }
        String[][] channels = {{"course/", "goods", "goodsName"}, {"article/", "news", "title"}, {"test/", "quizzes", "evaluationName"},
                {"forum/", "questions", "questionTitle"}, {"service/", "experts", "expertName"}};
        for (String[] c : channels)
            if (page.startsWith(c[0])) {
                for (JsonObject o : s.t(c[1])) if (!blank(str(o, c[2]))) b.append("<li>").append(esc(str(o, c[2]))).append("</li>");
                return html(page, "<ul>" + b + "</ul>");
            }
        for (Map.Entry<String, String> e : q.entrySet()) b.append("<p>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</p>");
        return html(page, b.toString());
    }
}

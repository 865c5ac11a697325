/*
 * Wraps the home-screen requests: recommendations, ad lists, the site's base categories and a
 * paged personal feed. Most methods post straight to a path constant and return the promise typed
 * by their response class. getPersonalRecommendationData adds a mapping step. It requests a
 * fixed-size page, then flattens the server's mixed payload into one list of
 * IPersonalRecommendDto. The consult and quiz blocks come first, followed by the feed items the
 * switch recognises, each turned into its own DTO class according to its flow_type.
 */
package net.sytazo.yuyueling.network;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.base.enums.AdTypeEnum;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.common.Promise;
import net.sytazo.yuyueling.entity.AdvertisingEntity;
import net.sytazo.yuyueling.entity.BasicSupportData;
import net.sytazo.common.network.PageRequestBody;
import net.sytazo.yuyueling.network.response.AdListRsp;
import net.sytazo.yuyueling.network.response.BaseClassRsp;
import net.sytazo.yuyueling.network.response.BaseRsp;
import net.sytazo.yuyueling.model.PageListEntity;
import net.sytazo.yuyueling.network.response.PersonalRecommendationRsp;
import net.sytazo.yuyueling.network.response.TodayRecommendRsp;
import net.sytazo.yuyueling.network.response.dto.IPersonalRecommendDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendArticleDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendConsultDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendDataDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendProductDto;
import net.sytazo.yuyueling.network.response.dto.PersonalRecommendQuizDto;
import net.sytazo.yuyueling.network.response.dto.TodayRecommendDto;

public final class MainApi extends BaseApi{
    /** 获取基础文章列表 */
    public static final String API_ArticleScale = "main/recommend";
    /** 获取网站基本类别 */
    public static final String API_GetBaseClass = "main/getBaseClass";
    public static final String API_GetPersonalRecommendationData ="main/infiniteLoading";
    public static final String API_GetAdList = "main/adList";

    /** 获取提问/课程/文章列表 */
    public static ApiPromise<TodayRecommendDto> getArticleScaleList(Map<String, String> map) {
        // The caller's string map is sent unchanged as the request body.
        return getInstance().PostAsync(API_ArticleScale, map, TodayRecommendRsp.class);
    }
    /**
     * 获取广告列表。
     */
    public static ApiPromise<List<AdvertisingEntity>> getAdList(AdTypeEnum adType) {
        Map<String, Object> map = new HashMap<>();
        // The enum object itself is stored, not its string form, so how it is encoded is left to
        // PostAsync.
        map.put("type", adType);
        return getInstance().PostAsync(API_GetAdList, map, AdListRsp.class);
    }
    /* API实现 */
    /** 获取网站基本结构类别。 */
    public static ApiPromise<BasicSupportData> getBaseCLass() {
        // Uses the PostAsync overload that takes no parameter map.
        return getInstance().PostAsync(API_GetBaseClass, BaseClassRsp.class);
    }

    /** 获取个人推荐 -- 单对象。 */
    public static Promise<PageListEntity<IPersonalRecommendDto>, BaseRsp> getPersonalRecommendationData(int page) {
        // The page size is fixed at 10. The request object is kept so that the result page can be
        // built from it in the callback.
        final PageRequestBody request = new PageRequestBody(page, 10);

        return getInstance()
                .PostAsync(API_GetPersonalRecommendationData, request, PersonalRecommendationRsp.class)
                .then(entity -> {
                    // The page object is constructed from the original request, not from the
                    // response.
                    final PageListEntity<IPersonalRecommendDto> entities = new PageListEntity<>(request); 
                    final ArrayList<IPersonalRecommendDto> result = new ArrayList<>();

                    // The response list holds two optional blocks plus a raw JSON array of feed
                    // items.
                    final PersonalRecommendDataDto list = entity.getList();
                    final PersonalRecommendConsultDto consult_list = list.getConsult_list();
                    final PersonalRecommendQuizDto test_list = list.getTest_list();
                    // The consult and quiz blocks are added only when present, and always ahead of
                    // the array items. For example, a response with both blocks and three
                    // recognised items yields five entries in that order.
                    if (consult_list != null) {
                        result.add(consult_list);
                    }
                    if (test_list != null) {
                        result.add(test_list);
                    }

                    final JsonArray array = list.getList();
                    if (array != null) {
                        for (final JsonElement item : array) {
                            // Each array element must be a JSON object with an integer flow_type,
                            // and that number picks the enum case.
                            BasicCategoryTypeEnum recommendType = BasicCategoryTypeEnum.parse(item.getAsJsonObject().get("flow_type").getAsInt());
                            switch (recommendType) {
                                // 文章。
                                case TOP_ARTICLE: {
                                    // The element is turned back into JSON text and then parsed
                                    // again into the article DTO class.
                                    final PersonalRecommendArticleDto dto = GsonUtils.fromJson(
                                            item.toString(), PersonalRecommendArticleDto.class);
                                    result.add(dto);
                                    break;
                                }

                                // 音频课程
                                case SEC_COURSE_AUDIO:
                                    // 视频课程
                                case SEC_COURSE_VIDEO: {
                                    // Audio and video course items fall through to this one
                                    // branch, and both become PersonalRecommendProductDto.
                                    final PersonalRecommendProductDto dto = GsonUtils.fromJson(
                                            item.toString(), PersonalRecommendProductDto.class);
                                    result.add(dto);
                                    break;
                                }

                                // Any other flow_type is dropped from the page without an error.
                                default:
                                    break;
                            }
                        }

                        entities.setList(result);
                    }

                    return entities;
                });
    }
}

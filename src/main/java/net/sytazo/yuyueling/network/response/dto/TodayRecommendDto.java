/*
 * Groups today's recommendations into quiz schemes and articles, and Gson binds each list to a
 * numeric JSON key instead of its field name.
 */
package net.sytazo.yuyueling.network.response.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytazo.yuyueling.entity.ArticleEntity;
import net.sytazo.yuyueling.entity.QuizSchemeEntity;

public class TodayRecommendDto {

    /**
     * Gson reads and writes this list under the JSON key "115", not "quizEntities".
     */
    @SerializedName("115")
    public List<QuizSchemeEntity> quizEntities;

    @SerializedName("409")
    public List<ArticleEntity> article;

    /**
     * These accessors read and write quizEntities despite their name; Gson goes through the
     * fields, not these methods.
     */
    public List<QuizSchemeEntity> getScaleTS() {
        return quizEntities;
    }

    public void setScaleTS(List<QuizSchemeEntity> quizEntities) {
        this.quizEntities = quizEntities;
    }

    public List<ArticleEntity> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleEntity> article) {
        this.article = article;
    }

    public TodayRecommendDto() {
    }

    /**
     * Stores both lists as given, without copying them.
     */
    public TodayRecommendDto(List<QuizSchemeEntity> quizEntities,
                             List<ArticleEntity> article) {
        this.quizEntities = quizEntities;
        this.article = article;
    }
}

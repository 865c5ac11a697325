package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

// 业务类型businessType：
// 1文章
// 2商品
// 5专家
// 9专家问答
// 14系统问答
enum class CommentBusinessType(override var value: Int?) : IEnum<CommentBusinessType> {
    /**
     * Codes have gaps (1, 2, 5, 9, 14); declaration order does not give the number.
     */
    Article(1),
    Goods(2),
    Expert(5),
    ExpertQuiz(9),
    SystemQuiz(14);
}

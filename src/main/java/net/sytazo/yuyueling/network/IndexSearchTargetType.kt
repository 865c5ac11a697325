package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class IndexSearchTargetType(private var value: Int?) : IEnum<IndexSearchTargetType> {
    HomeIndex(1),
    QuizModule(2),
    Recommend(3);

    override fun getValue() = value

    /**
     * This changes the single shared constant, which affects every later getValue call.
     */
    override fun setValue(value: Int?) {
        this.value = value
    }
}

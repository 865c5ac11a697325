/*
 * Search target contexts, each carrying a numeric value from 1 to 3.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class IndexSearchTargetType(override var value: Int?) : IEnum<IndexSearchTargetType> {
    HomeIndex(1),
    QuizModule(2),
    Recommend(3);


}

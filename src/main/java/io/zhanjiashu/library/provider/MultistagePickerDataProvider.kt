/*
 * Abstract source for a multistage picker: subclasses list the stage keys and give each stage's
 * options from the options already chosen in the stages above it.
 */
package io.zhanjiashu.library.provider

abstract class MultistagePickerDataProvider {

    abstract fun stageKeys(): List<String>

    abstract fun stageData(stageKey: String, upperStageSelectedOptions: Map<String, String>): List<String>?

    open fun stageTabText(stageKey: String): String = "请选择"

}

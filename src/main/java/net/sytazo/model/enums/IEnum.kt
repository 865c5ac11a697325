/*
 * Enums carry Int values; parseValue returns the matching constant, or the first constant when
 * none matches.
 */
package net.sytazo.model.enums

interface IEnum<E> {

    var value: Int?

    fun value(): Int? {
        return value
    }


    @Suppress("UNCHECKED_CAST")
    fun parseValue(value: Int?): E {
        return (javaClass.getEnumConstants()!!.firstOrNull { it.value == value } ?: javaClass.getEnumConstants()[0]) as E
    }


}

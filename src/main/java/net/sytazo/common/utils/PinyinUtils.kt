/*
 * Finds the first pinyin letter of a name's leading character. Latin letters and the fixed
 * place-name readings are answered directly. On API 29 and up, ICU's Han-Latin transliteration is
 * tried next. Last comes a lookup of the character's GB2312 code in a table of ranges, and a step
 * that yields no letter passes on to the next.
 */
package net.sytazo.common.utils

import android.icu.text.Transliterator
import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.charset.Charset

/**
 * 汉字拼音工具
 */
object PinyinUtils {
    /**
     * 地名中的读音与常用读音不同的字（长沙、厦门）
     */
    private val PLACE_NAME_LETTERS = mapOf('长' to "c", '厦' to "x")

    /**
     * GB2312 一级汉字按拼音排序，每个首字母的第一个字的编码；没有 i、u、v 开头的拼音
     */
    private val GB2312_STARTS = intArrayOf(
        0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
        0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    )
    private const val GB2312_LETTERS = "abcdefghjklmnopqrstwxyz"
    private const val GB2312_END = 0xD7F9

    /**
     * Created on first use and reused; toLatin is synchronized so two threads do not both build
     * it.
     */
    private var hanLatin: Transliterator? = null

    /**
     * 首字的拼音首字母（小写）；英文字母原样（小写）返回；无法识别时返回空字符串
     */
    fun getPinyinFirstLetter(text: String?): String {
        val value = text?.trim().orEmpty()
        if (value.isEmpty()) return ""
        val first = value[0]
        if (first in 'a'..'z' || first in 'A'..'Z') return first.lowercase()
        PLACE_NAME_LETTERS[first]?.let { return it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The whole name is transliterated, so ICU can pick a word's reading (重庆 → chong qing).
            val letter = toLatin(value).firstOrNull()?.lowercaseChar()
            // Output that does not start with an ASCII letter falls through to the GB2312 lookup.
            if (letter != null && letter in 'a'..'z') return letter.toString()
        }
        return gb2312FirstLetter(first)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Synchronized
    private fun toLatin(text: String): String {
        val transliterator = hanLatin
            ?: Transliterator.getInstance("Han-Latin; Latin-ASCII").also { hanLatin = it }
        return transliterator.transliterate(text).trim()
    }

    /**
     * 由 GB2312 编码区间得出首字母，只覆盖一级汉字（3755个常用字）
     */
    private fun gb2312FirstLetter(ch: Char): String {
        val bytes = try {
            ch.toString().toByteArray(Charset.forName("GB2312"))
        } catch (e: Exception) {
            return ""
        }
        if (bytes.size != 2) return ""
        // Joins the two bytes into an unsigned 16-bit code, high byte first. Masking with 0xFF
        // stops negative bytes from sign-extending.
        val code = (bytes[0].toInt() and 0xFF shl 8) or (bytes[1].toInt() and 0xFF)
        if (code < GB2312_STARTS[0] || code >= GB2312_END) return ""
        // Picks the last range start at or below the code. A code from the second entry up to just
        // below the third gives index 1 and the letter b.
        val index = GB2312_STARTS.indexOfLast { code >= it }
        return GB2312_LETTERS[index].toString()
    }
}

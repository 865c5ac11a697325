/*
 * Compares dotted numeric version strings segment by segment, treating missing trailing segments
 * as zero.
 */
package net.sytazo.common.utils

object CompareUtils {

    /**
     *  比较2个版本
     */
    fun compareVersion(version1: String, version2: String): CompareResult {
        if (version1 == version2) {
            return CompareResult.Equal
        }
        val v1Spl = version1.split('.')
        val v2Spl = version2.split('.')
        var count = 0
        var tmp = 0
        // Walks the shared prefix, so 1.2.10 against 1.2.9 stops at the third segment with tmp 1
        // and gives MoreThan; a non-numeric segment makes toInt throw.
        while (count < v1Spl.size && count < v2Spl.size) {
            tmp = v1Spl[count].toInt() - v2Spl[count].toInt()
            if (tmp != 0) {
                break
            }
            count++
        }
        var result: CompareResult
        result = if (tmp != 0) {
            if (tmp > 0) CompareResult.MoreThan else CompareResult.LessThan
        } else {
            // The shared prefix was equal, so any leftover nonzero segment decides: 1.2.0 equals
            // 1.2, while 1.2.1 is more than 1.2.
            var count = count
            while (count < v1Spl.size) {
                if (v1Spl[count++].toInt() > 0) {
                    return CompareResult.MoreThan
                }
            }
            var count1 = count
            while (count1 < v2Spl.size) {
                if (v2Spl[count1++].toInt() > 0) {
                    return CompareResult.LessThan
                }
            }
            CompareResult.Equal
        }
        return result
    }
}

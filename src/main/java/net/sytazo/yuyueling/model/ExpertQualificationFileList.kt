/*
 * Response list of qualification files. Each override calls the ResponseList version unchanged, so
 * lookups and removals behave as in the base list.
 */
package net.sytazo.yuyueling.model

class ExpertQualificationFileList : ResponseList<ExpertQualificationFile>() {
    override fun contains(file: ExpertQualificationFile): Boolean {
        return super.contains(file)
    }

    override fun indexOf(file: ExpertQualificationFile): Int {
        return super.indexOf(file)
    }

    override fun lastIndexOf(file: ExpertQualificationFile): Int {
        return super.lastIndexOf(file)
    }

    override fun remove(file: ExpertQualificationFile): Boolean {
        return super.remove(file)
    }

    override fun removeAt(index: Int): ExpertQualificationFile {
        return super.removeAt(index)
    }
}

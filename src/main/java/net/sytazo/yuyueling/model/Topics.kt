/*
 * A topic list item that adds tag strings and formats them for display.
 */
package net.sytazo.yuyueling.model

class Topics() : TopicBase() {




    /** 话题标签 **/
    var topics:List<String> = ArrayList()

    /**
     * Tags [a, b] give "#a #b"; an empty list gives an empty string.
     */
    fun getTopicsFormat(): String {
        var str = ""
        topics.forEachIndexed{index, s ->
            if(index == 0){
                str += "#" + s
            }else{
                str += " #" + s

            }
        }
        return str
    }
}

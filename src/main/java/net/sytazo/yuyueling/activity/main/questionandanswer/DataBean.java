/*
 * Mutable holder that pairs a boolean flag with a maximum line count, exposed through plain
 * getters and setters.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

class DataBean {
    boolean CheckZK;
    int MaxLines;

    public boolean isCheckZK() {
        return CheckZK;
    }

    public void setCheckZK(boolean checkZK) {
        CheckZK = checkZK;
    }

    public int getMaxLines() {
        return MaxLines;
    }

    public void setMaxLines(int maxLines) {
        MaxLines = maxLines;
    }
}

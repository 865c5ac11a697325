/*
 * Holds one selection flag, false by default, that subclasses inherit to mark list items.
 */
package net.sytazo.yuyueling.bean;

public class SelectedBean {
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

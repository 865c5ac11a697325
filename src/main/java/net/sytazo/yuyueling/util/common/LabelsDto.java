/*
 * Holds a label title and id, both set by the constructor and changeable through setters. There is
 * no no-argument constructor, so every instance starts with both values.
 */
package net.sytazo.yuyueling.util.common;

public class LabelsDto {
    private String labelTitle;
    private String labelId;

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public LabelsDto(String labelTitle, String labelId) {
        this.labelTitle = labelTitle;
        this.labelId = labelId;
    }
}

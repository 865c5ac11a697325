package net.sytazo.yuyueling.activity.main.course.likebutton;

/**
 * Different types of icons which can be specified
 */
public enum IconType {
    /**
     * Icon shapes a like button can be set to draw.
     */
    Heart, Thumb, Star
}

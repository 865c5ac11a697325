/*
 * Callbacks for adding a picture and for deleting the picture at a position.
 */
package net.sytazo.yuyueling.activity.personalcenter;

public interface OnAddPicturesListener {
    void onAdd();

    void onDelete(int position);
}

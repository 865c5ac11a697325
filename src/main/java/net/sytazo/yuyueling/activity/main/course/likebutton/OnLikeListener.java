package net.sytazo.yuyueling.activity.main.course.likebutton;

/**
 * interface Like Event Listener
 */
public interface OnLikeListener {
    /**
     * Receives the button that was switched on (liked) or off (unLiked).
     */
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}

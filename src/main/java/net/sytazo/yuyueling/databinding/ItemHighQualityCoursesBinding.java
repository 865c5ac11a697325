/*
 * Wraps one inflated item_high_quality_courses layout and exposes its seven child views as final
 * public fields, so callers set images and text without repeated id lookups. Both inflate
 * overloads lead into bind, which is the only place lookups happen and the only caller of the
 * private constructor. bind either returns a binding with every field set or throws before
 * constructing anything, so an instance never holds a null view. The layout's root must be a
 * ConstraintLayout, because bind casts it.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

/**
 * 对应 item_high_quality_courses.xml -- 精品课程 列表item
 */
public final class ItemHighQualityCoursesBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns this same instance on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView30;

    @NonNull
    public final RoundedImageView ivHighQualityCourseImages;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvFeeDesc;

    @NonNull
    public final TextView tvHighQualityCoursePlayNumber;

    @NonNull
    public final TextView tvHighQualityCourseTime;

    @NonNull
    public final TextView tvHighQualityCourseTitle;

    /**
     * Only bind calls this, after all seven lookups have succeeded, so every argument is already
     * non-null; it stores them and does nothing else.
     */
    private ItemHighQualityCoursesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView30,
            @NonNull RoundedImageView ivHighQualityCourseImages, @NonNull TextView tvAuthor,
            @NonNull TextView tvFeeDesc, @NonNull TextView tvHighQualityCoursePlayNumber,
            @NonNull TextView tvHighQualityCourseTime,
            @NonNull TextView tvHighQualityCourseTitle) {
        this.rootView = rootView;
        this.imageView30 = imageView30;
        this.ivHighQualityCourseImages = ivHighQualityCourseImages;
        this.tvAuthor = tvAuthor;
        this.tvFeeDesc = tvFeeDesc;
        this.tvHighQualityCoursePlayNumber = tvHighQualityCoursePlayNumber;
        this.tvHighQualityCourseTime = tvHighQualityCourseTime;
        this.tvHighQualityCourseTitle = tvHighQualityCourseTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
     * LayoutParams; the three-argument form avoids that when a container is known.
     */
    @NonNull
    public static ItemHighQualityCoursesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHighQualityCoursesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams of the parent's type; attaching
        // is always false here and is handled separately below.
        View root = inflater.inflate(R.layout.item_high_quality_courses, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHighQualityCoursesBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Breaking out skips the return, so control reaches the throw below only after a failed
        // lookup, with id still holding the id that failed.
        missingId:
        {
            id = R.id.imageView30;
            ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
            if (imageView30 == null) {
                break missingId;
            }

            id = R.id.iv_high_quality_course_images;
            RoundedImageView ivHighQualityCourseImages = ViewBindings.findChildViewById(rootView, id);
            if (ivHighQualityCourseImages == null) {
                break missingId;
            }

            id = R.id.tvAuthor;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvFeeDesc;
            TextView tvFeeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeDesc == null) {
                break missingId;
            }

            id = R.id.tv_high_quality_course_play_number;
            TextView tvHighQualityCoursePlayNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvHighQualityCoursePlayNumber == null) {
                break missingId;
            }

            id = R.id.tv_high_quality_course_time;
            TextView tvHighQualityCourseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHighQualityCourseTime == null) {
                break missingId;
            }

            id = R.id.tv_high_quality_course_title;
            TextView tvHighQualityCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHighQualityCourseTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ItemHighQualityCoursesBinding((ConstraintLayout) rootView, imageView30,
                    ivHighQualityCourseImages, tvAuthor, tvFeeDesc, tvHighQualityCoursePlayNumber,
                    tvHighQualityCourseTime, tvHighQualityCourseTitle);
        }
        // getResourceName gives the id in the form package:id/entry; because lookups stop at the
        // first miss, if tvAuthor and tvFeeDesc were both absent the message would name only
        // tvAuthor.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an article header layout whose views are inflated straight into a parent supplied by the
 * caller, so that parent serves as the binding's root. The only inflate overload requires the
 * parent. bind then searches the parent for an author image, four labels and a DrawableTextView.
 * It returns a binding only if all six are found and otherwise throws with the first missing id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class IncludeArticleHeadBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAuthorHeadImg;

    @NonNull
    public final TextView tvArticleSubTitle;

    @NonNull
    public final TextView tvArticleTitle;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvAuthorDesc;

    @NonNull
    public final DrawableTextView tvBtnFocus;

    private IncludeArticleHeadBinding(@NonNull View rootView, @NonNull ImageView ivAuthorHeadImg,
        @NonNull TextView tvArticleSubTitle, @NonNull TextView tvArticleTitle,
        @NonNull TextView tvAuthor, @NonNull TextView tvAuthorDesc,
        @NonNull DrawableTextView tvBtnFocus) {
        this.rootView = rootView;
        this.ivAuthorHeadImg = ivAuthorHeadImg;
        this.tvArticleSubTitle = tvArticleSubTitle;
        this.tvArticleTitle = tvArticleTitle;
        this.tvAuthor = tvAuthor;
        this.tvAuthorDesc = tvAuthorDesc;
        this.tvBtnFocus = tvBtnFocus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeArticleHeadBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // A run-time check beside the annotation, since Java does not enforce @NonNull. A null
        // parent fails here with the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, and bind is then
        // given parent itself, so getRoot returns the container that was passed in.
        inflater.inflate(R.layout.include_article_head, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeArticleHeadBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id holding that view's identifier. The order is
        // ivAuthorHeadImg, tvArticleSubTitle, tvArticleTitle, tvAuthor, tvAuthorDesc, tvBtnFocus,
        // so the first missing one in that order is reported.
        missingId: {
            id = R.id.ivAuthorHeadImg;
            ImageView ivAuthorHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthorHeadImg == null) {
                break missingId;
            }

            id = R.id.tvArticleSubTitle;
            TextView tvArticleSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleSubTitle == null) {
                break missingId;
            }

            id = R.id.tvArticleTitle;
            TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleTitle == null) {
                break missingId;
            }

            id = R.id.tvAuthor;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvAuthorDesc;
            TextView tvAuthorDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorDesc == null) {
                break missingId;
            }

            id = R.id.tvBtnFocus;
            DrawableTextView tvBtnFocus = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnFocus == null) {
                break missingId;
            }

            // No cast is needed because rootView is stored as the plain View it was given.
            return new IncludeArticleHeadBinding(rootView, ivAuthorHeadImg, tvArticleSubTitle,
                tvArticleTitle, tvAuthor, tvAuthorDesc, tvBtnFocus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the article-detail comment bar, a LinearLayout root holding three DrawableTextView
 * controls and one plain TextView. bind is the single place where views are resolved. Both inflate
 * overloads create the view and then call bind, which throws with the first id it cannot find.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class IncludeArticleDetailCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DrawableTextView dtvBtnCollect;

    @NonNull
    public final DrawableTextView dtvBtnComment;

    @NonNull
    public final DrawableTextView dtvBtnLikes;

    @NonNull
    public final TextView tvBtnAddComment;

    private IncludeArticleDetailCommentBinding(@NonNull LinearLayout rootView,
        @NonNull DrawableTextView dtvBtnCollect, @NonNull DrawableTextView dtvBtnComment,
        @NonNull DrawableTextView dtvBtnLikes, @NonNull TextView tvBtnAddComment) {
        this.rootView = rootView;
        this.dtvBtnCollect = dtvBtnCollect;
        this.dtvBtnComment = dtvBtnComment;
        this.dtvBtnLikes = dtvBtnLikes;
        this.tvBtnAddComment = tvBtnAddComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is this layout's own root rather than parent, which
        // only supplies layout params. The addView below attaches it when asked, and that requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.include_article_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeArticleDetailCommentBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id left on that view's identifier. The order is
        // dtvBtnCollect, dtvBtnComment, dtvBtnLikes, tvBtnAddComment, so the reported id is the
        // first absent one in that order.
        missingId: {
            id = R.id.dtvBtnCollect;
            DrawableTextView dtvBtnCollect = ViewBindings.findChildViewById(rootView, id);
            if (dtvBtnCollect == null) {
                break missingId;
            }

            id = R.id.dtvBtnComment;
            DrawableTextView dtvBtnComment = ViewBindings.findChildViewById(rootView, id);
            if (dtvBtnComment == null) {
                break missingId;
            }

            id = R.id.dtvBtnLikes;
            DrawableTextView dtvBtnLikes = ViewBindings.findChildViewById(rootView, id);
            if (dtvBtnLikes == null) {
                break missingId;
            }

            id = R.id.tvBtnAddComment;
            TextView tvBtnAddComment = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnAddComment == null) {
                break missingId;
            }

            return new IncludeArticleDetailCommentBinding((LinearLayout) rootView, dtvBtnCollect,
                dtvBtnComment, dtvBtnLikes, tvBtnAddComment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the activity_article_detail layout under a LinearLayout
 * root. The root holds an action bar, an HtmlTextView inside a NestedScrollView, a
 * SmartRefreshLayout, two RecyclerViews and a text view. The inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the seven children and builds the binding only when all
 * of them are present.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final HtmlTextView htvContent;

  @NonNull
  public final NestedScrollView nsvContentContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The field name is the camelCase form of the layout id rv_article_detail_comment, which is the
   * id bind searches for; the same holds for the recommended list.
   */
  @NonNull
  public final RecyclerView rvArticleDetailComment;

  @NonNull
  public final RecyclerView rvArticleDetailRecommended;

  @NonNull
  public final TextView tvBtnMoreArticle;

  private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull HtmlTextView htvContent,
      @NonNull NestedScrollView nsvContentContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvArticleDetailComment,
      @NonNull RecyclerView rvArticleDetailRecommended, @NonNull TextView tvBtnMoreArticle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.htvContent = htvContent;
    this.nsvContentContainer = nsvContentContainer;
    this.refreshLayout = refreshLayout;
    this.rvArticleDetailComment = rvArticleDetailComment;
    this.rvArticleDetailRecommended = rvArticleDetailRecommended;
    this.tvBtnMoreArticle = tvBtnMoreArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater only uses parent for layout params, and the
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each lookup searches rootView's descendants. The order here decides which id is reported
    // when several are absent, since the first miss ends the block.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.htvContent;
      HtmlTextView htvContent = ViewBindings.findChildViewById(rootView, id);
      if (htvContent == null) {
        break missingId;
      }

      id = R.id.nsvContentContainer;
      NestedScrollView nsvContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContentContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_article_detail_comment;
      RecyclerView rvArticleDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleDetailComment == null) {
        break missingId;
      }

      id = R.id.rv_article_detail_recommended;
      RecyclerView rvArticleDetailRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleDetailRecommended == null) {
        break missingId;
      }

      id = R.id.tvBtnMoreArticle;
      TextView tvBtnMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMoreArticle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityArticleDetailBinding((LinearLayout) rootView, actionBar, htvContent,
          nsvContentContainer, refreshLayout, rvArticleDetailComment, rvArticleDetailRecommended,
          tvBtnMoreArticle);
    }
    // Converts the id left by the failed lookup into its resource name for the message; for
    // example, if only the refresh layout is absent, id is R.id.refreshLayout here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

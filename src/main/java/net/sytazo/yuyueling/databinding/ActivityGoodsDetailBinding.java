/*
 * Wraps the goods-detail screen layout in typed view references. The inflate overloads build the
 * view tree from R.layout.activity_goods_detail, and then hand its root to bind. bind looks up
 * every required child by id, in a fixed order, and passes them all to the private constructor.
 * The only way to get an instance is through bind, so a binding that exists always holds a
 * non-null reference for every field. If any one view is missing, no binding is made and a
 * NullPointerException names the first missing id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.controls.BannerPagerView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds one final reference per required view, each taken from the tree passed to bind. Because
 * the fields are final and set only in the constructor, they keep pointing at those same view
 * objects for the binding's whole life, even if the tree is later detached.
 */
public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the lookup of R.id.action_bar, the one id whose name is not spelled the same as
   * its field.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final BannerPagerView bpvBanner;

  @NonNull
  public final ConstraintLayout clGoodsOptionContainer;

  @NonNull
  public final DrawableTextView dtvBtnCollect;

  @NonNull
  public final DrawableTextView dtvBtnCustomer;

  @NonNull
  public final DrawableTextView dtvBtnShoppingCert;

  @NonNull
  public final HtmlTextView htvContent;

  @NonNull
  public final LinearLayout llActivityContainer;

  @NonNull
  public final LinearLayout llBtnGetCoupon;

  @NonNull
  public final LinearLayout llCourseItemContainer;

  @NonNull
  public final LinearLayout llGoodsCommentContainer;

  @NonNull
  public final LinearLayout llGoodsDetailContainer;

  @NonNull
  public final LinearLayout llGoodsExtraModelSizeContainer;

  @NonNull
  public final LinearLayout llGoodsRecommendedContainer;

  @NonNull
  public final LinearLayout llOperationBarContainer;

  @NonNull
  public final LinearLayout llOptionModelSizeContainer;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout llTopBarContainer;

  @NonNull
  public final NestedScrollView nsvContentContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCourseItem;

  @NonNull
  public final RecyclerView rvGoodsComment;

  @NonNull
  public final RecyclerView rvGoodsExtraModelSize;

  @NonNull
  public final RecyclerView rvGoodsRecommended;

  /**
   * The video player child found under R.id.svpContent. Like every other field, it is required, so
   * a layout variant without it makes bind throw.
   */
  @NonNull
  public final StandardGSYVideoPlayer svpContent;

  /**
   * Looked up by R.id.textView4 and required like every other field, so removing that id from the
   * layout breaks bind.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvBtnBuy;

  @NonNull
  public final TextView tvBtnIntoShoppingCart;

  @NonNull
  public final TextView tvBtnSeeMoreComment;

  @NonNull
  public final TextView tvCourseItemSummary;

  @NonNull
  public final TextView tvGoodsExtraModelSizeDesc;

  @NonNull
  public final TextView tvGoodsPaymentNumDesc;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvOptionArgumentsTitle;

  @NonNull
  public final TextView tvOptionArgumentsValue;

  @NonNull
  public final TextView tvOptionExpressTitle;

  @NonNull
  public final TextView tvOptionExpressValue;

  @NonNull
  public final TextView tvOptionModelSizeTitle;

  @NonNull
  public final TextView tvOptionModelSizeValue;

  @NonNull
  public final TextView tvOptionRestAssuredShopTitle;

  @NonNull
  public final TextView tvOptionRestAssuredShopValue;

  @NonNull
  public final TextView tvSellerName;

  /**
   * Parameters follow the same order as the field declarations, sorted by field name. bind must
   * pass its locals in exactly this order. Many parameters share a type, such as TextView or
   * LinearLayout, so swapping two of them still compiles but silently binds the wrong views.
   */
  private ActivityGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull BannerPagerView bpvBanner,
      @NonNull ConstraintLayout clGoodsOptionContainer, @NonNull DrawableTextView dtvBtnCollect,
      @NonNull DrawableTextView dtvBtnCustomer, @NonNull DrawableTextView dtvBtnShoppingCert,
      @NonNull HtmlTextView htvContent, @NonNull LinearLayout llActivityContainer,
      @NonNull LinearLayout llBtnGetCoupon, @NonNull LinearLayout llCourseItemContainer,
      @NonNull LinearLayout llGoodsCommentContainer, @NonNull LinearLayout llGoodsDetailContainer,
      @NonNull LinearLayout llGoodsExtraModelSizeContainer,
      @NonNull LinearLayout llGoodsRecommendedContainer,
      @NonNull LinearLayout llOperationBarContainer,
      @NonNull LinearLayout llOptionModelSizeContainer, @NonNull LinearLayout llTabContainer,
      @NonNull LinearLayout llTopBarContainer, @NonNull NestedScrollView nsvContentContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCourseItem,
      @NonNull RecyclerView rvGoodsComment, @NonNull RecyclerView rvGoodsExtraModelSize,
      @NonNull RecyclerView rvGoodsRecommended, @NonNull StandardGSYVideoPlayer svpContent,
      @NonNull TextView textView4, @NonNull TabLayout tlTab, @NonNull TextView tvBtnBuy,
      @NonNull TextView tvBtnIntoShoppingCart, @NonNull TextView tvBtnSeeMoreComment,
      @NonNull TextView tvCourseItemSummary, @NonNull TextView tvGoodsExtraModelSizeDesc,
      @NonNull TextView tvGoodsPaymentNumDesc, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvOptionArgumentsTitle,
      @NonNull TextView tvOptionArgumentsValue, @NonNull TextView tvOptionExpressTitle,
      @NonNull TextView tvOptionExpressValue, @NonNull TextView tvOptionModelSizeTitle,
      @NonNull TextView tvOptionModelSizeValue, @NonNull TextView tvOptionRestAssuredShopTitle,
      @NonNull TextView tvOptionRestAssuredShopValue, @NonNull TextView tvSellerName) {
    // Plain assignments with no null checks. Non-null values are guaranteed only because bind
    // returns early through its labelled block whenever a lookup yields null.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bpvBanner = bpvBanner;
    this.clGoodsOptionContainer = clGoodsOptionContainer;
    this.dtvBtnCollect = dtvBtnCollect;
    this.dtvBtnCustomer = dtvBtnCustomer;
    this.dtvBtnShoppingCert = dtvBtnShoppingCert;
    this.htvContent = htvContent;
    this.llActivityContainer = llActivityContainer;
    this.llBtnGetCoupon = llBtnGetCoupon;
    this.llCourseItemContainer = llCourseItemContainer;
    this.llGoodsCommentContainer = llGoodsCommentContainer;
    this.llGoodsDetailContainer = llGoodsDetailContainer;
    this.llGoodsExtraModelSizeContainer = llGoodsExtraModelSizeContainer;
    this.llGoodsRecommendedContainer = llGoodsRecommendedContainer;
    this.llOperationBarContainer = llOperationBarContainer;
    this.llOptionModelSizeContainer = llOptionModelSizeContainer;
    this.llTabContainer = llTabContainer;
    this.llTopBarContainer = llTopBarContainer;
    this.nsvContentContainer = nsvContentContainer;
    this.refreshLayout = refreshLayout;
    this.rvCourseItem = rvCourseItem;
    this.rvGoodsComment = rvGoodsComment;
    this.rvGoodsExtraModelSize = rvGoodsExtraModelSize;
    this.rvGoodsRecommended = rvGoodsRecommended;
    this.svpContent = svpContent;
    this.textView4 = textView4;
    this.tlTab = tlTab;
    this.tvBtnBuy = tvBtnBuy;
    this.tvBtnIntoShoppingCart = tvBtnIntoShoppingCart;
    this.tvBtnSeeMoreComment = tvBtnSeeMoreComment;
    this.tvCourseItemSummary = tvCourseItemSummary;
    this.tvGoodsExtraModelSizeDesc = tvGoodsExtraModelSizeDesc;
    this.tvGoodsPaymentNumDesc = tvGoodsPaymentNumDesc;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvOptionArgumentsTitle = tvOptionArgumentsTitle;
    this.tvOptionArgumentsValue = tvOptionArgumentsValue;
    this.tvOptionExpressTitle = tvOptionExpressTitle;
    this.tvOptionExpressValue = tvOptionExpressValue;
    this.tvOptionModelSizeTitle = tvOptionModelSizeTitle;
    this.tvOptionModelSizeValue = tvOptionModelSizeValue;
    this.tvOptionRestAssuredShopTitle = tvOptionRestAssuredShopTitle;
    this.tvOptionRestAssuredShopValue = tvOptionRestAssuredShopValue;
    this.tvSellerName = tvSellerName;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ConstraintLayout. Callers can then
   * use ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, not a copy. For inflate, that is the freshly inflated
    // layout root.
    return rootView;
  }

  /**
   * Convenience form for when no parent is known. It inflates with a null parent and no attaching,
   * so the layout parameters of the XML root are not resolved against any container.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both overloads share the same inflate-then-bind
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. When attachToParent is true, parent must be non-null, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With attaching,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then search
    // from, and cast, the wrong root. The parent is still passed so the root's layout parameters
    // are generated for that container.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // Attaching is done by hand here, after inflation, so the view returned above stays the layout
    // root.
    if (attachToParent) {
      // Adds the root as the last child of parent. This runs before bind, so if a lookup below
      // throws, the incomplete tree has already been added.
      parent.addView(root);
    }
    // bind does all the id lookups; inflate adds nothing beyond creating the tree.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, for example a tree inflated elsewhere.
   * Lookups run in declaration order, and the first null ends the search. If both tvGoodsPrice and
   * tvSellerName were missing, the error would name tvGoodsPrice, because it is checked earlier.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Every failed lookup breaks out of this labelled block and lands on the error code after it.
    // The return inside the block is the only exit that does not throw.
    missingId: {
      // The id variable always holds the id of the lookup in progress. After a break, it is
      // exactly the id that came back null.
      id = R.id.action_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared local type, so a view that has the right id but another
      // class fails with ClassCastException instead of taking the null path.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bpvBanner;
      BannerPagerView bpvBanner = ViewBindings.findChildViewById(rootView, id);
      if (bpvBanner == null) {
        break missingId;
      }

      id = R.id.clGoodsOptionContainer;
      ConstraintLayout clGoodsOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsOptionContainer == null) {
        break missingId;
      }

      id = R.id.dtvBtnCollect;
      DrawableTextView dtvBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnCollect == null) {
        break missingId;
      }

      id = R.id.dtvBtnCustomer;
      DrawableTextView dtvBtnCustomer = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnCustomer == null) {
        break missingId;
      }

      id = R.id.dtvBtnShoppingCert;
      DrawableTextView dtvBtnShoppingCert = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnShoppingCert == null) {
        break missingId;
      }

      id = R.id.htvContent;
      HtmlTextView htvContent = ViewBindings.findChildViewById(rootView, id);
      if (htvContent == null) {
        break missingId;
      }

      id = R.id.llActivityContainer;
      LinearLayout llActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActivityContainer == null) {
        break missingId;
      }

      id = R.id.llBtnGetCoupon;
      LinearLayout llBtnGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGetCoupon == null) {
        break missingId;
      }

      id = R.id.llCourseItemContainer;
      LinearLayout llCourseItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCourseItemContainer == null) {
        break missingId;
      }

      id = R.id.llGoodsCommentContainer;
      LinearLayout llGoodsCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsCommentContainer == null) {
        break missingId;
      }

      id = R.id.llGoodsDetailContainer;
      LinearLayout llGoodsDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsDetailContainer == null) {
        break missingId;
      }

      id = R.id.llGoodsExtraModelSizeContainer;
      LinearLayout llGoodsExtraModelSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsExtraModelSizeContainer == null) {
        break missingId;
      }

      id = R.id.llGoodsRecommendedContainer;
      LinearLayout llGoodsRecommendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsRecommendedContainer == null) {
        break missingId;
      }

      id = R.id.llOperationBarContainer;
      LinearLayout llOperationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOperationBarContainer == null) {
        break missingId;
      }

      id = R.id.llOptionModelSizeContainer;
      LinearLayout llOptionModelSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOptionModelSizeContainer == null) {
        break missingId;
      }

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.llTopBarContainer;
      LinearLayout llTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarContainer == null) {
        break missingId;
      }

      id = R.id.nsvContentContainer;
      NestedScrollView nsvContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContentContainer == null) {
        break missingId;
      }

      // The refresh container is required too; each lookup in this sequence follows the same
      // set-id, find, check-null pattern.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCourseItem;
      RecyclerView rvCourseItem = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseItem == null) {
        break missingId;
      }

      id = R.id.rvGoodsComment;
      RecyclerView rvGoodsComment = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsComment == null) {
        break missingId;
      }

      id = R.id.rvGoodsExtraModelSize;
      RecyclerView rvGoodsExtraModelSize = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsExtraModelSize == null) {
        break missingId;
      }

      id = R.id.rvGoodsRecommended;
      RecyclerView rvGoodsRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsRecommended == null) {
        break missingId;
      }

      // Same pattern for the video player. A null here skips every later lookup, so none of the
      // remaining ids are checked.
      id = R.id.svpContent;
      StandardGSYVideoPlayer svpContent = ViewBindings.findChildViewById(rootView, id);
      if (svpContent == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tlTab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tvBtnBuy;
      TextView tvBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuy == null) {
        break missingId;
      }

      id = R.id.tvBtnIntoShoppingCart;
      TextView tvBtnIntoShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnIntoShoppingCart == null) {
        break missingId;
      }

      id = R.id.tvBtnSeeMoreComment;
      TextView tvBtnSeeMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSeeMoreComment == null) {
        break missingId;
      }

      id = R.id.tvCourseItemSummary;
      TextView tvCourseItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemSummary == null) {
        break missingId;
      }

      id = R.id.tvGoodsExtraModelSizeDesc;
      TextView tvGoodsExtraModelSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsExtraModelSizeDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsPaymentNumDesc;
      TextView tvGoodsPaymentNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPaymentNumDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsTitle;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionArgumentsTitle;
      TextView tvOptionArgumentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionArgumentsTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionArgumentsValue;
      TextView tvOptionArgumentsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionArgumentsValue == null) {
        break missingId;
      }

      id = R.id.tvOptionExpressTitle;
      TextView tvOptionExpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionExpressTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionExpressValue;
      TextView tvOptionExpressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionExpressValue == null) {
        break missingId;
      }

      id = R.id.tvOptionModelSizeTitle;
      TextView tvOptionModelSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionModelSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionModelSizeValue;
      TextView tvOptionModelSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionModelSizeValue == null) {
        break missingId;
      }

      id = R.id.tvOptionRestAssuredShopTitle;
      TextView tvOptionRestAssuredShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionRestAssuredShopTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionRestAssuredShopValue;
      TextView tvOptionRestAssuredShopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionRestAssuredShopValue == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id before it resolved to a non-null
      // view.
      id = R.id.tvSellerName;
      TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all children were found. A root of any
      // other type therefore fails with ClassCastException here, not with the missing-view error.
      // The argument order must match the constructor's parameter order exactly.
      return new ActivityGoodsDetailBinding((ConstraintLayout) rootView, actionBar, bpvBanner,
          clGoodsOptionContainer, dtvBtnCollect, dtvBtnCustomer, dtvBtnShoppingCert, htvContent,
          llActivityContainer, llBtnGetCoupon, llCourseItemContainer, llGoodsCommentContainer,
          llGoodsDetailContainer, llGoodsExtraModelSizeContainer, llGoodsRecommendedContainer,
          llOperationBarContainer, llOptionModelSizeContainer, llTabContainer, llTopBarContainer,
          nsvContentContainer, refreshLayout, rvCourseItem, rvGoodsComment, rvGoodsExtraModelSize,
          rvGoodsRecommended, svpContent, textView4, tlTab, tvBtnBuy, tvBtnIntoShoppingCart,
          tvBtnSeeMoreComment, tvCourseItemSummary, tvGoodsExtraModelSizeDesc,
          tvGoodsPaymentNumDesc, tvGoodsPrice, tvGoodsTitle, tvOptionArgumentsTitle,
          tvOptionArgumentsValue, tvOptionExpressTitle, tvOptionExpressValue,
          tvOptionModelSizeTitle, tvOptionModelSizeValue, tvOptionRestAssuredShopTitle,
          tvOptionRestAssuredShopValue, tvSellerName);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName returns a
    // package:type/entry string, so a missing tvSellerName would appear as
    // net.sytazo.yuyueling:id/tvSellerName.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. Callers catching a specific
    // type for layout mismatches need to catch this one, while a wrong root type surfaces as
    // ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

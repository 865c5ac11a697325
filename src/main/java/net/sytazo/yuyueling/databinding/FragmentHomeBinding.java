/*
 * Binds fragment_home, a LinearLayout root, to eighteen typed child views: refresh and scroll
 * containers, three RecyclerViews, a ViewPager2, a FlexboxLayout, the app's own AdImageView and
 * BannerPagerView, an ImageView, two LinearLayouts and six TextViews. Callers get a binding from
 * either inflate overload, both of which pass the inflated root into bind, or call bind on an
 * existing root. bind resolves the children one by one in the fixed order of its checks and throws
 * on the first missing one, so it never returns a partly filled binding. The fields never change
 * after construction.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.controls.AdImageView;
import net.sytazo.yuyueling.controls.BannerPagerView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the tree; each public field references a view inside it and none is the root itself,
   * since findChildViewById never returns the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdImageView advCenter;

  @NonNull
  public final BannerPagerView bpvHomeAdvertising;

  @NonNull
  public final FlexboxLayout flModuleContainer;

  @NonNull
  public final ImageView ivBtnChat;

  @NonNull
  public final LinearLayout llArticleContainer;

  @NonNull
  public final LinearLayout llTopBarContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoodArticleRecommendation;

  @NonNull
  public final RecyclerView rvHighQualityCourses;

  @NonNull
  public final RecyclerView rvHotQuiz;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBtnLocation;

  @NonNull
  public final TextView tvBtnRefreshHotQuiz;

  @NonNull
  public final TextView tvModuleTitleArticle;

  @NonNull
  public final TextView tvModuleTitleCourse;

  @NonNull
  public final TextView tvModuleTitleExpert;

  @NonNull
  public final TextView tvSearEntry;

  @NonNull
  public final ViewPager2 vpConsultCard;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AdImageView advCenter,
      @NonNull BannerPagerView bpvHomeAdvertising, @NonNull FlexboxLayout flModuleContainer,
      @NonNull ImageView ivBtnChat, @NonNull LinearLayout llArticleContainer,
      @NonNull LinearLayout llTopBarContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGoodArticleRecommendation, @NonNull RecyclerView rvHighQualityCourses,
      @NonNull RecyclerView rvHotQuiz, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBtnLocation, @NonNull TextView tvBtnRefreshHotQuiz,
      @NonNull TextView tvModuleTitleArticle, @NonNull TextView tvModuleTitleCourse,
      @NonNull TextView tvModuleTitleExpert, @NonNull TextView tvSearEntry,
      @NonNull ViewPager2 vpConsultCard) {
    this.rootView = rootView;
    this.advCenter = advCenter;
    this.bpvHomeAdvertising = bpvHomeAdvertising;
    this.flModuleContainer = flModuleContainer;
    this.ivBtnChat = ivBtnChat;
    this.llArticleContainer = llArticleContainer;
    this.llTopBarContainer = llTopBarContainer;
    this.refreshLayout = refreshLayout;
    this.rvGoodArticleRecommendation = rvGoodArticleRecommendation;
    this.rvHighQualityCourses = rvHighQualityCourses;
    this.rvHotQuiz = rvHotQuiz;
    this.scrollView = scrollView;
    this.tvBtnLocation = tvBtnLocation;
    this.tvBtnRefreshHotQuiz = tvBtnRefreshHotQuiz;
    this.tvModuleTitleArticle = tvModuleTitleArticle;
    this.tvModuleTitleCourse = tvModuleTitleCourse;
    this.tvModuleTitleExpert = tvModuleTitleExpert;
    this.tvSearEntry = tvSearEntry;
    this.vpConsultCard = vpConsultCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root is left for the caller to add to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false inflate returns the layout root itself; passing true would return
    // parent instead, and bind would then treat parent as the root. The parent, when present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens before bind, so if bind then throws, the inflated root stays in parent; a
    // null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is advCenter, bpv_home_advertising, flModuleContainer and so on down to
    // vp_consult_card; e.g. with everything present except rvHotQuiz, id ends as R.id.rvHotQuiz
    // and scrollView onward are never looked up.
    missingId: {
      id = R.id.advCenter;
      // findChildViewById walks the subtrees of the root's children and returns null if none has
      // this id; a match of the wrong class instead fails the typed assignment with
      // ClassCastException.
      AdImageView advCenter = ViewBindings.findChildViewById(rootView, id);
      if (advCenter == null) {
        break missingId;
      }

      id = R.id.bpv_home_advertising;
      BannerPagerView bpvHomeAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (bpvHomeAdvertising == null) {
        break missingId;
      }

      id = R.id.flModuleContainer;
      FlexboxLayout flModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModuleContainer == null) {
        break missingId;
      }

      id = R.id.ivBtnChat;
      ImageView ivBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnChat == null) {
        break missingId;
      }

      id = R.id.llArticleContainer;
      LinearLayout llArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llArticleContainer == null) {
        break missingId;
      }

      id = R.id.llTopBarContainer;
      LinearLayout llTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarContainer == null) {
        break missingId;
      }

      // The id names mix camelCase and snake_case exactly as declared in the layout; renaming an
      // id in XML renames the R.id constant this code refers to.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_good_article_recommendation;
      RecyclerView rvGoodArticleRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodArticleRecommendation == null) {
        break missingId;
      }

      id = R.id.rv_high_quality_courses;
      RecyclerView rvHighQualityCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvHighQualityCourses == null) {
        break missingId;
      }

      id = R.id.rvHotQuiz;
      RecyclerView rvHotQuiz = ViewBindings.findChildViewById(rootView, id);
      if (rvHotQuiz == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBtnLocation;
      TextView tvBtnLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLocation == null) {
        break missingId;
      }

      id = R.id.tvBtnRefreshHotQuiz;
      TextView tvBtnRefreshHotQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRefreshHotQuiz == null) {
        break missingId;
      }

      id = R.id.tvModuleTitleArticle;
      TextView tvModuleTitleArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitleArticle == null) {
        break missingId;
      }

      id = R.id.tvModuleTitleCourse;
      TextView tvModuleTitleCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitleCourse == null) {
        break missingId;
      }

      id = R.id.tvModuleTitleExpert;
      TextView tvModuleTitleExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitleExpert == null) {
        break missingId;
      }

      id = R.id.tvSearEntry;
      TextView tvSearEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvSearEntry == null) {
        break missingId;
      }

      id = R.id.vp_consult_card;
      ViewPager2 vpConsultCard = ViewBindings.findChildViewById(rootView, id);
      if (vpConsultCard == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the root is cast only now, so a root of the wrong type
      // surfaces as ClassCastException after the child search.
      return new FragmentHomeBinding((LinearLayout) rootView, advCenter, bpvHomeAdvertising,
          flModuleContainer, ivBtnChat, llArticleContainer, llTopBarContainer, refreshLayout,
          rvGoodArticleRecommendation, rvHighQualityCourses, rvHotQuiz, scrollView, tvBtnLocation,
          tvBtnRefreshHotQuiz, tvModuleTitleArticle, tvModuleTitleCourse, tvModuleTitleExpert,
          tvSearEntry, vpConsultCard);
    }
    // getResourceName yields a package:id/entry string, ending in id/rvHotQuiz for the case above,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the expert details layout and exposes each of its required child views as a
 * typed, final field, so screen code can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind walks a fixed list of view IDs, looks each one up under the root and
 * casts it to the class of its field. Only when every lookup succeeds does bind call the private
 * constructor, which stores all references once; after that the object holds no other state and
 * its fields never change. A missing ID ends the walk early and is raised as an exception naming
 * that ID, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.common.utils.StarBar;
import net.sytazo.yuyueling.R;

/**
 * getRoot is the only member the ViewBinding contract requires; every other view is read through
 * the public fields. The class is final and its constructor private, so instances come only from
 * bind, either directly or through inflate.
 */
public final class ActivityExpertDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot. Its type is ConstraintLayout because
   * bind casts the view it is given to that class just before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a view that bind has already found
   * and checked for null, which is what backs the NonNull annotation. Callers read these fields
   * directly and cannot reassign them. This ActionBar is the class imported from
   * net.sytazo.common.controls, not a platform class of the same name.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ConstraintLayout clExpertInfo;

  /**
   * These three containers, and clTopContainer below, are typed LinearLayout even though their
   * names start with cl. bind casts whatever view carries the ID to the declared type, so changing
   * the element class in the layout needs a matching change here and in bind.
   */
  @NonNull
  public final LinearLayout clNormalServiceAudio;

  @NonNull
  public final LinearLayout clNormalServiceOffline;

  @NonNull
  public final LinearLayout clNormalServiceVideo;

  @NonNull
  public final LinearLayout clTopContainer;

  /**
   * FlexboxLayout comes from the Google flexbox library. This class only stores the reference; it
   * adds no children and sets no attributes.
   */
  @NonNull
  public final FlexboxLayout flExpertSkillContainer;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivBtnCallSellerPhone;

  @NonNull
  public final ImageView ivDetailBg;

  /**
   * Both rounded image fields use the makeramen RoundedImageView class, and bind casts to it. A
   * plain ImageView placed under either ID would therefore fail the cast rather than be accepted.
   */
  @NonNull
  public final RoundedImageView ivExpertHeadImg;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final RoundedImageView ivSellerImage;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * The type is DrawableTextView despite the ll prefix of the name. The field type follows the
   * cast in bind, not the naming pattern of the neighbouring container fields.
   */
  @NonNull
  public final DrawableTextView llBtnGetCoupon;

  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final LinearLayout llContentTracingPointContainer;

  @NonNull
  public final LinearLayout llExpertDetailContainer;

  @NonNull
  public final LinearLayout llExpertOfSellerContainer;

  @NonNull
  public final LinearLayout llNormalConsultServiceContainer;

  @NonNull
  public final LinearLayout llOperationBarContainer;

  @NonNull
  public final LinearLayout llSellerDetailContainer;

  @NonNull
  public final LinearLayout llSpecialtyConsultServiceContainer;

  /**
   * LabelsView is imported from net.sytazo.common.controls. The binding keeps only the reference
   * and does not fill in any labels.
   */
  @NonNull
  public final LabelsView lvSkills;

  /**
   * The declared type is NestedScrollView, which is what bind casts to, whatever the name
   * suggests.
   */
  @NonNull
  public final NestedScrollView observableScrollView;

  /**
   * bind does not give any of the four RecyclerView fields an adapter or a layout manager. Screen
   * code has to attach both before a list can show items.
   */
  @NonNull
  public final RecyclerView rvExpertComments;

  @NonNull
  public final RecyclerView rvExpertTrains;

  @NonNull
  public final RecyclerView rvSellerImages;

  @NonNull
  public final RecyclerView rvSpecialtyConsultService;

  /**
   * StarBar is imported from net.sytazo.common.utils rather than the controls package used by the
   * other custom views. Here it is only stored.
   */
  @NonNull
  public final StarBar sbExpertScore;

  /**
   * The numbered text fields carry the same names as the R.id constants used to fill them in bind.
   * Renaming an ID in the layout means renaming both the lookup and the field, plus every caller
   * of the field.
   */
  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView451;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final DrawableTextView textView461;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final DrawableTextView textView471;

  @NonNull
  public final DrawableTextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  /**
   * TabLayout is the Material components class. No tabs or listeners are added here; that is left
   * to the code that uses the binding.
   */
  @NonNull
  public final TabLayout tlContentTracingPoint;

  @NonNull
  public final TextView tvBtnBookingInformation;

  @NonNull
  public final TextView tvBtnBuyNormalServiceAudio;

  @NonNull
  public final TextView tvBtnBuyNormalServiceOffline;

  @NonNull
  public final TextView tvBtnBuyNormalServiceVideo;

  /**
   * DrawableTextView and TextView fields are mixed in this group, so the cast in bind for each one
   * must match the element class in the layout.
   */
  @NonNull
  public final DrawableTextView tvBtnComment;

  @NonNull
  public final TextView tvBtnConsult;

  @NonNull
  public final DrawableTextView tvBtnLove;

  @NonNull
  public final DrawableTextView tvBtnMsg;

  @NonNull
  public final TextView tvBtnSeeMoreExpertComment;

  @NonNull
  public final DrawableTextView tvBtnToggleView;

  @NonNull
  public final TextView tvExpertConsultMessage;

  @NonNull
  public final TextView tvExpertConsultNum;

  @NonNull
  public final TextView tvExpertConsultingStyle;

  @NonNull
  public final TextView tvExpertDesc;

  @NonNull
  public final TextView tvExpertEdu;

  @NonNull
  public final TextView tvExpertJobAge;

  @NonNull
  public final DrawableTextView tvExpertLocation;

  @NonNull
  public final TextView tvExpertName;

  @NonNull
  public final TextView tvExpertProfessionalProfile;

  @NonNull
  public final TextView tvExpertProfile;

  @NonNull
  public final TextView tvExpertScore;

  @NonNull
  public final TextView tvExpertTechnicalName;

  @NonNull
  public final TextView tvExpertTimeTotal;

  @NonNull
  public final DrawableTextView tvExpertTrainTitle;

  @NonNull
  public final TextView tvNormalServiceAudio;

  @NonNull
  public final TextView tvNormalServiceOffline;

  @NonNull
  public final TextView tvNormalServiceVideo;

  @NonNull
  public final TextView tvSellerFullDepartmentName;

  @NonNull
  public final TextView tvSellerLevel;

  @NonNull
  public final DrawableTextView tvSellerPhone;

  @NonNull
  public final DrawableTextView tvSellerTitleAddress;

  @NonNull
  public final TextView tvSellerTitleName;

  /**
   * v111 and view are typed as plain View, so their lookups can fail only because the ID is
   * absent, never because of a class mismatch.
   */
  @NonNull
  public final View v111;

  @NonNull
  public final View view;

  /**
   * Private constructor that receives views bind has already resolved. Its parameter order must
   * match the argument order of the call at the end of bind exactly. Many neighbours share a type,
   * such as long runs of TextView, so a swapped pair would still compile but would connect the
   * wrong views to the fields.
   */
  private ActivityExpertDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull ConstraintLayout clExpertInfo,
      @NonNull LinearLayout clNormalServiceAudio, @NonNull LinearLayout clNormalServiceOffline,
      @NonNull LinearLayout clNormalServiceVideo, @NonNull LinearLayout clTopContainer,
      @NonNull FlexboxLayout flExpertSkillContainer, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView24, @NonNull ImageView imageView9,
      @NonNull ImageView ivBtnCallSellerPhone, @NonNull ImageView ivDetailBg,
      @NonNull RoundedImageView ivExpertHeadImg, @NonNull ImageView ivIcon1,
      @NonNull RoundedImageView ivSellerImage, @NonNull LinearLayout linearLayout5,
      @NonNull DrawableTextView llBtnGetCoupon, @NonNull LinearLayout llCommentContainer,
      @NonNull LinearLayout llContentTracingPointContainer,
      @NonNull LinearLayout llExpertDetailContainer,
      @NonNull LinearLayout llExpertOfSellerContainer,
      @NonNull LinearLayout llNormalConsultServiceContainer,
      @NonNull LinearLayout llOperationBarContainer,
      @NonNull LinearLayout llSellerDetailContainer,
      @NonNull LinearLayout llSpecialtyConsultServiceContainer, @NonNull LabelsView lvSkills,
      @NonNull NestedScrollView observableScrollView, @NonNull RecyclerView rvExpertComments,
      @NonNull RecyclerView rvExpertTrains, @NonNull RecyclerView rvSellerImages,
      @NonNull RecyclerView rvSpecialtyConsultService, @NonNull StarBar sbExpertScore,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull TextView textView451,
      @NonNull TextView textView46, @NonNull DrawableTextView textView461,
      @NonNull TextView textView47, @NonNull DrawableTextView textView471,
      @NonNull DrawableTextView textView48, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView textView52, @NonNull TextView textView53,
      @NonNull TextView textView55, @NonNull TextView textView59, @NonNull TextView textView60,
      @NonNull TabLayout tlContentTracingPoint, @NonNull TextView tvBtnBookingInformation,
      @NonNull TextView tvBtnBuyNormalServiceAudio,
      @NonNull TextView tvBtnBuyNormalServiceOffline,
      @NonNull TextView tvBtnBuyNormalServiceVideo, @NonNull DrawableTextView tvBtnComment,
      @NonNull TextView tvBtnConsult, @NonNull DrawableTextView tvBtnLove,
      @NonNull DrawableTextView tvBtnMsg, @NonNull TextView tvBtnSeeMoreExpertComment,
      @NonNull DrawableTextView tvBtnToggleView, @NonNull TextView tvExpertConsultMessage,
      @NonNull TextView tvExpertConsultNum, @NonNull TextView tvExpertConsultingStyle,
      @NonNull TextView tvExpertDesc, @NonNull TextView tvExpertEdu,
      @NonNull TextView tvExpertJobAge, @NonNull DrawableTextView tvExpertLocation,
      @NonNull TextView tvExpertName, @NonNull TextView tvExpertProfessionalProfile,
      @NonNull TextView tvExpertProfile, @NonNull TextView tvExpertScore,
      @NonNull TextView tvExpertTechnicalName, @NonNull TextView tvExpertTimeTotal,
      @NonNull DrawableTextView tvExpertTrainTitle, @NonNull TextView tvNormalServiceAudio,
      @NonNull TextView tvNormalServiceOffline, @NonNull TextView tvNormalServiceVideo,
      @NonNull TextView tvSellerFullDepartmentName, @NonNull TextView tvSellerLevel,
      @NonNull DrawableTextView tvSellerPhone, @NonNull DrawableTextView tvSellerTitleAddress,
      @NonNull TextView tvSellerTitleName, @NonNull View v111, @NonNull View view) {
    // These are plain assignments with no checks. Null safety rests entirely on bind having
    // rejected every missing view before this constructor could run.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.clExpertInfo = clExpertInfo;
    this.clNormalServiceAudio = clNormalServiceAudio;
    this.clNormalServiceOffline = clNormalServiceOffline;
    this.clNormalServiceVideo = clNormalServiceVideo;
    this.clTopContainer = clTopContainer;
    this.flExpertSkillContainer = flExpertSkillContainer;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView24 = imageView24;
    this.imageView9 = imageView9;
    this.ivBtnCallSellerPhone = ivBtnCallSellerPhone;
    this.ivDetailBg = ivDetailBg;
    this.ivExpertHeadImg = ivExpertHeadImg;
    this.ivIcon1 = ivIcon1;
    this.ivSellerImage = ivSellerImage;
    this.linearLayout5 = linearLayout5;
    this.llBtnGetCoupon = llBtnGetCoupon;
    this.llCommentContainer = llCommentContainer;
    this.llContentTracingPointContainer = llContentTracingPointContainer;
    this.llExpertDetailContainer = llExpertDetailContainer;
    this.llExpertOfSellerContainer = llExpertOfSellerContainer;
    this.llNormalConsultServiceContainer = llNormalConsultServiceContainer;
    this.llOperationBarContainer = llOperationBarContainer;
    this.llSellerDetailContainer = llSellerDetailContainer;
    this.llSpecialtyConsultServiceContainer = llSpecialtyConsultServiceContainer;
    this.lvSkills = lvSkills;
    this.observableScrollView = observableScrollView;
    this.rvExpertComments = rvExpertComments;
    this.rvExpertTrains = rvExpertTrains;
    this.rvSellerImages = rvSellerImages;
    this.rvSpecialtyConsultService = rvSpecialtyConsultService;
    this.sbExpertScore = sbExpertScore;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView451 = textView451;
    this.textView46 = textView46;
    this.textView461 = textView461;
    this.textView47 = textView47;
    this.textView471 = textView471;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView55 = textView55;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.tlContentTracingPoint = tlContentTracingPoint;
    this.tvBtnBookingInformation = tvBtnBookingInformation;
    this.tvBtnBuyNormalServiceAudio = tvBtnBuyNormalServiceAudio;
    this.tvBtnBuyNormalServiceOffline = tvBtnBuyNormalServiceOffline;
    this.tvBtnBuyNormalServiceVideo = tvBtnBuyNormalServiceVideo;
    this.tvBtnComment = tvBtnComment;
    this.tvBtnConsult = tvBtnConsult;
    this.tvBtnLove = tvBtnLove;
    this.tvBtnMsg = tvBtnMsg;
    this.tvBtnSeeMoreExpertComment = tvBtnSeeMoreExpertComment;
    this.tvBtnToggleView = tvBtnToggleView;
    this.tvExpertConsultMessage = tvExpertConsultMessage;
    this.tvExpertConsultNum = tvExpertConsultNum;
    this.tvExpertConsultingStyle = tvExpertConsultingStyle;
    this.tvExpertDesc = tvExpertDesc;
    this.tvExpertEdu = tvExpertEdu;
    this.tvExpertJobAge = tvExpertJobAge;
    this.tvExpertLocation = tvExpertLocation;
    this.tvExpertName = tvExpertName;
    this.tvExpertProfessionalProfile = tvExpertProfessionalProfile;
    this.tvExpertProfile = tvExpertProfile;
    this.tvExpertScore = tvExpertScore;
    this.tvExpertTechnicalName = tvExpertTechnicalName;
    this.tvExpertTimeTotal = tvExpertTimeTotal;
    this.tvExpertTrainTitle = tvExpertTrainTitle;
    this.tvNormalServiceAudio = tvNormalServiceAudio;
    this.tvNormalServiceOffline = tvNormalServiceOffline;
    this.tvNormalServiceVideo = tvNormalServiceVideo;
    this.tvSellerFullDepartmentName = tvSellerFullDepartmentName;
    this.tvSellerLevel = tvSellerLevel;
    this.tvSellerPhone = tvSellerPhone;
    this.tvSellerTitleAddress = tvSellerTitleAddress;
    this.tvSellerTitleName = tvSellerTitleName;
    this.v111 = v111;
    this.view = view;
  }

  /**
   * Overrides the ViewBinding method and narrows its return type to ConstraintLayout, so callers
   * get the concrete layout class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the layout_ attributes on the root element into LayoutParams; that is left to whichever
   * container later receives the view.
   */
  @NonNull
  public static ActivityExpertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind needs
    // the root. Passing a non-null parent still lets the inflater build LayoutParams that suit
    // that parent's type; the actual attachment is done by addView below.
    View root = inflater.inflate(R.layout.activity_expert_details, parent, false);
    if (attachToParent) {
      // Choosing attachToParent as true requires a non-null parent. The view is added with the
      // LayoutParams created during inflation.
      parent.addView(root);
    }
    // Whether or not the view was attached, the same root is passed to bind. Any exception bind
    // throws for a missing view reaches the caller of inflate unchanged.
    return bind(root);
  }

  /**
   * Works on any view tree that has already been inflated, not only one produced by inflate.
   * rootView must be a ConstraintLayout that contains every ID listed below somewhere beneath it.
   * Each call builds a new instance; nothing is cached.
   */
  @NonNull
  public static ActivityExpertDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it survives a break. When the error message
    // is built, it still holds the ID whose lookup failed.
    int id;
    // This labeled block works as a forward jump: any break missingId skips the remaining lookups
    // and the constructor call and lands on the error path after the block. The label and the
    // String variable of the same name later on live in separate Java namespaces, so they do not
    // clash.
    missingId: {
      // Setting id before each lookup is what keeps the error message accurate. Lookups run in
      // this fixed order and only the first missing ID is reported. For example, if both
      // tvExpertName and view were absent, only tvExpertName would be named.
      id = R.id.actionBar;
      // findChildViewById searches beneath each direct child of rootView and returns null when
      // rootView is not a ViewGroup; it never matches rootView itself. Assigning the result to an
      // ActionBar variable casts it. So a view with this ID but another class throws
      // ClassCastException instead of taking the break.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.clExpertInfo;
      ConstraintLayout clExpertInfo = ViewBindings.findChildViewById(rootView, id);
      if (clExpertInfo == null) {
        break missingId;
      }

      id = R.id.clNormalServiceAudio;
      LinearLayout clNormalServiceAudio = ViewBindings.findChildViewById(rootView, id);
      if (clNormalServiceAudio == null) {
        break missingId;
      }

      id = R.id.clNormalServiceOffline;
      LinearLayout clNormalServiceOffline = ViewBindings.findChildViewById(rootView, id);
      if (clNormalServiceOffline == null) {
        break missingId;
      }

      id = R.id.clNormalServiceVideo;
      LinearLayout clNormalServiceVideo = ViewBindings.findChildViewById(rootView, id);
      if (clNormalServiceVideo == null) {
        break missingId;
      }

      // This ID constant is written in snake_case while the field is camelCase. The lookup depends
      // only on the R constant, so the field name can stay the same while the constant follows the
      // layout.
      id = R.id.cl_top_container;
      LinearLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // How deep a view is nested does not matter, because each child's findViewById searches its
      // whole subtree. For example, the skill container is found even if it sits several levels
      // below the root.
      id = R.id.flExpertSkillContainer;
      FlexboxLayout flExpertSkillContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExpertSkillContainer == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivBtnCallSellerPhone;
      ImageView ivBtnCallSellerPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCallSellerPhone == null) {
        break missingId;
      }

      id = R.id.ivDetailBg;
      ImageView ivDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBg == null) {
        break missingId;
      }

      id = R.id.ivExpertHeadImg;
      RoundedImageView ivExpertHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertHeadImg == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivSellerImage;
      RoundedImageView ivSellerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSellerImage == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llBtnGetCoupon;
      // The cast to DrawableTextView requires the element with this ID to be that class or a
      // subclass of it. Otherwise bind throws before any later lookup runs.
      DrawableTextView llBtnGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGetCoupon == null) {
        break missingId;
      }

      id = R.id.llCommentContainer;
      LinearLayout llCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContainer == null) {
        break missingId;
      }

      id = R.id.llContentTracingPointContainer;
      LinearLayout llContentTracingPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentTracingPointContainer == null) {
        break missingId;
      }

      id = R.id.llExpertDetailContainer;
      LinearLayout llExpertDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExpertDetailContainer == null) {
        break missingId;
      }

      id = R.id.llExpertOfSellerContainer;
      LinearLayout llExpertOfSellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExpertOfSellerContainer == null) {
        break missingId;
      }

      id = R.id.llNormalConsultServiceContainer;
      LinearLayout llNormalConsultServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNormalConsultServiceContainer == null) {
        break missingId;
      }

      id = R.id.llOperationBarContainer;
      LinearLayout llOperationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOperationBarContainer == null) {
        break missingId;
      }

      id = R.id.llSellerDetailContainer;
      LinearLayout llSellerDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSellerDetailContainer == null) {
        break missingId;
      }

      id = R.id.llSpecialtyConsultServiceContainer;
      LinearLayout llSpecialtyConsultServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialtyConsultServiceContainer == null) {
        break missingId;
      }

      id = R.id.lvSkills;
      LabelsView lvSkills = ViewBindings.findChildViewById(rootView, id);
      if (lvSkills == null) {
        break missingId;
      }

      // The scroll view is found like any other view. Its content is made of its own descendants,
      // so the later lookups still reach views nested inside it.
      id = R.id.observableScrollView;
      NestedScrollView observableScrollView = ViewBindings.findChildViewById(rootView, id);
      if (observableScrollView == null) {
        break missingId;
      }

      id = R.id.rvExpertComments;
      RecyclerView rvExpertComments = ViewBindings.findChildViewById(rootView, id);
      if (rvExpertComments == null) {
        break missingId;
      }

      id = R.id.rvExpertTrains;
      RecyclerView rvExpertTrains = ViewBindings.findChildViewById(rootView, id);
      if (rvExpertTrains == null) {
        break missingId;
      }

      id = R.id.rvSellerImages;
      RecyclerView rvSellerImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSellerImages == null) {
        break missingId;
      }

      id = R.id.rvSpecialtyConsultService;
      RecyclerView rvSpecialtyConsultService = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialtyConsultService == null) {
        break missingId;
      }

      // A StarBar lookup follows the same rule as the rest: null takes the break, and a wrong
      // class fails at the cast.
      id = R.id.sbExpertScore;
      StarBar sbExpertScore = ViewBindings.findChildViewById(rootView, id);
      if (sbExpertScore == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView451 = ViewBindings.findChildViewById(rootView, id);
      if (textView451 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView46;
      DrawableTextView textView461 = ViewBindings.findChildViewById(rootView, id);
      if (textView461 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView47;
      DrawableTextView textView471 = ViewBindings.findChildViewById(rootView, id);
      if (textView471 == null) {
        break missingId;
      }

      id = R.id.textView48;
      DrawableTextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      // The cast to TabLayout fixes the class of this element. The tracing-point container found
      // earlier is looked up independently, and this lookup does not depend on it.
      id = R.id.tlContentTracingPoint;
      TabLayout tlContentTracingPoint = ViewBindings.findChildViewById(rootView, id);
      if (tlContentTracingPoint == null) {
        break missingId;
      }

      id = R.id.tvBtnBookingInformation;
      TextView tvBtnBookingInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBookingInformation == null) {
        break missingId;
      }

      id = R.id.tvBtnBuyNormalServiceAudio;
      TextView tvBtnBuyNormalServiceAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuyNormalServiceAudio == null) {
        break missingId;
      }

      id = R.id.tvBtnBuyNormalServiceOffline;
      TextView tvBtnBuyNormalServiceOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuyNormalServiceOffline == null) {
        break missingId;
      }

      id = R.id.tvBtnBuyNormalServiceVideo;
      TextView tvBtnBuyNormalServiceVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuyNormalServiceVideo == null) {
        break missingId;
      }

      id = R.id.tvBtnComment;
      DrawableTextView tvBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnComment == null) {
        break missingId;
      }

      id = R.id.tvBtnConsult;
      TextView tvBtnConsult = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConsult == null) {
        break missingId;
      }

      id = R.id.tvBtnLove;
      DrawableTextView tvBtnLove = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLove == null) {
        break missingId;
      }

      id = R.id.tvBtnMsg;
      DrawableTextView tvBtnMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMsg == null) {
        break missingId;
      }

      id = R.id.tvBtnSeeMoreExpertComment;
      TextView tvBtnSeeMoreExpertComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSeeMoreExpertComment == null) {
        break missingId;
      }

      id = R.id.tvBtnToggleView;
      DrawableTextView tvBtnToggleView = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnToggleView == null) {
        break missingId;
      }

      id = R.id.tvExpertConsultMessage;
      TextView tvExpertConsultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertConsultMessage == null) {
        break missingId;
      }

      id = R.id.tvExpertConsultNum;
      TextView tvExpertConsultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertConsultNum == null) {
        break missingId;
      }

      id = R.id.tvExpertConsultingStyle;
      TextView tvExpertConsultingStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertConsultingStyle == null) {
        break missingId;
      }

      id = R.id.tvExpertDesc;
      TextView tvExpertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertDesc == null) {
        break missingId;
      }

      id = R.id.tvExpertEdu;
      TextView tvExpertEdu = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertEdu == null) {
        break missingId;
      }

      id = R.id.tvExpertJobAge;
      TextView tvExpertJobAge = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertJobAge == null) {
        break missingId;
      }

      id = R.id.tvExpertLocation;
      DrawableTextView tvExpertLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertLocation == null) {
        break missingId;
      }

      id = R.id.tvExpertName;
      TextView tvExpertName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertName == null) {
        break missingId;
      }

      id = R.id.tvExpertProfessionalProfile;
      TextView tvExpertProfessionalProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertProfessionalProfile == null) {
        break missingId;
      }

      id = R.id.tvExpertProfile;
      TextView tvExpertProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertProfile == null) {
        break missingId;
      }

      id = R.id.tvExpertScore;
      TextView tvExpertScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertScore == null) {
        break missingId;
      }

      id = R.id.tvExpertTechnicalName;
      TextView tvExpertTechnicalName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertTechnicalName == null) {
        break missingId;
      }

      id = R.id.tvExpertTimeTotal;
      TextView tvExpertTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertTimeTotal == null) {
        break missingId;
      }

      id = R.id.tvExpertTrainTitle;
      DrawableTextView tvExpertTrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertTrainTitle == null) {
        break missingId;
      }

      id = R.id.tvNormalServiceAudio;
      TextView tvNormalServiceAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalServiceAudio == null) {
        break missingId;
      }

      id = R.id.tvNormalServiceOffline;
      TextView tvNormalServiceOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalServiceOffline == null) {
        break missingId;
      }

      id = R.id.tvNormalServiceVideo;
      TextView tvNormalServiceVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalServiceVideo == null) {
        break missingId;
      }

      id = R.id.tvSellerFullDepartmentName;
      TextView tvSellerFullDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerFullDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvSellerLevel;
      TextView tvSellerLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerLevel == null) {
        break missingId;
      }

      id = R.id.tvSellerPhone;
      DrawableTextView tvSellerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerPhone == null) {
        break missingId;
      }

      id = R.id.tvSellerTitleAddress;
      DrawableTextView tvSellerTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerTitleAddress == null) {
        break missingId;
      }

      id = R.id.tvSellerTitleName;
      TextView tvSellerTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerTitleName == null) {
        break missingId;
      }

      // With the target type plain View, only the null check can send this lookup to the error
      // path.
      id = R.id.v111;
      View v111 = ViewBindings.findChildViewById(rootView, id);
      if (v111 == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past its check means every listed ID was found
      // with a compatible class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup has passed, so a root of
      // another class throws ClassCastException here rather than the missing-ID error. The
      // arguments must follow the constructor's parameter order one for one.
      return new ActivityExpertDetailsBinding((ConstraintLayout) rootView, actionBar, clExpertInfo,
          clNormalServiceAudio, clNormalServiceOffline, clNormalServiceVideo, clTopContainer,
          flExpertSkillContainer, imageView10, imageView11, imageView24, imageView9,
          ivBtnCallSellerPhone, ivDetailBg, ivExpertHeadImg, ivIcon1, ivSellerImage, linearLayout5,
          llBtnGetCoupon, llCommentContainer, llContentTracingPointContainer,
          llExpertDetailContainer, llExpertOfSellerContainer, llNormalConsultServiceContainer,
          llOperationBarContainer, llSellerDetailContainer, llSpecialtyConsultServiceContainer,
          lvSkills, observableScrollView, rvExpertComments, rvExpertTrains, rvSellerImages,
          rvSpecialtyConsultService, sbExpertScore, textView44, textView45, textView451, textView46,
          textView461, textView47, textView471, textView48, textView49, textView50, textView52,
          textView53, textView55, textView59, textView60, tlContentTracingPoint,
          tvBtnBookingInformation, tvBtnBuyNormalServiceAudio, tvBtnBuyNormalServiceOffline,
          tvBtnBuyNormalServiceVideo, tvBtnComment, tvBtnConsult, tvBtnLove, tvBtnMsg,
          tvBtnSeeMoreExpertComment, tvBtnToggleView, tvExpertConsultMessage, tvExpertConsultNum,
          tvExpertConsultingStyle, tvExpertDesc, tvExpertEdu, tvExpertJobAge, tvExpertLocation,
          tvExpertName, tvExpertProfessionalProfile, tvExpertProfile, tvExpertScore,
          tvExpertTechnicalName, tvExpertTimeTotal, tvExpertTrainTitle, tvNormalServiceAudio,
          tvNormalServiceOffline, tvNormalServiceVideo, tvSellerFullDepartmentName, tvSellerLevel,
          tvSellerPhone, tvSellerTitleAddress, tvSellerTitleName, v111, view);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // string, for example one ending in :id/tvExpertName, so the message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown on purpose. Callers of bind or
    // either inflate overload see this type when a required view is missing, and a handler for
    // other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

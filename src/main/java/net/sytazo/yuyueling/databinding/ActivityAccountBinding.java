/*
 * Binds the activity_account layout to typed fields: an action bar, two cash containers, account
 * and cash text views, entry rows and a divider line. The inflate overloads build the view tree
 * and pass its root to bind, which looks up each child by id and fills the fields through the
 * private constructor. A binding is built only when every view is found; otherwise bind throws, so
 * callers never get a partly filled object.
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

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBar actionBar;

    @NonNull
    public final LinearLayout llCashContainer;

    @NonNull
    public final LinearLayout llCashTokenContainer;

    @NonNull
    public final TextView tvAccountCode;

    @NonNull
    public final TextView tvAccountStatus;

    @NonNull
    public final TextView tvBtnRechargeToken;

    @NonNull
    public final TextView tvBtnWithdraw;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvCashToken;

    @NonNull
    public final TextView tvEntryBankCard;

    @NonNull
    public final TextView tvEntryIdVerified;

    @NonNull
    public final TextView tvEntryPin;

    /**
     * Typed as plain View, so a view of any type with id vLine passes the lookup.
     */
    @NonNull
    public final View vLine;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar, @NonNull LinearLayout llCashContainer, @NonNull LinearLayout llCashTokenContainer, @NonNull TextView tvAccountCode, @NonNull TextView tvAccountStatus, @NonNull TextView tvBtnRechargeToken, @NonNull TextView tvBtnWithdraw, @NonNull TextView tvCash, @NonNull TextView tvCashToken, @NonNull TextView tvEntryBankCard, @NonNull TextView tvEntryIdVerified, @NonNull TextView tvEntryPin, @NonNull View vLine) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.llCashContainer = llCashContainer;
        this.llCashTokenContainer = llCashTokenContainer;
        this.tvAccountCode = tvAccountCode;
        this.tvAccountStatus = tvAccountStatus;
        this.tvBtnRechargeToken = tvBtnRechargeToken;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.tvCash = tvCash;
        this.tvCashToken = tvCashToken;
        this.tvEntryBankCard = tvEntryBankCard;
        this.tvEntryIdVerified = tvEntryIdVerified;
        this.tvEntryPin = tvEntryPin;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root is created without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards, so parent still
        // supplies layout params; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it is a LinearLayout root that contains
     * all thirteen child ids.
     */
    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before its lookup, so breaking out leaves id at the first
        // missing view; e.g. a layout lacking tvEntryPin passes eleven checks and reports
        // tvEntryPin.
        missingId:
        {
            id = R.id.actionBar;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.llCashContainer;
            LinearLayout llCashContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCashContainer == null) {
                break missingId;
            }

            id = R.id.llCashTokenContainer;
            LinearLayout llCashTokenContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCashTokenContainer == null) {
                break missingId;
            }

            id = R.id.tvAccountCode;
            TextView tvAccountCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountCode == null) {
                break missingId;
            }

            id = R.id.tvAccountStatus;
            TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountStatus == null) {
                break missingId;
            }

            id = R.id.tvBtnRechargeToken;
            TextView tvBtnRechargeToken = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnRechargeToken == null) {
                break missingId;
            }

            id = R.id.tvBtnWithdraw;
            TextView tvBtnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnWithdraw == null) {
                break missingId;
            }

            id = R.id.tvCash;
            TextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }

            id = R.id.tvCashToken;
            TextView tvCashToken = ViewBindings.findChildViewById(rootView, id);
            if (tvCashToken == null) {
                break missingId;
            }

            id = R.id.tvEntryBankCard;
            TextView tvEntryBankCard = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryBankCard == null) {
                break missingId;
            }

            id = R.id.tvEntryIdVerified;
            TextView tvEntryIdVerified = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryIdVerified == null) {
                break missingId;
            }

            id = R.id.tvEntryPin;
            TextView tvEntryPin = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryPin == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityAccountBinding((LinearLayout) rootView, actionBar, llCashContainer, llCashTokenContainer, tvAccountCode, tvAccountStatus, tvBtnRechargeToken, tvBtnWithdraw, tvCash, tvCashToken, tvEntryBankCard, tvEntryIdVerified, tvEntryPin, vLine);
        }
        // getResourceName returns the full package:type/entry form, e.g.
        // net.sytazo.yuyueling:id/tvCash.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so bind stops at the first absent
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

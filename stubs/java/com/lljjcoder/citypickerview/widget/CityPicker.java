/*
 * Stand-in for CityPickerView (com.lljjcoder.citypickerview, not served by any registry): a
 * bottom popup with three wheels (province, city, district) and cancel / confirm. The regions are
 * the app's asset "pca-code.json": [{code, name, children: [{code, name, children: [{code, name}]}]}].
 * Confirm reports (province, city, district, district code).
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Builder config;
    private final Context context;
    private JSONArray provinces = new JSONArray();
    private PopupWindow popup;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.config = builder;
        this.context = builder.context;
        try (InputStream in = context.getAssets().open("pca-code.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            provinces = new JSONArray();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return popup != null && popup.isShowing();
    }

    public void hide() {
        if (isShow()) {
            popup.dismiss();
        }
    }

    public void show() {
        if (popup == null) {
            popup = new PopupWindow(buildView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        if (anchor != null) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    private View buildView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundPop);
        root.setOnClickListener(v -> cancel());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = barText("取消", config.cancelTextColor);
        cancel.setOnClickListener(v -> cancel());
        TextView title = barText(config.title, config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText("确定", config.confirmTextColor);
        confirm.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(config.provinceCyclic);
        cityPicker = wheel(config.cityCyclic);
        districtPicker = wheel(config.districtCyclic);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (config.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        panel.addView(wheels);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        provincePicker.setOnValueChangedListener((p, oldVal, newVal) -> fillCities(null, null));
        cityPicker.setOnValueChangedListener((p, oldVal, newVal) -> fillDistricts(null));
        fillWheel(provincePicker, provinces, config.defaultProvince);
        fillCities(config.defaultCity, config.defaultDistrict);
        return root;
    }

    private TextView barText(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        // NumberPicker gained setTextColor and setTextSize only in Android 10, so on older devices
        // the builder's textSize and textColor have no effect in this stub, unlike the library,
        // whose own wheel views take them on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(config.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private void fillCities(String city, String district) {
        fillWheel(cityPicker, children(provinces, provincePicker), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        fillWheel(districtPicker, children(children(provinces, provincePicker), cityPicker), district);
    }

    /** Puts the names of the regions into the wheel and selects the one named preferred, if any. */
    private static void fillWheel(NumberPicker picker, JSONArray regions, String preferred) {
        int n = regions.length();
        String[] names = new String[Math.max(1, n)];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < n; i++) {
            names[i] = regions.optJSONObject(i).optString("name");
            if (names[i].equals(preferred)) {
                selected = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
    }

    private static JSONArray children(JSONArray regions, NumberPicker picker) {
        JSONObject region = regions.optJSONObject(picker.getValue());
        JSONArray children = region == null ? null : region.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    private void confirm() {
        JSONObject province = provinces.optJSONObject(provincePicker.getValue());
        JSONArray cities = children(provinces, provincePicker);
        JSONObject city = cities.optJSONObject(cityPicker.getValue());
        JSONObject district = config.onlyShowProvinceAndCity ? null
                : children(cities, cityPicker).optJSONObject(districtPicker.getValue());
        hide();
        if (listener != null && province != null) {
            String code = district != null ? district.optString("code")
                    : city != null ? city.optString("code") : province.optString("code");
            listener.onSelected(province.optString("name"),
                    city == null ? "" : city.optString("name"),
                    district == null ? "" : district.optString("name"),
                    code);
        }
    }

    private void cancel() {
        hide();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String defaultProvince;
        private String defaultCity;
        private String defaultDistrict;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        /**
         * visibleItems and itemPadding are stored but never read in this stub, so the wheels keep
         * NumberPicker's own row count and spacing, unlike the library, which applies both to its
         * wheels.
         */
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** The colour that covers the screen behind the popup. */
        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province selected when the picker opens, if it exists. */
        public Builder province(String province) {
            this.defaultProvince = province;
            return this;
        }

        public Builder city(String city) {
            this.defaultCity = city;
            return this;
        }

        public Builder district(String district) {
            this.defaultDistrict = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}

/*
 * Stand-in for the multistage picker library (io.zhanjiashu.library, not served by any registry;
 * the project holds its provider/MultistagePickerDataProvider): a bottom dialog that picks one
 * option per stage (e.g. province, city, town). A tab row shows each stage's choice; the list
 * shows the options of the current stage, asked from the data provider with the choices of the
 * stages above. When every stage is chosen the result (stage key -> option) is reported.
 */
package io.zhanjiashu.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.zhanjiashu.library.internal.PickerConfigInterface;
import io.zhanjiashu.library.internal.PickerDialogInterface;
import io.zhanjiashu.library.provider.MultistagePickerDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultistagePickerDialog extends Dialog implements PickerDialogInterface, PickerConfigInterface {

    public interface OnPickCompletedListener {
        void onPickCompleted(Map<String, String> result);
    }

    private final MultistagePickerDataProvider dataProvider;
    private final LinkedHashMap<String, String> selected = new LinkedHashMap<>();
    private final List<String> options = new ArrayList<>();
    private final TextView titleView;
    private final TextView confirmButton;
    private final LinearLayout tabs;
    private final ArrayAdapter<String> adapter;
    private Map<String, String> preselected = new HashMap<>();
    private OnPickCompletedListener listener;
    private boolean confirmShown;
    private int stage;

    public MultistagePickerDialog(Context context, MultistagePickerDataProvider dataProvider) {
        super(context);
        this.dataProvider = dataProvider;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        titleView = text(context, "", 17);
        head.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        confirmButton = text(context, "确定", 16);
        confirmButton.setTextColor(Color.parseColor("#1E88E5"));
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(v -> {
            if (isComplete()) {
                complete();
            }
        });
        head.addView(confirmButton);
        root.addView(head);

        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        tabScroll.addView(tabs);
        root.addView(tabScroll);

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(options.get(position)));
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnPickCompletedListener(OnPickCompletedListener listener) {
        this.listener = listener;
    }

    /** Options (stage key -> option) chosen when the dialog opens, as far as they exist. */
    public void setPreselectedOptions(Map<String, String> options) {
        this.preselected = options == null ? new HashMap<>() : new HashMap<>(options);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void showConfirmButton(boolean shown) {
        confirmShown = shown;
        confirmButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        selected.clear();
        stage = 0;
        List<String> keys = dataProvider.stageKeys();
        for (String key : keys) {
            String option = preselected.get(key);
            if (option == null || !stageOptions(key).contains(option)) {
                break;
            }
            selected.put(key, option);
            stage++;
        }
        if (stage >= keys.size()) {
            stage = keys.size() - 1;
        }
        refresh();
        super.show();
    }

    private List<String> stageOptions(String key) {
        List<String> data = dataProvider.stageData(key, new HashMap<>(selected));
        return data == null ? new ArrayList<>() : data;
    }

    private void choose(String option) {
        List<String> keys = dataProvider.stageKeys();
        String key = keys.get(stage);
        // Choosing at one stage drops the choices of the stages below it.
        for (int i = keys.size() - 1; i >= stage; i--) {
            selected.remove(keys.get(i));
        }
        selected.put(key, option);
        if (stage < keys.size() - 1) {
            stage++;
            refresh();
        } else {
            refresh();
            if (!confirmShown) {
                complete();
            }
        }
    }

    private boolean isComplete() {
        return selected.size() == dataProvider.stageKeys().size();
    }

    private void complete() {
        LinkedHashMap<String, String> result = new LinkedHashMap<>(selected);
        dismiss();
        if (listener != null) {
            listener.onPickCompleted(result);
        }
    }

    private void refresh() {
        List<String> keys = dataProvider.stageKeys();
        tabs.removeAllViews();
        for (int i = 0; i < keys.size() && i <= stage; i++) {
            final int index = i;
            String key = keys.get(i);
            String label = selected.containsKey(key) ? selected.get(key) : dataProvider.stageTabText(key);
            TextView tab = text(getContext(), label, 15);
            tab.setTextColor(i == stage ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            tab.setOnClickListener(v -> {
                stage = index;
                refresh();
            });
            tabs.addView(tab);
        }
        options.clear();
        if (!keys.isEmpty()) {
            options.addAll(stageOptions(keys.get(stage)));
        }
        adapter.notifyDataSetChanged();
        confirmButton.setEnabled(isComplete());
    }

    private static TextView text(Context context, String value, int sp) {
        TextView tv = new TextView(context);
        tv.setText(value);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}

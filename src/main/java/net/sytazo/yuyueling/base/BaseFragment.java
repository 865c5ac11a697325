/*
 * Base fragment that builds its view from the layout id given to the constructor. onCreateView
 * then runs refresh-layout wiring and the subclass's initView, then initEvent, then initData. It
 * registers on the app bus when the class carries EventBusRegister and unregisters in
 * onDestroyView. onViewCreated adds status-bar padding. All launches go through
 * App.injectLoginIntent, and helpers handle refresh state, broadcasts, Intent extras and browser
 * pages.
 */
package net.sytazo.yuyueling.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EventBusMessage;
import net.sytazo.yuyueling.EventBusRegister;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.SessionActivity;
import net.sytazo.yuyueling.activity.base.BrowserActivity;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.common.IAction1;
import net.sytazo.yuyueling.util.RouterUtil;

/**
 * Fragment 基类
 */

public abstract class BaseFragment extends Fragment implements IViewPage {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    public final String TAG = getClass().getName();
    private String filtrates;
    private View _view;
    private int page;
    private ViewGroup _container;
    private String title;
    private int type;
    private RefreshLayout refreshLayout;
    /**
     * False for every constructor except the two-argument one; when false, onViewCreated pads the
     * top for the status bar.
     */
    private final Boolean contentNoPadding;
    private IAction1<View> onViewCreatedListener;

    public BaseFragment(
            @LayoutRes int contentLayoutId,
            int type,
            String title,
            int page,
            String fil
    ) {
        super(contentLayoutId);
        // This constructor also stores the type, title, page and filter values in their fields.
        contentNoPadding = false;
        this.type = type;
        this.title = title;
        this.page = page;
        this.filtrates = fil;
    }
    public BaseFragment(@LayoutRes int contentLayoutId, Boolean contentNoPadding) {
        super(contentLayoutId);
        this.contentNoPadding = contentNoPadding;
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        this(contentLayoutId, false);
    }

    public static String getParamByUrl(String url, String param) {
        // The trailing "&" means a miss returns the input with "&" appended, not the input
        // unchanged. Example: "a?uid=5&id=7" with "id" yields "7"; the value stops at the first
        // character outside word characters, '%', '.' and '-'.
        url += "&";
        // param goes into the regex unescaped, so regex characters in it take effect. The name
        // must follow the start, '?', '&' or '#', so "id" does not match inside "uid=5".
        Pattern pattern = Pattern.compile("(?:^|[?&#])" + param + "=([\\w%.-]*)(?:&)?");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            if (matcher.groupCount() < 1) {
                return url;
            }
            return matcher.group(1);
        }
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _container = container;
        // _view must be set before _initView, because the findViewById override searches _view.
        _view = super.onCreateView(inflater, container, savedInstanceState);
        _initView();
        initEvent();
        initData();

        // 判断是否需要订阅消息总线
        if (isCanRegisterBus()) {
            // The same annotation check runs in onDestroyView, so registration and unregistration
            // stay paired.
            App.get().getBus().register(this);
        }

        return _view;
    }

    private boolean isCanRegisterBus() {
        EventBusRegister register = getClass().getAnnotation(EventBusRegister.class);

        return register != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (isCanRegisterBus()) {
            App.get().getBus().unregister(this);
        }
    }

    /**
     * Like the other two broadcast helpers, this throws IllegalStateException from requireContext
     * when the fragment is not attached.
     */
    public void sendBroads(String jsonData, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("data", jsonData);
        requireContext().sendBroadcast(intent);
    }

    /**
     * 发送广播2
     */
    public void sendBroad2s(String json, String fil, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("data", json);
        intent.putExtra("fil", fil);
        requireContext().sendBroadcast(intent);
    }

    /**
     * 发送广播3
     */
    public void sendBroad3s(String fir, String json, String fil, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("position", fir);
        intent.putExtra("data", json);
        // The filter argument is sent under the key "type", not "fil" as in sendBroad2s.
        intent.putExtra("type", fil);
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 非 OnePlus 且需要内边距时为状态栏留出空间
        if (!Build.MANUFACTURER.equals("OnePlus") && !contentNoPadding) {
            view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }

        // Runs after the padding so the listener sees the final padding.
        if (onViewCreatedListener != null) onViewCreatedListener.invoke(view);
    }

    protected RouterUtil getRouter() {
        // Fails with ClassCastException if the host activity is not a NormalActivity.
        return getNormalActivity().getRouter();
    }

    public void pullLoadMoreFinish() {
        pullLoadMoreFinish(false);
    }

    /**
     * Finishes the load with no delay, sets the no-more-data flag and re-enables auto load-more;
     * it does nothing when the layout has no refreshLayout.
     */
    public void pullLoadMoreFinish(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setNoMoreData(noMoreData);
            refreshLayout.finishLoadMore(0);
            refreshLayout.closeHeaderOrFooter();
        }
    }

    public void dropdownRefreshFinish() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    /**
     * Empty hook, run when the footer triggers a load; subclasses override it and end with
     * pullLoadMoreFinish.
     */
    public void onPullLoadMore() {
    }

    /**
     * Empty hook, run on pull-down refresh; subclasses override it and end with
     * dropdownRefreshFinish.
     */
    public void onDropdownRefresh() {
    }

    /**
     * The refresh layout, header and footer are optional; without a header or footer, content is
     * only locked during that action. The subclass initView runs last, so it can change these
     * settings.
     */
    private void _initView() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        final ClassicsHeader head = (ClassicsHeader) findViewById(R.id.refreshLayoutHeader);
        final ClassicsFooter foot = (ClassicsFooter) findViewById(R.id.refreshLayoutFooter);

        if (head != null && refreshLayout != null) {
            head.setDrawableProgressSize(10);
            refreshLayout.setRefreshHeader(head);
            refreshLayout.setOnRefreshListener(layout -> onDropdownRefresh());
        } else if (refreshLayout != null) refreshLayout.setDisableContentWhenRefresh(true);

        if (foot != null && refreshLayout != null) {
            refreshLayout.setRefreshFooter(foot);
            refreshLayout.setOnLoadMoreListener(layout -> onPullLoadMore());
        } else if (refreshLayout != null) refreshLayout.setDisableContentWhenLoading(true);

        initView();
    }

    public void disableRefreshControl() {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    public void setNoData(boolean noData) {
        if (refreshLayout != null) refreshLayout.setNoMoreData(noData);
    }

    public void dropdownLoad() {
        if (refreshLayout != null) refreshLayout.finishLoadMore(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        return (T) _view.findViewById(id);
    }

    @Override
    public View getView() {
        return _view;
    }

    public ViewGroup getContainer() {
        return _container;
    }

    protected void startChatSessionActivity(String to_token) {
        // Goes through the startActivity(Intent) override, so login handling applies.
        Intent chat = new Intent(getContext(), SessionActivity.class);
        chat.putExtra(AppConstant.Extra_DATA, to_token);
        startActivity(chat);
    }

    @Override
    public String getStringExtra(String key) {
        // Reads the host activity's Intent, not fragment arguments; it returns null when the
        // fragment is detached or the key is absent.
        Activity act = getActivity();
        if (act != null) {
            Intent intent = act.getIntent();
            if (intent != null) {
                return intent.getStringExtra(key);
            }
        }

        return null;
    }

    @Override
    public String getExtraData() {
        return getStringExtra(AppConstant.Extra_DATA);
    }

    @Override
    public <T> Intent getNewIntent(Class<T> cla) {
        return new Intent(getContext(), cla);
    }

    @Override
    public <T> void startActivity(Class<T> cla, IAction1<Intent> inject) {
        Intent intent = getNewIntent(cla);
        if (inject != null) inject.invoke(intent);
        startActivity(intent);
    }

    @Override
    public <T> void startActivity(Class<T> cla) {
        startActivity(cla, null);
    }

    /**
     * 经 App 的登录处理后启动活动
     */
    @Override
    public void startActivity(final Intent intent) {
        // Every startActivity overload here ends in this method; it calls super so the final
        // launch does not recurse back into it.
        App.get().injectLoginIntent(intent, getActivity(), intent1 -> super.startActivity(intent1));
    }

    @Override
    public void startBrowserActivity(String url) {
        // A null or empty address opens nothing.
        if (!TextUtils.isEmpty(url)) {
            startActivity(BrowserActivity.class, intent -> {
                intent.putExtra(AppConstant.Extra_URL, url);
            });
        }
    }

    public void startBrowserActivity(BasicCategoryTypeEnum type) {
        startBrowserActivity(type, null);
    }

    @Override
    public void startBrowserActivity(BasicCategoryTypeEnum type, String id) {
        startActivity(BrowserActivity.class, intent -> {
            // type must not be null; the id goes into the Intent only when it is not empty.
            intent.putExtra(AppConstant.Extra_TYPE, type.toString());
            if (!TextUtils.isEmpty(id)) intent.putExtra(AppConstant.Extra_ID, id);
        });
    }

    protected NormalActivity getNormalActivity() {
        return (NormalActivity) getActivity();
    }

    public void setViewCreatedListener(IAction1<View> listener) {
        this.onViewCreatedListener = listener;
    }

    /**
     * Empty hook for bus messages that subclasses override.
     */
    public void onMessageEvent(EventBusMessage msg) {
    }

    @Override
    public abstract void initEvent();

    @Override
    public abstract void initView();

    @Override
    public abstract void initData();

    /**
     * Treats values as equal when they differ by less than 0.000001 (exclusive); e.g. 0.1 + 0.2
     * against 0.3 differs by about 5.5e-17, so it returns true.
     */
    public boolean equals(double a, double b) {
        double s = a - b;
        return s > -0.000001 && s < 0.000001;
    }
}

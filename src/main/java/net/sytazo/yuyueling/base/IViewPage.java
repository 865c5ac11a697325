/*
 * Contract for a screen: three setup steps that BaseFragment runs in the order initView,
 * initEvent, initData, plus readers for the host Intent's extras and navigation helpers for
 * activities and browser pages by address or category.
 */
package net.sytazo.yuyueling.base;

import android.content.Intent;
import android.view.View;

import java.io.UnsupportedEncodingException;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.common.IAction1;

/**
 * 界面接口
 */

public interface IViewPage {
    void initView();

    void initEvent();

    void initData() throws UnsupportedEncodingException;

    <T extends View> T findViewById(int id);

    String getStringExtra(String key);

    String getExtraData();

    void startBrowserActivity(String url);

    void startBrowserActivity(BasicCategoryTypeEnum type, String id);

    <T> Intent getNewIntent(Class<T> cla);

    <T> void startActivity(Class<T> cla, IAction1<Intent> call);

    <T> void startActivity(Class<T> cla);

    void startActivity(final Intent intent);
}

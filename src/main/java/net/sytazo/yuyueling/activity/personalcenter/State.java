/*
 * Holds process-wide static references to screens and fragments, plus shared lists, records and
 * flags that other classes read and write directly. Each field keeps its value until some code
 * assigns it again. An activity stored here therefore stays reachable until it is cleared, as
 * ShippingActivity does in its onDestroy.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.activity.SettingActivity;
import net.sytazo.common.activity.BrowserActivity;
import net.sytazo.yuyueling.activity.main.ExpertDetailActiviyt;
import net.sytazo.yuyueling.fragment.HomeFragment;
import net.sytazo.yuyueling.MainActivity;
import net.sytazo.yuyueling.activity.main.course.CourseDetailsActivity;
import net.sytazo.yuyueling.activity.main.course.MyFragment;
import net.sytazo.yuyueling.activity.main.questionandanswer.QuestionAndAnswerActivity;
import net.sytazo.yuyueling.activity.personalcenter.entity.Quacert;
import net.sytazo.yuyueling.activity.personalcenter.entity.Zizhi;
import net.sytazo.common.jsBridge.weexInterface;

/**
 * 功能描述：全局变量
 */
public class State {
    public static AddExpertActivity addExpertActivity;
    public static SettingActivity settingActivity;
    /**
     * Set in ShippingActivity.initView and set back to null in its onDestroy, but only while it
     * still refers to that instance.
     */
    public static ShippingActivity shippingActivity;
    public static BrowserActivity browserActivity;
    public static ExpertDetailActiviyt expertDetailActiviyt;
    public static QuestionAndAnswerActivity questionAndAnswerActivity;
    /**
     * These lists and records are created once when the class loads. Every caller shares the same
     * instances, so their contents carry over between screens until something clears them.
     */
    public static List<Zizhi> list = new ArrayList<>();

    public static List<Zizhi> zizhiList = new ArrayList<>();
    public static List<Zizhi> trainList = new ArrayList<>();
    public static List<Quacert> list_result = new ArrayList<>();
    public static Quacert member = new Quacert();
    public static Quacert education = new Quacert();
    public static Quacert card = new Quacert();
    public static Zizhi specialist = new Zizhi();
    public static boolean flsg = false;
    public static boolean s = true;
    public static boolean review;
    public static String code = null;
    public static byte[] img = null;
    public static AdvisoryActivity advisoryActivity = null;
    public static HomeFragment homeFragment;
    public static MyFragment myFragment;
    public static MainActivity mainActivity;
    public static CourseDetailsActivity courseDetailsActivity;
    public static weexInterface w;

    /**
     * Built once during class initialization by joining the mobile base URL, the web-view path and
     * the H5 URL as the query value. Later changes in EnvVariables are not picked up.
     */
    public static String URL = EnvVariables.INSTANCE.getURL_MOBILE() + "/tool/web-view?url=" + EnvVariables.INSTANCE.getURL_H5();
    public static boolean FLAGA = true;

    public static int TYPE_SERVICE = 0;


}

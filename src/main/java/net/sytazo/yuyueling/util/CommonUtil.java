/*
 * Static helpers for checkbox groups keyed by each box's tag, plus an installed-package check,
 * JPEG export to external storage and reflection-based object-to-map conversion. Checkbox methods
 * compare tag.toString() with keys and skip untagged boxes; getMany writes a list that checkMany
 * reads back, because keys are trimmed before matching.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil
{
    /**
     * 取消所有复选框的选项
     *
     * @param checkBoxList
     *            复选框列表
     */
    public static void unCheck(List<CheckBox> checkBoxList)
    {
        for (CheckBox obj : checkBoxList)
        {
            obj.setChecked(false);
        }
    }

    /**
     * 判断微信是否可用
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans installed packages for one fixed package name; true on the first match, false if
        // none match or the list is null.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null) {
            for(int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;

    }


    /**
     * 做互斥处理
     *
     * @param checkBoxList
     *            复选框列表
     * @param key
     *            要选择的复选框KEY值
     */
    public static void checkOne(List<CheckBox> checkBoxList, String key)
    {
        // Clears everything first, then checks every box whose tag equals key; duplicate tags all
        // get checked, and a null or unmatched key leaves none checked.
        unCheck(checkBoxList);
        for (CheckBox obj : checkBoxList)
        {
            if (obj.getTag() == null)
            {
                continue;
            }
            if (obj.getTag().toString().equals(key))
            {
                obj.setChecked(true);
            }
        }
    }

    /**
     * 做多选处理
     *
     * @param checkBoxList
     *            复选框列表
     * @param keys
     *            要多选的KEY值
     *            例如：str_keys=key1,key2,key3
     */
    public static void checkMany(List<CheckBox> checkBoxList, String keys)
    {
        // A null or empty keys string returns before unCheck, so the current selection is kept,
        // not cleared.
        if (keys == null || keys.length() == 0)
        {
            return;
        }
        unCheck(checkBoxList);
        // Splits on bare commas; isContains trims each key, so "a, b" matches tags "a" and "b",
        // but a tag with surrounding spaces never matches.
        String[] keyList = keys.split(",");
        for (CheckBox obj : checkBoxList)
        {
            if (obj.getTag() == null)
            {
                continue;
            }
            if (isContains(keyList, obj.getTag().toString()))
            {
                obj.setChecked(true);
            }
        }
    }

    /**
     * 取得选择了的复选框的Key值(互斥)
     *
     * 例如：value=key1
     */
    public static String getOne(List<CheckBox> checkBoxList)
    {
        // Gives the tag of the first checked, tagged box in list order, or an empty string if none
        // is checked.
        String result = "";

        for (CheckBox obj : checkBoxList)
        {
            if (obj.getTag() == null)
            {
                continue;
            }
            if (obj.isChecked())
            {
                result = obj.getTag().toString();
                break;
            }
        }
        return result;
    }

    /**
     * 取得选择了的复选框的Key值(多选)
     *
     * 例如：value=key1, key2, key3
     */
    public static String getMany(List<CheckBox> checkBoxList)
    {
        StringBuffer result = new StringBuffer();
        for (CheckBox obj : checkBoxList)
        {
            if (obj.getTag() == null)
            {
                continue;
            }
            if (obj.isChecked())
            {
                // Separator goes only between entries: checked tags a and c give "a, c".
                if (result.length() > 0)
                {
                    result.append(", ");
                }
                result.append(obj.getTag().toString());
            }
        }
        return result.toString();
    }

    /**
     * 字符串数组是否包含某个特定字符串
     */
    private static boolean isContains(String[] strArray, String key)
    {
        // A null or empty array or key gives false; null entries are skipped and each entry is
        // trimmed before exact comparison.
        if (strArray == null || strArray.length == 0 || key == null || key.length() == 0)
        {
            return false;
        }
        for (String str : strArray)
        {
            if (str == null)
            {
                continue;
            }
            if (str.trim().equals(key))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "exampleuser";
        // mkdir creates only this last folder, so its parent must already exist.
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess;
            try {
                // Quality 60 on the 0–100 JPEG scale; the finally block closes the stream even if
                // compress throws.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out whenever no IOException occurred, even if compress
            // returned false; the returned value is compress's result.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * obj转map
     */
    public static Map<String,Object> objToMap(Object obj) {
        // Keys are lowercased field names, values are toString() results, and null fields are left
        // out. Fields come subclass first, so on a name clash the superclass value overwrites.
        Map<String,Object> map = new HashMap<>();
        Field[] fields = getAllFields(obj);
        for (int i=0,len=fields.length;i<len;i++) {
            String varName = fields[i].getName().toLowerCase();
            try {
                boolean access = fields[i].isAccessible();
                fields[i].setAccessible(true);
                Object o = fields[i].get(obj);
                if (o != null) {
                    map.put(varName, o.toString());
                }
                fields[i].setAccessible(access);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    public static Field[] getAllFields(Object object){
        Class clazz = object.getClass();
        List<Field> fieldList = new ArrayList<>();
        // Walks up until getSuperclass returns null, collecting every level's declared fields,
        // private and static ones included.
        while (clazz != null){
            fieldList.addAll(new ArrayList<>(Arrays.asList(clazz.getDeclaredFields())));
            clazz = clazz.getSuperclass();
        }
        Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        return fields;
    }


    /**
     * True only for null; an empty string gives false.
     */
    public static boolean isNull(String idCard) {
        return idCard== null;
    }
}

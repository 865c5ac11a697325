/*
 * Wraps runtime permission requests so the user first sees a confirm dialog, then the system
 * prompt, and the result is reduced to a simple granted or denied callback. request builds the
 * PermissionUtils chain and sends its rationale step to showRationaleDialog. Permissions denied
 * forever go to showOpenAppSettingDialog, which opens the app settings page. On an ordinary
 * denial, a snackbar lists the short names of the denied permissions before onDenied runs.
 */
package net.sytazo.common.helper

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.StringUtils
import net.sytazo.common.R
import net.sytazo.common.utils.DialogUtils

object PermissionHelper {

    /**
     * 需要开启权限，先展示一个介绍页，用户同意后再去申请系统权限
     */
    fun request(context: Context, callback: PermissionUtils.SimpleCallback, vararg permissions: String) {
        PermissionUtils.permission(*permissions)
                .rationale { _, shouldRequest -> showRationaleDialog(shouldRequest) }
                .callback(object : PermissionUtils.SingleCallback {
                    override fun callback(isAllGranted: Boolean, granted: List<String>, deniedForever: List<String>, denied: List<String>) {
                        LogUtils.d(isAllGranted, granted, deniedForever,denied)
                        if (isAllGranted) {
                            callback.onGranted()
                        } else {
                            // If any permission is denied forever, only the settings page opens,
                            // and neither onGranted nor onDenied is called.
                            if (deniedForever.isNotEmpty()) {
                                showOpenAppSettingDialog(context)
                                return
                            }
                            // The snackbar appears only when the context resolves to an activity,
                            // but onDenied runs either way.
                            ActivityUtils.getActivityByContext(context)?.run {
                                SnackbarUtils
                                        .with(findViewById(android.R.id.content))
                                        .setMessage("Permission denied: ${permissions2String(denied)}")
                                        .showError(true)
                            }
                            callback.onDenied()
                        }
                    }

                    // 只保留权限名最后一段，例如 android.permission.CAMERA -> CAMERA
                    fun permissions2String(permissions: List<String>): String {
                        if (permissions.isEmpty()) return "[]"
                        val sBuilder = StringBuilder()
                        for (permission in permissions) {
                            // A name with no dot stays whole, because lastIndexOf returns -1 and
                            // substring then starts at 0.
                            val realPermission = permission.substring(permission.lastIndexOf('.') + 1)
                            sBuilder.append(", ").append(realPermission)
                        }
                        // Each entry is prefixed with ", ", so substring(2) drops the leading
                        // separator; for example, CAMERA and RECORD_AUDIO give "[CAMERA,
                        // RECORD_AUDIO]".
                        return "[" + sBuilder.substring(2) + "]"
                    }
                })
                .request()
    }

    fun showRationaleDialog(shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        DialogUtils.confirm(StringUtils.getString(R.string.permission_rationale_message),
                StringUtils.getString(android.R.string.dialog_alert_title),
                StringUtils.getString(android.R.string.ok))
                .then {
                    // again(true) goes on to the system permission prompt, and again(false) ends
                    // the request without it.
                    shouldRequest.again(true)
                }
                .error {
                    shouldRequest.again(false)
                }
    }


    /**
     * 有些权限设置为“不再提醒”，直接跳转到应用设置进行处理
     */
    fun showOpenAppSettingDialog(context: Context) {
        PermissionUtils.launchAppDetailsSettings()
    }

}

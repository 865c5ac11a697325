/*
 * Receives WeChat SDK callbacks. onCreate, onStart, onResume and onNewIntent each pass the current
 * intent to a newly created API object, which calls back onReq or onResp. onResp hands the
 * response to a one-shot static callback registered through setCallback, shows a message for a
 * failed payment, and closes the activity.
 */
package net.sytazo.common.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import net.sytazo.common.core.EnvVariables
import net.sytazo.common.core.IAction1

open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private fun initApi() {
        WXAPIFactory.createWXAPI(this, EnvVariables.getAPP_ID_WX()).handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initApi()
    }

    override fun onStart() {
        super.onStart()
        initApi()
    }

    override fun onResume() {
        super.onResume()
        initApi()
    }

    override fun onResp(baseResp: BaseResp) {
        callback?.let {
            // The callback is cleared before it runs, so a later onResp does not call it a second
            // time. That can happen when the same intent is handled again in onStart or onResume.
            callback = null
            it.invoke(baseResp)
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode != 0) {
                // Only error code -1 shows a message; other non-zero codes pass silently.
                when (baseResp.errCode) {
                    -1 -> ToastUtils.showShort("配置错误")
                    else -> {}
                }
            }
        }
        // Finishes after every response, whether or not a callback was set.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the following initApi reads the new intent rather than the
        // old one.
        setIntent(intent)
        initApi()
    }

    override fun onReq(baseReq: BaseReq) {}

    companion object {
        /**
         * Static: the last callback set wins and is cleared once a response is delivered.
         */
        private var callback: IAction1<in BaseResp>? = null

        @JvmStatic
        fun setCallback(callback: IAction1<in BaseResp>) {
            this.callback = callback
        }
    }
}

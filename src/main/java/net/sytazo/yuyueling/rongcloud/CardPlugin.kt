/*
 * Adds a card button to the chat extension panel, with a selector icon and the title "发送测评". A tap
 * opens QuizSchemeActivity in "select" mode from the current top activity, with request code 704.
 */
package net.sytazo.yuyueling.rongcloud

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils

import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule

import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeActivity

class CardPlugin : IPluginModule {


    override fun obtainDrawable(context: Context): Drawable {
       // The non-null assertion throws if the drawable resource cannot be loaded.
       return ContextCompat.getDrawable(context, R.drawable.selector_ic_chat_plugin_card)!!
    }

    override fun onClick(
        currentFragment: Fragment,
        extension: RongExtension,
        index: Int
    ) {
        // The launch uses the top activity, not currentFragment, so the result with code 704 is
        // delivered to that activity.
        val activity = ActivityUtils.getTopActivity()
        val intent = Intent(activity, QuizSchemeActivity::class.java)
        intent.putExtra("type", "select")
        activity.startActivityForResult(intent, 704)
    }

    override fun obtainTitle(context: Context): String? {
        return "发送测评"
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent
    ) {

    }
}

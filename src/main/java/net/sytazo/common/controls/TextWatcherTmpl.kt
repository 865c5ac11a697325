package net.sytazo.common.controls

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

open class TextWatcherTmpl: TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // Runs once per edit, after it is applied, with the final text and whether it is empty.
        onTextChanged(editable.toString(), TextUtils.isEmpty(editable))
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        //  Nothing to do, subclasses override what they need.
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        //  Nothing to do, subclasses override what they need.
    }

    /**
     * Override this two-argument overload, not the four-argument TextWatcher callback of the same
     * name.
     */
    open fun onTextChanged(text: String, isEmpty: Boolean) {

    }
}

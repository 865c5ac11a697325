/*
 * A compound search box: the constructor inflates the edit_text_search layout into this
 * LinearLayout, init() finds the child views and wires their listeners, and then styled attributes
 * set the hint and show or hide the right button and the location label. Each text edit passes
 * through the TextWatcher, which toggles the clear icon and calls the optional before and after
 * callbacks. isShowClear, written by setClearIconVisible, is the state that tells the touch
 * listener whether a tap near the right edge should empty the field. Callbacks can be assigned
 * through the setters at any time, because each listener reads them only when it fires.
 */
package net.sytazo.common.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TouchUtils

import net.sytazo.common.R
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2

class EditTextSearch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int=0) : LinearLayout(context, attrs, defStyleAttr){

    private var onTextInputChange: IAction2<String, Boolean>? = null
    private var onTextInputBeforeChange: IAction2<String, Boolean>? = null
    private var onRightBtnClick: IAction2<String, View>? = null
    private var onLocationClick: IAction1<View>? = null

    var onSearchClick: IAction1<View>? = null

    private var ivBtnRight: ImageView? = null
    private lateinit var etKeyword: EditText
    private lateinit var llContainer: LinearLayout
    /**
     * Its bounds are set by setCompoundDrawablesWithIntrinsicBounds, and the touch listener uses
     * their width to find the tap zone.
     */
    private var clearDrawable: Drawable? = null
    private var searchDrawable: Drawable? = null
    /**
     * Shown on the right whenever the clear icon is hidden; it stays null unless setVoiceDrawable
     * is called, and then no right icon appears.
     */
    private var voiceDrawable: Drawable? = null
    private var tvBtnFilterLocation: TextView?=null

    val text:String get(){ return etKeyword.text.toString()}

    fun getIvBtnRight(): ImageView? {
        return ivBtnRight
    }

    fun setIvBtnRight(ivBtnRight: ImageView?) {
        this.ivBtnRight = ivBtnRight
    }

    fun getClearDrawable(): Drawable? {
        return clearDrawable
    }

    fun setClearDrawable(clearDrawable: Drawable?) {
        this.clearDrawable = clearDrawable
    }

    fun getSearchDrawable(): Drawable? {
        return searchDrawable
    }

    fun setSearchDrawable(searchDrawable: Drawable?) {
        this.searchDrawable = searchDrawable
    }

    fun getVoiceDrawable(): Drawable? {
        return voiceDrawable
    }

    fun setVoiceDrawable(voiceDrawable: Drawable?) {
        this.voiceDrawable = voiceDrawable
    }

    /**
     * Throws if the layout has no iv_btn_right view, because ivBtnRight is dereferenced with !!.
     */
    fun setRightBtnVisibility(show:Boolean){
      ivBtnRight!!.visibility=if(show) View.VISIBLE else View.GONE;
    }

    fun getOnTextInputChange(): IAction2<String, Boolean>? {
        return onTextInputChange
    }

    fun setOnTextInputChange(onTextInputChange: IAction2<String, Boolean>?) {
        this.onTextInputChange = onTextInputChange
    }

    fun getOnTextInputBeforeChange(): IAction2<String, Boolean>? {
        return onTextInputBeforeChange
    }

    fun setOnTextInputBeforeChange(onTextInputBeforeChange: IAction2<String, Boolean>?) {
        this.onTextInputBeforeChange = onTextInputBeforeChange
    }

    fun getOnRightBtnClick(): IAction2<String, View>? {
        return onRightBtnClick
    }

    fun setOnRightBtnClick(onRightBtnClick: IAction2<String, View>?) {
        this.onRightBtnClick = onRightBtnClick
    }

    fun getOnLocationClick(): IAction1<View>? {
        return onLocationClick
    }

    fun setOnLocationClick(onLocationClick: IAction1<View>?) {
        this.onLocationClick = onLocationClick
    }

    /**
     * Must run after inflation, since each findViewById here looks up a child of the inflated
     * layout; the init block keeps that order.
     */
    private fun init() {
        clearDrawable = resources.getDrawable(R.drawable.sq_ic_remove_circle,context.theme)
        searchDrawable = resources.getDrawable(R.drawable.sq_ic_search,context.theme)

        etKeyword = findViewById(R.id.et_keyword);
        ivBtnRight = findViewById(R.id.iv_btn_right);
        tvBtnFilterLocation= findViewById(R.id.tv_btn_location);
        llContainer = findViewById(R.id.llContainer);

        // event is null for an IME action and carries a key code for a hardware key, so both an
        // IME action and Enter hide the keyboard and consume the event, while other keys fall
        // through.
        etKeyword.setOnEditorActionListener { v, _, event ->
            if (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideSoftInput(v)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Read before the edit is applied, so this reports the old state: typing the first
                // character into an empty field passes true.
                var iSempty = etKeyword.length() == 0;
                if(getOnTextInputBeforeChange() != null){
                    getOnTextInputBeforeChange()!!.invoke(s.toString(), iSempty);
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Read after the edit is applied, so deleting the last character passes true.
                var isempty = etKeyword.length() == 0;
                // The clear icon shows only while focus is inside this control and the field has
                // text.
                setClearIconVisible(hasFocus() && !isempty)
                if(getOnTextInputChange() != null){
                    getOnTextInputChange()!!.invoke(s.toString(), isempty);
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        etKeyword.setOnTouchListener(object : TouchUtils.OnTouchUtilsListener() {
            override fun onStop(view: View, direction: Int, x: Int, y: Int, totalX: Int, totalY: Int, vx: Int, vy: Int, event: MotionEvent): Boolean {
                // Only a finger lift while the clear icon is shown is checked against the icon
                // area; any other stop opens the soft keyboard.
                if (event.action == MotionEvent.ACTION_UP && isShowClear && clearDrawable != null) {
                   val right = view.width - view.paddingRight
                   // Example: a width of 600, paddingRight of 20 and an icon width of 48 give a
                   // tap zone from x 532 to 580.
                   val left = right - clearDrawable!!.bounds.width()
                    // A tap on the clear icon empties the input
                    if (event.x <= right && event.x >= left) {
                        etKeyword.setText("")
                        KeyboardUtils.hideSoftInput(view)
                    }
                    // Returning false leaves the event to the EditText, so cursor placement and
                    // its own click handling still run.
                    return false
                }
                KeyboardUtils.showSoftInput(view)

                return false
            }

            override fun onDown(view: View, x: Int, y: Int, event: MotionEvent): Boolean {

                return false
            }

            override fun onMove(view: View, direction: Int, x: Int, y: Int, dx: Int, dy: Int, totalX: Int, totalY: Int, event: MotionEvent): Boolean {

                return false
            }
        })
        etKeyword.setOnClickListener { v -> if (onSearchClick != null) onSearchClick!!.invoke(v) }
        // findViewById returns null when the layout lacks a view, so each listener is attached
        // only if its view exists.
        if (ivBtnRight != null) {
            ivBtnRight!!.setOnClickListener {
                if (this.onRightBtnClick != null) {
                    this.onRightBtnClick!!.invoke(etKeyword.text.toString(), ivBtnRight!!); }
            }
        }
        if (tvBtnFilterLocation != null ) {
            tvBtnFilterLocation!!.setOnClickListener {
                if (this.onLocationClick != null) {
                    this.onLocationClick!!.invoke(it); }
            }
        }
    }

    /**
     * Swaps only the right compound drawable and records the state; the search drawable always
     * stays on the left.
     */
    private fun setClearIconVisible(visible:Boolean) {
        isShowClear = visible
        val rightDrawable = if (visible) clearDrawable else voiceDrawable
        etKeyword.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, rightDrawable, null)
    }

    /**
     * Read by the touch listener to decide whether a lift near the right edge clears the text.
     */
    private var isShowClear = false

    fun setLocationText(name:String){
        this.tvBtnFilterLocation?.text = name;
    }

    init {
        // Inflation comes first so that init() can find the children; attachToRoot true adds the
        // layout's root to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.edit_text_search,this,true);
        init();

        // Only attributes present in XML are visited, so any that are left out keep their
        // defaults: the built-in hint, no right button, the location label shown, and the full
        // layout.
        var ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextSearch);
        val n = ta.indexCount;
        var hint = "搜索";
        var rightBtnDrawable: Drawable? = null;
        var filterLocation = true;
        var onlyInput = false;
        for(i in 0 until n){
            var attr=ta.getIndex(i);
            if(attr==R.styleable.EditTextSearch_android_hint){
                hint = ta.getString(attr) ?: hint;
            }
            if(attr== R.styleable.EditTextSearch_rightBtnDrawable){
                rightBtnDrawable =ta.getDrawable(attr);
                ivBtnRight?.setImageDrawable(rightBtnDrawable);
            }
            if(attr== R.styleable.EditTextSearch_filterLocation){
                filterLocation = ta.getBoolean(attr,true);
            }

            if(attr== R.styleable.EditTextSearch_onlyInput){
                onlyInput= ta.getBoolean(attr,onlyInput);
            }
        }
        etKeyword.setHint(hint);
        // The right button stays only when a rightBtnDrawable was given and onlyInput is off.
        if(rightBtnDrawable==null || onlyInput)
        {
            setRightBtnVisibility(false);
        }
        // Example: onlyInput set to true hides the location label even when filterLocation is
        // true.
        if(!filterLocation || onlyInput){
            tvBtnFilterLocation?.visibility=View.GONE;
        }
        else {
            tvBtnFilterLocation?.visibility=View.VISIBLE;
        }

        if(onlyInput){
           // Drops the horizontal padding so the input spans the width once the side controls are
           // gone.
           llContainer.setPadding(0,llContainer.paddingTop,0,llContainer.paddingBottom);
        }
        // A TypedArray must be recycled once reading is done and must not be used afterwards.
        ta.recycle();
    }
}

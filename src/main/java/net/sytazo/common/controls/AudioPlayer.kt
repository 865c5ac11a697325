/*
 * A play/stop toggle control with a thumbnail and an optional title. Construction inflates the
 * layout, looks up the child views, reads the styled attributes into the icons and the title,
 * thumb and visibility properties, then wires the click and shows the stopped state. Each tap
 * flips the internal playing flag, swaps the icon and reports the new state to onStatusChange.
 * Callers can also set the state through changeStatus without triggering the callback.
 */
package net.sytazo.common.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytazo.common.R
import net.sytazo.common.core.IAction1
import net.sytazo.common.utils.ImageUtils

class AudioPlayer(context: Context, attrs: AttributeSet? = null,
                  defStyleAttr: Int = 0,defStyleRes:Int=0)
    :ConstraintLayout(context,attrs,defStyleAttr), IControl {

    /**
     * Passes a default style attribute of 0, so defaults come only from attrs and the theme.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    private lateinit var ivThumb: ImageView
    private lateinit var ivBtnPlayStatus: ImageView
    private var isPlaying: Boolean = false
    private var playIcon:Drawable?=null
    private var stopIcon:Drawable?=null
    private lateinit var tvTitle:TextView
    /**
     * The custom setters write straight to the child views, so the views must be found before any
     * of these properties are assigned.
     */
    var showTitle:Boolean=true
        set(value) {
            field=value
            tvTitle.visibility=if(value) View.VISIBLE else View.GONE
        }

    var title:String=""
        set(value) {
            field=value
            tvTitle.text=value
        }

    var thumb:Drawable?=null
        set(value) {
            field=value
            ivThumb.setImageDrawable(field)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_audio_player,this,true)
        // Runs before the attribute loop because that loop assigns showTitle, title and thumb,
        // whose setters touch lateinit views.
        initView()

        val array=context.obtainStyledAttributes(attrs,R.styleable.AudioPlayer,defStyleAttr,defStyleRes)

        val count=array.indexCount

        // indexCount covers only the attributes actually set, so an attribute that is not set
        // keeps its field default.
        for(i in 0 until count){
            val attr=array.getIndex(i)
            if(attr==R.styleable.AudioPlayer_playIcon){
                playIcon=array.getDrawable(attr)
            }else if(attr==R.styleable.AudioPlayer_stopIcon){
                stopIcon=array.getDrawable(attr)
            }else if(attr==R.styleable.AudioPlayer_showTitle){
                showTitle=array.getBoolean(attr,showTitle)
            }else if(attr==R.styleable.AudioPlayer_thumb){
                thumb=array.getDrawable(attr)
            }else if(attr==R.styleable.AudioPlayer_title){
                title=array.getString(attr) ?:""
            }
        }

        array.recycle()

        initEvent()

        // Starts in the stopped state so that stopIcon is shown.
        initData()
    }
    /**
     * Declared after init, so its null initializer runs after the init block; anything assigned to
     * it there would be reset to null.
     */
    var onStatusChange: IAction1<in Boolean>? =null

    override fun initView() {
        ivThumb=findViewById(R.id.ivThumbcc)
        ivBtnPlayStatus=findViewById(R.id.ivBtnPlayStatuscc)
        tvTitle=findViewById(R.id.tvTitlecc)
    }

    override fun initEvent() {
        ivBtnPlayStatus.setOnClickListener {
            changeStatus(!isPlaying)
            // Reports the state after the toggle, so a tap while stopped reports true.
            onStatusChange?.invoke(isPlaying)
        }
    }

    override fun initData() {
        changeStatus(false)
    }

    fun changeStatus(playing:Boolean){
        isPlaying=playing

        // A null icon leaves the previous image in place rather than clearing it.
        if(isPlaying){
            playIcon?.let {
                ivBtnPlayStatus.setImageDrawable(it)
            }
        }else{
            stopIcon?.let {
                ivBtnPlayStatus.setImageDrawable(it)
            }
        }
    }

    fun loadThumb(thumbSrc:String?,placeholder:Int){
        ImageUtils.getInstance().loadImages(thumbSrc,ivThumb,placeholder)
    }
}

/*
 * Shows a horizontally paged banner of Advertising images with margins between pages, rounded
 * images and a line indicator. The constructor inflates the layout and reads the styled attributes
 * first, then builds the views, the adapter and the listeners. The attributes must come first
 * because initView uses the margins they set. setData gives the list to the shared adapter, goes
 * back to page zero and sizes the indicator. Tapping a page opens its ad through App and then
 * notifies onItemClickListener.
 */
package net.sytazo.yuyueling.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.yuyueling.adapter.BasePagerAdapter
import net.sytazo.common.adapters.ViewPagerAdapter
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.bananers.SytaZoViewPager
import net.sytazo.yuyueling.model.Advertising

class BannerPagerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mViewpager: SytaZoViewPager
    private var mPointContainer: LinearLayout? = null
    private var mTitleTv: TextView? = null
    /**
     * This is the gap between pages, kept in dp. The default of 8 is used only when the attribute
     * is absent.
     */
    private var pageMargin: Float = 8f
    private lateinit var pagerAdapter: BasePagerAdapter<Advertising>
    private var viewPagerIndicator: ViewPagerIndicator? = null
    var onItemClickListener: IAction1<Advertising>? = null
    private var imgRadius: Int = 0
    private var placeholderImage: Drawable? = null

    /**
     * This is the horizontal margin of the pager inside its parent, in dp. The value 0 leaves the
     * pager full width.
     */
    private var pageLayoutMargin: Float = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.looppagerlayout, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.BannerPagerView).apply {
            val count = indexCount
            for (i in 0 until count) {
                val attr = getIndex(i)
                // Styleable indices: 0 page layout margin, 1 page margin, 2 placeholder image, 3 image radius
                when (attr) {
                    0 -> {
                        // Dimensions arrive in pixels and are stored in dp, then converted back to
                        // pixels in initView. For example, 24px at density 2 becomes 12dp and then
                        // 24px again.
                        pageLayoutMargin = SizeUtils.px2dp(this.getDimension(attr, pageLayoutMargin)).toFloat()
                    }
                    1 -> pageMargin = SizeUtils.px2dp(this.getDimension(attr, pageMargin)).toFloat()
                    2 -> placeholderImage = this.getDrawable(attr)
                    3 -> imgRadius = SizeUtils.px2dp(this.getDimension(attr, 0f))
                }
            }
            // When no placeholder drawable was given as an attribute, the bundled placeholder is
            // used.
            if (placeholderImage == null) {
                placeholderImage = getDrawableSetBounds(R.mipmap.ic_placeholder_169)
            }
            // The typed array must be recycled after reading and must not be used afterwards.
            this.recycle()
        }

        // This runs after the attribute loop, so the margins and the placeholder are already set
        // when the views are built.
        init()
    }

    private fun init() {
        initView()
        initEvent()
    }

    private fun initEvent() {
        // The position indexes the adapter's dataList, so it must lie within the list last passed
        // to setData. Navigation through App happens before the outside listener is called.
        mViewpager.setPagerItemClickListener({ position ->
            val advertising = pagerAdapter.dataList[position]
            App.toAdRelationActivity(advertising)
            onItemClickListener?.invoke(advertising)
        })

        mViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                this@BannerPagerView.setUpIndicatorPoint()
            }
        })
    }

    fun setData(datasource: MutableList<Advertising>) {
        // An empty list gets one default Advertising added to the caller's own list, so the pager
        // always has at least one page.
        if(datasource.isEmpty()){
            datasource.add(Advertising())
        }
        pagerAdapter.dataList = datasource
        mViewpager.currentItem = 0
        // Keeping as many offscreen pages as there are items holds every banner page in memory at
        // once.
        mViewpager.offscreenPageLimit = datasource.size
        // The indicator is given the count after any default item was added.
        viewPagerIndicator!!.setViewPager(mViewpager, datasource.size)
        this.setUpIndicatorPoint()

    }

    /**
     * Empties the point container; the line indicator is driven separately through setViewPager.
     */
    private fun setUpIndicatorPoint() {
        val count = pagerAdapter.count

        mPointContainer!!.removeAllViews()

    }

    private fun initView() {
        mViewpager = findViewById(R.id.loopperpagervp)
        mPointContainer = findViewById(R.id.looppointcontaintlv)
        mTitleTv = findViewById(R.id.loopper_title)
        viewPagerIndicator = findViewById(R.id.indicator_line_home)

        // The cast requires the pager's parent in the inflated layout to be a RelativeLayout, or
        // it throws ClassCastException.
        val params = mViewpager.layoutParams as RelativeLayout.LayoutParams
        val pageMarginRes = SizeUtils.dp2px(pageLayoutMargin)
        params.setMargins(pageMarginRes, 0, pageMarginRes, 0)
        mViewpager.layoutParams = params
        mViewpager.setPageMargin(SizeUtils.dp2px(pageMargin))

        initAdapter()
    }

    private fun initAdapter() {
        // Each page is a new RoundedImageView that loads the ad file URL with the set radius and
        // placeholder, stretched to fill the page.
        pagerAdapter = object : ViewPagerAdapter<Advertising>() {
            override fun getSubView(container: ViewGroup, data: Advertising): View {

                val imgView = RoundedImageView.DEFAULT_TILE_MODE.let { RoundedImageView(container!!.context) }
                ImageUtils.getInstance().loadRadiusImage(data.adFile?.fullPathURL, imgView, imgRadius,0,  placeholderImage)
                imgView.scaleType = ImageView.ScaleType.FIT_XY

                return imgView
            }

        }
        // The adapter is set here so that it exists before setData replaces its dataList.
        mViewpager.adapter = pagerAdapter
    }


}

/*
 * Abstract fragment base that shows a title in the page's action bar and closes the top fragment
 * on back. initView sets the title from the constructor's resource id. Protected helpers let
 * subclasses change the title and the left button. Every helper dereferences getPageActionBar()
 * with !!, so setActionBar must supply a bar before initView runs.
 */
package net.sytazo.common.fragment

import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import net.sytazo.common.core.IAction1

/**
 * 带actionbar类型的fragment
 *
 * @property titleResId 标题文字id
 */
abstract class ActionBarFragment(
    contentLayoutId: Int,
    private val titleResId: Int,
    contentNoPadding: Boolean = true
) : BaseFragment(contentLayoutId) {
    override fun initView() {
        // Runs from BaseFragment.onCreateView, so the title is set each time the view is built.
        init()
    }

    private fun init() {
        setTitle(titleResId)
    }

    /**
     * 设置标题文字
     *
     * @param titleResId 标题文字id
     */
    protected fun setTitle(titleResId: Int) {
        val title = getString(titleResId)
        setTitle(title)
    }

    /**
     * 设置标题文字
     *
     * @param title 标题文字
     */
    protected fun setTitle(title: String) {
        // Throws a NullPointerException when no ActionBar was handed in through setActionBar.
        getPageActionBar()!!.setTitle(title)
    }

    /**
     * 设置左上角按钮点击事件
     */
    protected fun setLeftBtnClick(click: IAction1<View>) {
        getPageActionBar()!!.leftIconClick = click
    }

    /**
     * 隐藏左上角按钮
     */
    protected fun hideLeftBtn() {
        getPageActionBar()!!.hideLeftBtn()
    }

    /**
     * 初始化按钮点击关闭当前页面
     */
    protected fun initActionBarLeftBtnClickCloseTopFragment() {
        setLeftBtnClick {
            finish()
        }
    }

    /**
     * Removes whatever fragment is on top of the host activity's support fragment manager, which
     * need not be this instance.
     */
    private fun finish() {
        this.normalActivity!!.supportFragmentManager
            .let { FragmentUtils.remove(FragmentUtils.getTop(it)) }
    }

    /**
     * Only the release of the back key is consumed here. The press, and all other keys, go to
     * BaseFragment, which reports them as not handled.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}

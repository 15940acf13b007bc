/*
 * Shows a page for moving the user's phone number binding to the current WeChat account, in one of
 * two states chosen by the replaceStatus extra. In the confirmation state, confirming returns
 * result code 10 to the caller and declining just closes the page. In the success state the page
 * animates into a success layout, and leaving through the success back button, the back icon or
 * the system back key hands userInfo to LoginManager to complete login.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.base.mvp.MvpPresenter
import com.evdanix.tool_core.base.mvp.MvpView
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CheckUtils
import duia.duiaapp.login.R
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.ui.userlogin.login.presenter.ReplaceWeChatPresenter
import duia.duiaapp.login.ui.userlogin.login.session.LoginManager

/**
 * 换绑微信页面
 */
open class ReplaceWeChatActivity : MvpActivity<ReplaceWeChatPresenter?>(), LoginContract.ReplaceWeChatView {
    private var layoutReplaceWx: ConstraintLayout? = null
    private var layoutReplaceWx2: ConstraintLayout? = null
    private var btnReplaceWx: AppCompatTextView? = null
    private var btnNoReplaceWx: AppCompatTextView? = null
    private var tvReplaceWxAccount: AppCompatTextView? = null
    private var tvReplaceTv1: AppCompatTextView? = null
    private var tvReplaceTv3: AppCompatTextView? = null
    private var tvReplaceTv2: AppCompatTextView? = null
    private var btnReplaceWxBack: AppCompatTextView? = null
    private var tvReplaceNowState: AppCompatTextView? = null
    private var tvReplaceWxTitle: AppCompatTextView? = null
    private var ivReplaceWxBack: AppCompatImageView? = null
    private var tvReplaceNowAccount: AppCompatTextView? = null
    private var tvReplaceOldAccount: AppCompatTextView? = null
    /**
     * Read from the Intent in initView and passed to LoginManager when leaving after a successful
     * rebind; it is null if the extra is missing.
     */
    private var userInfo: UserInfoEntity? = null

    /**
     * The base class gets its presenter here; the work goes through newPresenter so a subclass can
     * supply its own, and the default ignores the view and binds to this activity.
     */
    override fun createPresenter(view: MvpView): MvpPresenter {
        return newPresenter(view) as MvpPresenter
    }

    override fun initDataBeforeView() {}
    override fun initDataAfterView() {}
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_replace_wx_back -> {
                // This button is made visible by showReplaceSuccessState; leaving through it
                // completes login with userInfo before closing.
                LoginManager.getInstance().handleLogin(this, userInfo)
                finish()
            }
            R.id.btn_no_replace_wx -> finish()
            R.id.btn_replace_wx -> {
                // Result code 10 tells the launching screen the user chose to rebind; no data
                // Intent is attached.
                setResult(10)
                finish()
            }
            R.id.iv_replace_wx_back -> {
                // Completes login only in the success state; otherwise the icon just closes the
                // page.
                if (replaceStatus) {
                    LoginManager.getInstance().handleLogin(this, userInfo)
                }
                finish()
            }
            else -> {
            }
        }
    }

    protected open fun newPresenter(view: MvpView): ReplaceWeChatPresenter? {
        return ReplaceWeChatPresenter(this)
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_replace_wechat
    }

    override fun findView(inflateView: View, savedInstanceState: Bundle?) {
        layoutReplaceWx = FBIA(R.id.cl_replace_wx)
        layoutReplaceWx2 = FBIA(R.id.cl_replace_wx2)
        btnReplaceWx = FBIA(R.id.btn_replace_wx)
        btnNoReplaceWx = FBIA(R.id.btn_no_replace_wx)
        tvReplaceWxAccount = FBIA(R.id.tv_replace_wx_account)
        tvReplaceTv1 = FBIA(R.id.tv_replace_tv1)
        tvReplaceTv3 = FBIA(R.id.tv_replace_tv3)
        tvReplaceTv2 = FBIA(R.id.tv_replace_tv2)
        btnReplaceWxBack = FBIA(R.id.btn_replace_wx_back)
        tvReplaceNowState = FBIA(R.id.tv_replace_now_state)
        tvReplaceWxTitle = FBIA(R.id.tv_replace_wx_title)
        ivReplaceWxBack = FBIA(R.id.iv_replace_wx_back)
        tvReplaceNowAccount = FBIA(R.id.tv_replace_now_account)
        tvReplaceOldAccount = FBIA(R.id.tv_replace_old_account)
    }

    //微信昵称
    private var nickName: String? = ""

    //手机号
    private var phone: String? = ""

    //微信昵称
    private var nowNickName: String? = ""
    /**
     * True when the launching screen reports that the rebind already succeeded; it selects the
     * success layout and login on exit.
     */
    private var replaceStatus = false

    private var placeholderOne: String? = ""
    private var placeholderTwo: String? = ""
    override fun onBackPressed() {
        // Runs the default back handling, then completes login only in the success state, the same
        // as the back icon.
        super.onBackPressed()
        if (replaceStatus) {
            LoginManager.getInstance().handleLogin(this, userInfo)
        }
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        nickName = intent.getStringExtra("nickName")
        phone = intent.getStringExtra("phone")
        replaceStatus = intent.getBooleanExtra("replaceStatus", false)
        nowNickName = intent.getStringExtra("nowNickName")
        userInfo = intent.getSerializableExtra("userInfo") as UserInfoEntity?
        tvReplaceNowAccount?.text = nowNickName
        tvReplaceOldAccount?.text = nickName
        if (replaceStatus) {
            showReplaceSuccessState()
        } else {
            // Confirmation state: tells the user the given phone number is already bound to the
            // account shown below.
            tvReplaceWxAccount?.text = "你的手机号 $phone 已被下方账号绑定"
        }
    }

    override fun initListener() {
        BindingClickHelper.bindClickDefault(btnNoReplaceWx, this)
        BindingClickHelper.bindClickDefault(btnReplaceWx, this)
        BindingClickHelper.bindClickDefault(btnReplaceWxBack, this)
        BindingClickHelper.bindClickDefault(ivReplaceWxBack, this)
    }

    private fun showReplaceSuccessState() {
        // Vertical gap between the two cards, or null if either view is missing, in which case the
        // !! below throws.
        val dValue = layoutReplaceWx?.y?.let { y ->
            layoutReplaceWx2?.y?.let {
                it - y
            }
        }
        // Moves the second card up by exactly that gap. For example, cards at y=120 and y=420 give
        // 300 and a target translation of -300. A gap of zero or less, such as when both y are
        // still 0, falls back to 174 dp.
        val newDValue = if (dValue!! > 0) -dValue else -CheckUtils.dp2px(174f)
        ObjectAnimator.ofFloat(layoutReplaceWx2, "translationY", 0f, newDValue.toFloat())
            .apply {
                // The slide takes 200 ms while the fades take 500 ms, so the card settles before
                // the old content has fully vanished.
                duration = 200
            }.start()
        fadeView(layoutReplaceWx, 1f, 0f)
        fadeView(tvReplaceTv1, 1f, 0f)
        fadeView(tvReplaceTv3, 1f, 0f)
        fadeView(btnReplaceWx, 1f, 0f)
        fadeView(btnNoReplaceWx, 1f, 0f)
        // Must be made visible before fading in, otherwise the alpha animation would run on a
        // hidden view.
        btnReplaceWxBack?.visibility = View.VISIBLE
        fadeView(btnReplaceWxBack, 0f, 1f)
        tvReplaceWxAccount?.text = "你的手机号 $phone 已成功绑定至当前微信号"
        tvReplaceTv2?.text = "换绑成功后自动解除之前账号绑定关系"
        tvReplaceWxTitle?.text = "换绑成功"
        tvReplaceNowState?.text = "当前微信"
        tvReplaceNowState?.background = resources.getDrawable(R.drawable.shape_green_line)
        tvReplaceNowState?.setTextColor(resources.getColor(R.color.cl_47c88a))
    }

    /**
     * Animates only alpha over 500 ms, so a faded view keeps its layout space.
     */
    private fun fadeView(view: View?, startAlpha: Float, endAlpha: Float) {
        ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
            .apply {
                duration = 500
            }.start()
    }
}

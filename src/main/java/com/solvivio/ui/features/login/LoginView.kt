/*
 * Drives a combined signup and login screen: a controller inflates a data-bound layout, gives a
 * LoginPresenter to the binding, and passes the email, password and, in signup mode, zipcode
 * fields to it when the main button is pressed. A text switcher link flips the shared isLogin
 * flag. Each flip swaps the button text, the link text and the terms text, and changes which of
 * the zipcode and forgot-password views are shown. Attach creates a new disposable container for
 * the presenter and detach disposes it, so presenter subscriptions last only while the view is
 * attached. A flag in a private bundle is set on state save and cleared for each new layout, and
 * it decides whether attach repeats the one-time setup of listeners and animations.
 */
package com.solvivio.ui.features.login

import android.app.Activity
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import com.solvivio.R
import com.solvivio.databinding.ViewLoginBinding
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.gone
import com.solvivio.ui.snackbar
import com.solvivio.ui.visible

import io.reactivex.disposables.CompositeDisposable

class LoginView : EazeController(), BaseView {
    lateinit var dataBinding: ViewLoginBinding
    /**
     * True in login mode and false in signup mode; the button and link listeners and makeLinkText
     * read it when they run, not when they are registered.
     */
    private var isLogin : Boolean = false
    private val STATE_KEY : String = "STATE_KEY"
    /**
     * This bundle belongs to the controller instance and is never written to the saved state, so
     * its flag lasts only as long as the instance.
     */
    private val stateBundle = Bundle()

    /**
     * ViewSwitcher.setFactory calls makeView to build the two children the switcher alternates
     * between, so both children get the same centered white style.
     */
    class LinkViewFactory(val mActivity : Activity?) : ViewSwitcher.ViewFactory {
        override fun makeView(): View {
            val ret : TextView = TextView(mActivity)
            ret.gravity = Gravity.CENTER
            ret.setTextColor(Color.WHITE)
            return ret
        }
    }

    override fun getContext(): Activity? {
        return activity
    }

    override fun onError(e: Exception) {
        super.onError(e)
        // view is null when the controller has no layout; in that case only the superclass handles
        // the error.
        view?.let { it.snackbar(e) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.view_login, container, false)
        // Linkify turns URLs and similar text in the terms view into spans, and LinkMovementMethod
        // makes those spans respond to taps.
        Linkify.addLinks(dataBinding.signupTosText, Linkify.ALL)
        dataBinding.signupTosText.movementMethod = LinkMovementMethod.getInstance()
        dataBinding.signupTosText.setLinkTextColor(Color.WHITE)
        // A new layout starts in signup mode and needs onAttach's setup again.
        isLogin = false
        stateBundle.remove(STATE_KEY)
        return dataBinding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The cast throws ClassCastException unless the host activity is a ConductorActivity.
        val activity : ConductorActivity = activity as ConductorActivity

        // Each attach needs a new container because onDetach disposes the previous one, and a
        // disposed CompositeDisposable immediately disposes anything added to it afterwards.
        presenter?.compositeDisposable = CompositeDisposable()
        dataBinding.presenter = presenter

        // setup runs once for each new layout, until the state has been saved
        if (!stateBundle.containsKey(STATE_KEY)) {
            this.setupLinkSwitcher()

            val eazeLogo : ImageView = dataBinding.eazeLogo
            val anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            eazeLogo.animation = anim

            //login button click listener
            dataBinding.btnLogin.setOnClickListener({
                if (isLogin) {
                    presenter?.doLogin(dataBinding.inputEmail.text.toString(), dataBinding.inputPassword.text.toString())
                } else {
                    presenter?.doSignup(dataBinding.inputEmail.text.toString(), dataBinding.inputPassword.text.toString(), dataBinding.inputZipcode.text.toString())
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag lives in this controller's own bundle rather than outState, so it only skips
        // setup while this controller instance survives; onCreateView clears it for a new layout.
        stateBundle.putBoolean(STATE_KEY, true)
    }

    private fun setupLinkSwitcher() {
        dataBinding.linkSwitcher.setFactory(LoginView.LinkViewFactory(activity))

        val fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        val fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)

        dataBinding.linkSwitcher.inAnimation = fadeIn
        dataBinding.linkSwitcher.outAnimation = fadeOut

        // isInitial forces the sign-in text because isLogin is still false here and would
        // otherwise pick the create-account text; in signup mode the link offers a switch to
        // login.
        dataBinding.linkSwitcher.setCurrentText(makeLinkText(true))

        dataBinding.linkSwitcher.setOnClickListener({
            // Each branch calls makeLinkText before flipping isLogin, so the text follows the old
            // mode: leaving login mode shows the sign-in link, and leaving signup mode shows the
            // create-account link.
            if (isLogin) {
                //set text to create account
                dataBinding.linkSwitcher.setText(makeLinkText())
                //show the tos/pp text
                showTosText()
                //change button text
                dataBinding.btnLogin.text = activity!!.resources.getString(R.string.signup_cta)
                //hide forgot password button
                dataBinding.btnForgotPassword.gone()
                //add zipcode field
                dataBinding.zipcodeLayout.visible()

                isLogin = false

            } else {
                //set text to login
                dataBinding.linkSwitcher.setText(makeLinkText())
                //hide tos/pp text
                hideTosText()
                //hide zipcode field
                dataBinding.zipcodeLayout.gone()
                //show forgot password button
                dataBinding.btnForgotPassword.visible()
                //change button text
                dataBinding.btnLogin.text = activity!!.resources.getString(R.string.login_cta)

                isLogin = true

            }
        });

    }

    /**
     * Builds the label followed by the link, with the link part in bold.
     */
    private fun makeLinkText(isInitial: Boolean = false) : SpannableStringBuilder {

        val spannableStringBuilder : SpannableStringBuilder = SpannableStringBuilder()

        var label : String
        var link : String

        if (isLogin || isInitial) {
            label = activity!!.resources.getString(R.string.login_sign_in_label)
            link = activity!!.resources.getString(R.string.login_sign_in_link)
        } else {
            label = activity!!.resources.getString(R.string.login_create_account_label)
            link = activity!!.resources.getString(R.string.login_create_account_link)

        }

        spannableStringBuilder.append(label)
        spannableStringBuilder.append(link)

        val boldSpan : StyleSpan = StyleSpan(Typeface.BOLD)
        // The bold span runs from the first occurrence of the link text to the end; for a
        // 10-character label and a 7-character link that does not appear in the label, it covers
        // offsets 10 to 17.
        spannableStringBuilder.setSpan(boldSpan, spannableStringBuilder.indexOf(link), spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder

    }

    private fun showTosText() {

        val fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        dataBinding.signupTosText.visibility = View.VISIBLE
        dataBinding.signupTosText.startAnimation(fadeIn)
    }

    private fun hideTosText() {
        val fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        // fillAfter keeps the faded-out look after the animation ends, so the text stays invisible
        // while its visibility is still VISIBLE; the animation that showTosText starts replaces
        // it.
        fadeOut.fillAfter = true
        dataBinding.signupTosText.startAnimation(fadeOut)
    }

    override fun onDetach(view: View) {
        // Disposes the presenter's subscriptions through the binding; onAttach supplies a new
        // container the next time.
        dataBinding.presenter?.compositeDisposable?.dispose()

        super.onDetach(view)
    }

    override fun getViewName(): String {
        // The same name is returned in both login and signup modes.
        return "Signup.View"
    }

    /**
     * The presenter is created along with the controller, so it exists before any layout, and
     * every attach reuses this one instance.
     */
    private var presenter: LoginPresenter? = LoginPresenter(this)

}

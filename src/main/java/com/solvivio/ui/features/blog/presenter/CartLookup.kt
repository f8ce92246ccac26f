package com.solvivio.ui.features.blog.presenter

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import com.bluelinelabs.conductor.Controller
import com.solvivio.ui.CartBottomNavActivity
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.cart.CartViewModel

/**
 * The cart view model of the controller's activity, shared with the other screens in it. The
 * controller must be attached to an AppCompatActivity.
 */
fun cartViewModelOf(view: Controller): CartViewModel =
        ViewModelProviders.of(view.activity as AppCompatActivity).get(CartViewModel::class.java)

/**
 * The cart bar of the controller's activity, or null when the activity has none.
 */
fun cartBottomNavViewOf(view: Controller): CartBottomNavView? =
        (view.activity as? CartBottomNavActivity)?.cartBottomNavView

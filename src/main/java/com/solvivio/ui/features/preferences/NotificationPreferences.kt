/*
 * Stores a per-user promo-notification choice in a private SharedPreferences file, keyed by the
 * signed-in user's email. Whether the key exists records that the user was asked, and its boolean
 * value records the answer, so clearing the key resets both. With no user or an empty email, reads
 * return false and writes are skipped.
 */
package com.solvivio.ui.features.preferences

import android.content.Context
import android.content.SharedPreferences

import com.solvivio.application.EazeApplication
import com.solvivio.application.Session

import javax.inject.Inject

// Settings are stored per user, keyed by the signed-in user's email.
class NotificationPreferences {
  @Inject
  lateinit var session: Session
  /**
   * Opened lazily on first use, so nothing touches the file before injection has run.
   */
  private val prefs: SharedPreferences by lazy {
    EazeApplication.instance.getSharedPreferences("NOTIFICATION_PREFS", Context.MODE_PRIVATE)
  }

  init {
    EazeApplication.graph.inject(this)
  }

  @Synchronized
  fun isAskedShowPromo(): Boolean {
    // Any stored value, true or false, counts as having been asked.
    return if (session.user?.email.isNullOrEmpty()) {
      false
    } else {
      prefs.contains(session.user!!.email)
    }
  }

  @Synchronized
  fun clearIsAskedShowPromo() {
    val editor = prefs.edit()
    if (!session.user?.email.isNullOrEmpty()) {
      editor.remove(session.user!!.email).apply()
    }
  }

  @Synchronized
  fun setShowPromoNotifs(showPromoNotifs: Boolean) {
    val editor = prefs.edit()
    if (!session.user?.email.isNullOrEmpty()) {
      editor.putBoolean(session.user!!.email, showPromoNotifs).apply()
    }
  }

  @Synchronized
  fun shouldShowPromoNotifs(): Boolean {
    return if (session.user?.email.isNullOrEmpty()) {
      false
    } else {
      prefs.getBoolean(session.user!!.email, false)
    }
  }

  /**
   * Reads and then writes through two separate synchronized calls; an unset key reads false, so
   * the first toggle stores true.
   */
  fun toggleShowPromoNotifs() {
    setShowPromoNotifs(!shouldShowPromoNotifs())
  }
}

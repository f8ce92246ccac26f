package com.solvivio.util

import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity

/**
 * Runtime permission helpers.
 */
object PermissionUtils {

    /**
     * Asks for one permission; the answer comes to the activity's onRequestPermissionsResult.
     * The activity stays open either way (finishActivity is not acted on), so it can show its
     * denied screen.
     */
    fun requestPermission(activity: AppCompatActivity, requestId: Int, permission: String, finishActivity: Boolean) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestId)
    }

    fun isPermissionGranted(grantPermissions: Array<String>, grantResults: IntArray, permission: String): Boolean {
        val index = grantPermissions.indexOf(permission)
        return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
    }
}

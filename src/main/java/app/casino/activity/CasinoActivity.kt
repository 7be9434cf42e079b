/*
 * Declares a dialog type that takes an Activity and adds nothing to BaseUserLevelDialog.
 */
package app.casino.activity

import android.app.Activity
import app.dialog2.BaseUserLevelDialog

class CasinoActivity(activity: Activity) : BaseUserLevelDialog(activity)

/*
 * Flips the clicked view's selection and publishes the opposite, so selected means the video is
 * off.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import android.view.View
import app.di.ui.mobile.core.state.HallUiState as HallState

internal object VideoSwitchListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        HallState.instance.videoSwitch.onNext(!v.isSelected)
    }
}

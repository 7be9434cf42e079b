package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A platform dialog fragment whose look (layout or custom view, size, gravity, dim, style) comes from
 * the overridable getters; getBaseView is the view it shows.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private View baseView;

    public View getBaseView() {
        return baseView;
    }

    public boolean isFullScreen() {
        return false;
    }

    public abstract int getLayoutRes();

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public float getDimAmount() {
        return 0f;
    }

    public int getGravity() {
        return 0;
    }

    public int getStyle() {
        return 0;
    }

    public View getContentView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isCancelable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View content = getContentView();
        if (content != null && content.getParent() instanceof ViewGroup) {
            // A custom view may still sit in the parent of an earlier showing.
            ((ViewGroup) content.getParent()).removeView(content);
        }
        baseView = content != null ? content : inflater.inflate(getLayoutRes(), container, false);
        return baseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        if (getGravity() != 0) {
            params.gravity = getGravity();
        }
        if (isFullScreen()) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = getHeight() > 0 ? getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (getStyle() != 0) {
            params.windowAnimations = getStyle();
        }
        window.setAttributes(params);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}

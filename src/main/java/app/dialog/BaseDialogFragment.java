/*
 * Builds a dialog fragment from the subclass's hooks. onCreate sets a style with no title bar.
 * onCreateView uses the subclass's view or else inflates its layout. onStart sizes, places and
 * dims the window once the dialog exists. Each hook is read at its step, so its value must be
 * ready before the fragment is shown.
 */
package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A platform dialog fragment whose view (a given view or a layout) and window size, gravity and
 * dim come from the subclass; 0 for width or height means wrap content.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The view the dialog shows; it is set in onCreateView and is null before then.
     */
    protected View baseView;

    public abstract boolean isFullScreen();

    public abstract int getLayoutRes();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract float getDimAmount();

    public abstract int getGravity();

    public abstract int getStyle();

    public abstract View getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getStyle());
        setCancelable(isCancelable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView();
        // A reused view that is still attached to an earlier parent cannot be added again, so it
        // is detached first.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        baseView = view != null ? view : inflater.inflate(getLayoutRes(), container, false);
        return baseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If there is no dialog or window yet, the window is neither sized nor styled.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The transparent window background leaves only the content view's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (isFullScreen()) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Values of 0 or below fall back to wrap content. For example, width 600 and height 0
            // give a window 600 px wide and as tall as its content.
            window.setLayout(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                    getHeight() > 0 ? getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setGravity(getGravity());
        window.setDimAmount(getDimAmount());
    }

    /**
     * In pixels, taken from the context's display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

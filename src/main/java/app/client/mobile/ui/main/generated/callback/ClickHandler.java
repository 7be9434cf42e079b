package app.client.mobile.ui.main.generated.callback;

/**
 * The click callback the data-binding generator writes for a layout's click expressions: a click
 * goes to the binding that built it, with the source id the binding gave it.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    final ClickActionListener mListener;
    final int mSourceId;

    public ClickHandler(ClickActionListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickActionListener {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}

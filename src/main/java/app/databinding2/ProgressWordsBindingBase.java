package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_progress_words, in the data-binding generator's shape, with the fields the code reads.
 * Included in fragment_dispensing_send (DispensingSendBindingBase.includeProgressWords).
 */
public abstract class ProgressWordsBindingBase extends ViewDataBinding {

    protected ProgressWordsBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

/*
 * Wraps the chess game layout, whose root is a FrameLayout holding one ChessGameView. The
 * constructor takes that view from the slot array built by mapBindings and schedules a rebind,
 * which changes nothing because there are no variables or expressions to bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.chessgameview.ChessGameView;

import com.game6.in.r1.R;

/**
 * Binding of fragment_chess_game, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_chess_game_0"); no variables.
 */
public class FragmentChessGameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chessGameView, 1);
    }

    @NonNull
    public final ChessGameView chessGameView;

    public FragmentChessGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 slots: 0 for the root and 1 for chessGameView, as mapped in sViewsWithIds;
        // there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentChessGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 1 holds the view found under R.id.chessGameView. The FrameLayout cast just before
        // this line throws ClassCastException if the layout's root is some other type.
        this.chessGameView = (ChessGameView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; because executeBindings is empty, there is nothing for it to
        // apply.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

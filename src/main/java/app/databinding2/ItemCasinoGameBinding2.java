/*
 * Binds one tile of a casino game list. mapBindings fills six slots: the root FrameLayout in 0,
 * then layoutGame, container, imgIcon, tvGameName and gameView. Every typed setter stores its
 * value, sets the same dirty bit 0x1 and requests a rebind. executeBindings then clears the flags,
 * writes the game name to tvGameName and loads the icon with Glide. setVariable accepts no id, so
 * callers must use the typed setters.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bbin.mobile.viewmodel.casino.CasinoViewModel;
import com.game6.in.r1.R;


/**
 * Binding of layout/item_casino_game, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/item_casino_game_0"): one game of a game grid: its panel (gameView, layoutGame), icon and name; the game's icon url (iconUrl or iconPath), name, hall and status, and the casino lobby's view model, as variables.
 */
public class ItemCasinoGameBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the bindings indexes the private constructor reads; for example,
        // gameView is put at 5 and read from bindings[5].
        sViewsWithIds.put(R.id.layoutGame, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.imgIcon, 3);
        sViewsWithIds.put(R.id.tvGameName, 4);
        sViewsWithIds.put(R.id.gameView, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout layoutGame;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final LinearLayout gameView;
    /**
     * Tried first for the icon, with mIconPath used only when this is null: iconUrl "a.png" and
     * iconPath "b.png" load a.png, while iconUrl null loads b.png.
     */
    @Nullable
    protected String mIconUrl;
    @Nullable
    protected String mIconPath;
    @Nullable
    protected String mAppName;
    @Nullable
    protected String mGameHall;
    @Nullable
    protected String mGameStatus;
    @Nullable
    protected CasinoViewModel mViewModel;

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCasinoGameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCasinoGameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutGame = (LinearLayout) bindings[1];
        this.container = (LinearLayout) bindings[2];
        this.imgIcon = (ImageView) bindings[3];
        this.tvGameName = (TextView) bindings[4];
        this.gameView = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemCasinoGameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly; DataBindingUtil resolves item_casino_game to
        // this class and returns the bound instance.
        return DataBindingUtil.inflate(inflater, R.layout.item_casino_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.mIconUrl = iconUrl;
        synchronized (this) {
            // Every variable shares bit 0x1, so a rebind cannot tell which one changed and redraws
            // the whole tile.
            mDirtyFlags |= 0x1L;
        }
        // executeBindings reads the fields when it runs, not at this call, so setting several
        // values in a row shows all of them whatever their order.
        requestRebind();
    }

    @Nullable
    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconPath(@Nullable String iconPath) {
        this.mIconPath = iconPath;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getIconPath() {
        return mIconPath;
    }

    public void setAppName(@Nullable String appName) {
        this.mAppName = appName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getAppName() {
        return mAppName;
    }

    public void setGameHall(@Nullable String gameHall) {
        this.mGameHall = gameHall;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getGameHall() {
        return mGameHall;
    }

    public void setGameStatus(@Nullable String gameStatus) {
        this.mGameStatus = gameStatus;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public String getGameStatus() {
        return mGameStatus;
    }

    public void setViewModel(@Nullable CasinoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public CasinoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id and value with false, so code that sets variables by id cannot fill
        // this tile; only the typed setters can.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the views are written, so a setter called during the writes
        // marks the binding dirty again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null name clears the text.
        tvGameName.setText(mAppName);
        // the game's icon: the category grids give it as iconUrl, the other lists as iconPath
        com.bumptech.glide.Glide.with(imgIcon).load(mIconUrl != null ? mIconUrl : mIconPath).into(imgIcon);
    }
}

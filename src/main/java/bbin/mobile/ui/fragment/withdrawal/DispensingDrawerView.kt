/*
 * Shows an overlay drawer, hidden by default, that lists string categories as radio buttons, lets
 * the user pick one and can filter the list by a search query. Init inflates the layout into this
 * view and wires the close actions. Callers then pass the full list and a title through
 * setCategories, register the pick callback through setCategoryTabListener and reveal the drawer
 * with showDrawer. The full list stays in allItems, while each query change rebuilds the buttons
 * from a filtered copy. selectedIndex carries the last pick across listener registrations.
 */
package bbin.mobile.ui.fragment.withdrawal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.ViewDispensingDrawerBinding as DispensingDrawerBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R
import java.util.Locale

class DispensingDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: DispensingDrawerBinding? = null
    /**
     * Position of the last picked item in allItems, or its position among the shown buttons if it
     * is not found there; starts at the first button.
     */
    private var selectedIndex: Int = 0
    private var filteredItems: List<String>? = null
    private var allItems: List<String>? = null

    // bind view & 設置監聽事件
    init {
        // Inflation must come before bindClickListeners, because its binding lookups do nothing
        // while binding is null.
        inflateBinding(context)
        bindClickListeners()
        visibility = GONE
    }

    private fun setCategoryTab(dataList: List<String>) {
        clearCategoryTabs()
        addCategoryButtons(dataList)
    }

    fun clearCategoryTabs() {
        binding?.categoryGroup?.removeAllViews()
    }

    fun showDrawer() {
        binding?.drawer?.visibility = VISIBLE
        this.visibility = VISIBLE
    }

    fun setCategoryTabListener(onItemClickListener: (String) -> Unit) {
        (binding?.categoryGroup?.getChildAt(selectedIndex) as? RadioButton)?.isChecked = true

        // This is set after the stored selection is rechecked, so restoring that selection does
        // not call onItemClickListener.
        binding?.categoryGroup?.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group?.findViewById<RadioButton>(checkedId)
            // The tag holds the item text, set in addCategoryButton; with duplicate texts, indexOf
            // below finds the first match.
            val dataTag = radioButton?.tag as String
            // Remembers the position within the full list, which is rechecked the next time
            // this listener is set.
            selectedIndex = allItems?.indexOf(dataTag)?.takeIf { it >= 0 } ?: group.indexOfChild(radioButton)
            onItemClickListener(dataTag)
        }

        binding?.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filteredItems = if (newText.isNullOrEmpty()) {
                    allItems
                } else {
                    // Case-insensitive substring match: with allItems [Alpha, Beta, Gamma], the
                    // query "ET" keeps only Beta, and picking it stores index 1 from allItems.
                    allItems?.filter { item ->
                        item.lowercase(Locale.getDefault())
                            .contains(newText.lowercase(Locale.getDefault()))
                    }
                }
                // Rebuilds the buttons from the filtered list; an empty query restores the full
                // list.
                setCategoryTab(filteredItems!!)
                return true
            }
        })
    }

    /**
     * Shows the button hidden at inflation and forwards its clicks to callBack; a later call
     * replaces the earlier callback.
     */
    fun setNewBank(callBack: () -> Unit) {
        binding?.newBankButton?.apply {
            this.visibility = VISIBLE
            this.setOnClickListener {
                callBack.invoke()
            }
        }
    }

    /**
     * UI Listener/BindView
     */
    // 關閉視窗
    fun bindClickListeners() {
        // Tapping the drawer area and tapping the close button both hide the whole view.
        binding?.drawer?.setOnClickListener {
            hideDrawer()
        }
        binding?.closeButton?.setOnClickListener {
            hideDrawer()
        }
    }

    fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated layout its child content.
        binding = DispensingDrawerBinding.inflate(inflater, this, true)

        binding?.searchView?.visibility = GONE
        binding?.newBankButton?.visibility = GONE

    }

    fun setCategories(dataList: List<String>, title: String) {
        // Keeps a copy so that later searches filter against the list given here.
        allItems = dataList.toMutableList()
        setCategoryTab(dataList)
        binding?.titleView?.text = title
    }

    fun addCategoryButtons(dataList: List<String>) {
        for (data in dataList) {
            addCategoryButton(data)
        }
    }

    /**
     * Hides both the drawer and this view, undoing showDrawer.
     */
    fun hideDrawer() {
        binding?.drawer?.visibility = GONE
        this.visibility = GONE
    }

    fun addCategoryButton(data: String) {
        val radioButton = RadioButton(context).apply {
            // Each button spans the group width, with 10dp side margins and 5dp vertical margins.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            ).apply {
                setMargins(
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp_5),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp_5)
                )
            }
            gravity = Gravity.CENTER_VERTICAL
            setPadding(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_15),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_5),
                0,
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_5)
            )
            textSize = 16f
            setTextColor(ResourceUtils.getColor(R.color.black))
            buttonDrawable = ResourceUtils.getDrawable(R.drawable.checkbox_style_gray)
            text = data
            // The tag carries the item text back to the checked-change listener.
            tag = data
        }

        binding?.categoryGroup?.addView(radioButton)
    }
}

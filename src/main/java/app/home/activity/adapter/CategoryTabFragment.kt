/*
 * A BaseCategoryFragment whose newInstance puts the game category number into the arguments under
 * "category". onDestroyView only calls the base implementation.
 */
package app.home.activity.adapter

import android.os.Bundle

class CategoryTabFragment : BaseCategoryFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(gameCategory: Int
        ) = CategoryTabFragment().apply {
            this.arguments = Bundle().apply {
                putInt("category",gameCategory)
            }
        }
    }
}

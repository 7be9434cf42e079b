/*
 * Password editor screen that only sets a title-only tool bar from the editor_title string and
 * leaves all other behaviour to PasswordEditorFragmentBase.
 */
package com.obverio.aio6.v6.ui.fragment.main

import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import com.game6.`in`.r1.R
import app.fragment.factory.PasswordEditorFragmentBase

class PasswordEditorFragment : PasswordEditorFragmentBase() {

    override fun setupToolBar() {
        setToolBarConfig(
            ToolBarConfig(
                title = getString(R.string.editor_title),
                type = ToolBarType.ONLY_TITLE
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

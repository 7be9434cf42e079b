package app.mobile.ui.page.member.dealinglist

import app.member.vip.base.BaseMemberFragment

/** Base of the member record lists (cash records): a member page ([BaseMemberFragment]). */
abstract class BaseMemberListFragment : BaseMemberFragment()

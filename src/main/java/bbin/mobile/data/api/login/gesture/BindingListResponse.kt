/*
 * Extends ArrayList of UserLoginEntity, so the type itself is the list.
 */
package bbin.mobile.data.api.login.gesture

import bbin.mobile.data.source.local.login.UserLoginEntity

class BindingListResponse : ArrayList<UserLoginEntity>()

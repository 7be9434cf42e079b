/*
 * Gives a list of PreActivityEntity its own class, so a list reply is one type.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.activity.PreActivityEntity

class PreActivityListResponse : ArrayList<PreActivityEntity>()

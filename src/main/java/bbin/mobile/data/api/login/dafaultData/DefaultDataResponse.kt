/*
 * The response is itself an ArrayList of DefaultDataEntity, so callers use it directly as a list.
 */
package bbin.mobile.data.api.login.dafaultData

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity

class DefaultDataResponse : ArrayList<DefaultDataEntity>()

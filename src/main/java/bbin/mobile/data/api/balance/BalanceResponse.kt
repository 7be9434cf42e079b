/*
 * Names an ArrayList type so a JSON array reply parses into BalanceEntity items.
 */
package bbin.mobile.data.api.balance

import bbin.mobile.data.source.local.balance.BalanceEntity

class BalanceResponse : ArrayList<BalanceEntity>()

/*
 * Rank lists keyed by string; LinkedHashMap keeps the keys in decoded order.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.recommend.RecommendEntity

class CasinoMenuRankResponse : LinkedHashMap<String, List<RecommendEntity>>()

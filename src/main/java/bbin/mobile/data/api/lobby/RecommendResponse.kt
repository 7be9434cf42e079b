/*
 * Reply shaped as a LinkedHashMap, keeping keys in insertion order, each mapped to a list of
 * RecommendEntity.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.recommend.RecommendEntity

class RecommendResponse : LinkedHashMap<String, List<RecommendEntity>>()

/*
 * Models a carousel response as a plain list of RecommendEntity items.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.recommend.RecommendEntity

class CasinoCarouselResponse : ArrayList<RecommendEntity>()

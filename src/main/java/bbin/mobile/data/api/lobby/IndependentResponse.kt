/*
 * Envelope that pairs status, error code and version with one IndependentEntity payload.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.independent.IndependentEntity

data class IndependentResponse(
    val status: String,
    val errorCode: String,
    val data: IndependentEntity,
    val version: String
)

/*
 * Pairs an id string with one BlockChainResponse.Entity; neither may be null.
 */
package bbin.mobile.data.api.lobby

class BlockChainEntity(val id: String, val entity: BlockChainResponse.Entity)

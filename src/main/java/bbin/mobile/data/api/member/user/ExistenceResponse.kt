/*
 * Holds one flag, isNew; as a plain class it gets no generated equals, toString or copy.
 */
package bbin.mobile.data.api.member.user

class ExistenceResponse(
    val isNew: Boolean
)

/*
 * Response type that is an ArrayList of UserMsgEntity; every override here just delegates to
 * ArrayList, so it behaves like a plain list.
 */
package bbin.mobile.data.api.message

import bbin.mobile.data.source.local.message.UserMsgEntity

class UserMsgResponse : ArrayList<UserMsgEntity>() {
    override fun contains(element: UserMsgEntity): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: UserMsgEntity): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UserMsgEntity): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size.
     */
    override fun removeAt(index: Int): UserMsgEntity {
        return super.removeAt(index)
    }

    /**
     * Removes only the first equal entry and returns false if there is none.
     */
    override fun remove(element: UserMsgEntity): Boolean {
        return super.remove(element)
    }
}

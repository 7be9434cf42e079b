/*
 * Lets the top-level JSON array returned by getMemberWebviewUrl parse directly as a list.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.data.source.local.basic.MemberUrlEntity

class MemberUrlResponse : ArrayList<MemberUrlEntity>()

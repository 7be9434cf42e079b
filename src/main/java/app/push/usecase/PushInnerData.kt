/*
 * Holds one parsed broadcast message that the push socket queues for polling.
 */
package app.push.usecase

data class PushInnerData(val bIsLoop: Boolean, var strFuncCode: String,
                                  val strType: String, val strMsg: String, val strSubCode: String)

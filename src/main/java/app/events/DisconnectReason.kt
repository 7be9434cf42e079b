package app.events

/**
 * None is the initial value before any disconnect has happened.
 */
enum class DisconnectReason {
	None,  // Initial
	DisconnectByClient,
	DisconnectByServer,
	UserIdle,
	DueToMaintain,
	DueToUserBanned,  // 帐号被停用
	DueToFailToReachVCC, // VCC 没反馈
	DueToKickFromAdmin, // 被管理后台踢掉
	DueToSessionExpired, // 退出的时候重连
	DueToJavaException,  // 本地java崩溃了
	CanNotReachServer, //Client 连不上服务器
	GateDisconnectedShouldIgnore,
}

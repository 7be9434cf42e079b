package app.core.domain.balance

/**
 * Handed to HomeViewModel's constructor, which calls nothing on it; no caller shows what it
 * refreshes or how, so it holds no members.
 */
class RefreshUnreceivedAmountUseCase

package com.game6.`in`.r1

/**
 * The build's generated constants. LOBBY is "v6": the code compares the literal "v6" with "v5" where
 * the compiler inlined this constant (HomeRepositoryImpl, MenuProvider).
 */
object BuildConfig {
    const val LOBBY = "v6"
}

package app.bet.table

import app.game3.GamePlay

/** A game play's id ("331001": game type code and bet area), as the bet limit tables name it. */
val GamePlay.gameId: String get() = id

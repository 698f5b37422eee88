package app.player

// The player generation a start attempt was made in (runStartAttempt takes it from `generation()`), so a
// later check can tell whether the attempt still belongs to the current player.
data class GenerationToken(val generation: Int)

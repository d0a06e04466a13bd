package coroutine

/**
 * The three states a suspending call reports: paused, no result yet, or result delivered.
 */
enum class CoroutineState {
    /** 还没有结果, 但是表示暂停 */
    COROUTINE_SUSPENDED,
    /** 还没有结果 */
    UNDECIDED,
    /** 已经有结果 */
    RESUMED,
}

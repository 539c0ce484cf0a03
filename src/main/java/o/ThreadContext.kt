/*
 * Saves and restores ThreadContextElement values around code run on a thread. updateThreadContext
 * counts elements, then returns a marker, a ThreadState of old values, or the single element's old
 * value. restoreThreadContext undoes whichever it receives.
 */
package o

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

private fun countAll(countOrElement: Any?, element: CoroutineContext.Element) : Any? {
    if (element !is ThreadContextElement<*>) return countOrElement
    // Trace: the first element turns 0 into that element, the second turns it into 2, and the
    // third into 3.
    val count = countOrElement as? Int ?: 1
    return if (count == 0) element else count + 1
}

private fun findOne(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
    return found ?: (element as? ThreadContextElement<*>)
}

@Suppress("UNCHECKED_CAST")
private fun updateState(
    state: ThreadState,
    element: CoroutineContext.Element
): ThreadState {
    if (element !is ThreadContextElement<*>) return state
    val oldValue = element.updateThreadContext(state.context)
    // The index post-increments, so each element fills the next slot of the state sized by the
    // count.
    state.oldValues[state.index] = oldValue
    state.elements[state.index++] = element as ThreadContextElement<Any?>
    return state
}

internal fun CoroutineContext.countThreadElements(): Any = fold(0, ::countAll)!!

public fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val state = oldState ?: fold(0, ::countAll)!!
    @Suppress("UNCHECKED_CAST")
    return when {
        state == 0 -> noThreadElements
        state is Int -> {
            fold(ThreadState(this, state), ::updateState)
        }
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

/**
 * Restores the previous values of the thread context elements from the old state.
 */
public fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === noThreadElements) return
    when (oldState) {
        is ThreadState -> {
            // Restores in the reverse order of updating.
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.restoreThreadContext(this, oldState.oldValues[i])
            }
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val element = fold(null, ::findOne) as ThreadContextElement<Any?>
            element.restoreThreadContext(this, oldState)
        }
    }
}

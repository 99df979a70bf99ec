/*
 * Reduces two sequential requests to two Booleans for the callback; the second flag can be true
 * only when the first one is.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Resolves the voice tab order: the voice switch is fetched first, then the default tab
suspend fun resolveVoiceImeSort(scope: CoroutineScope, result: (Boolean, Boolean) -> Unit) {
    val voiceChange =
        scope.async { fetchKeyBoardVoiceChange() }.await()
    // Because each async is awaited before the next starts, fetchVoiceImeSort runs even when its
    // result is ignored, and a thrown request means result is never called.
    val imeSort = scope.async { fetchVoiceImeSort() }.await()
    // Only data exactly false reports true; null or true reports (false, false).
    if (voiceChange.data == false) {
        // For example, data false with defaultChoose 1 gives (true, true), while defaultChoose 0
        // or a null imeSort.data gives (true, false).
        result(true, imeSort.data?.defaultChoose == 1)
    } else {
        result(false, false)
    }
}

package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Report VoiceIme Sort: the voice switch is fetched first, then the default tab
suspend fun reportVoiceImeSort(scope: CoroutineScope, result: (Boolean, Boolean) -> Unit) {
    val c =
        scope.async { fetchKeyBoardVoiceChange() }.await()
    val s = scope.async { fetchVoiceImeSort() }.await()
    // Only data exactly false reports true; null or true reports (false, false).
    if (c.data == false) {
        result(true, s.data?.defaultChoose == 1)
    } else {
        result(false, false)
    }
}

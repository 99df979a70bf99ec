package com.frame.basic.base.ktx

/**
 * Declared order puts STOP before PAUSE, so ordinals don't follow callback order.
 */
enum class DisplayStatus {
    CREATE,
    RESUME,// onResume
    STOP,// onStop
    PAUSE,// onPause
    DESTROY// onDestroy
}

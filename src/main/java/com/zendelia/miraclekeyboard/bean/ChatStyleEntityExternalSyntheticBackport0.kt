/*
 * Declares an empty public class with no fields or methods, so it holds no data.
 */
package com.zendelia.miraclekeyboard.bean

public class `ChatStyleEntity$$ExternalSyntheticBackport0` {
}

package com.daltevex.common.properties

import kotlin.reflect.KProperty

/**
 * A value that can be read, written and watched; it also serves as a Kotlin property delegate,
 * as in `var center by component`.
 */
interface MutableProperty<T> {

    var value: T

    /**
     * Calls the listener with the new value after each change of [value].
     */
    fun addListener(listener: (T) -> Unit)

    fun removeListener(listener: (T) -> Unit)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    /**
     * A delegated assignment goes through [value], so it reaches listeners just as a direct
     * assignment does.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

}

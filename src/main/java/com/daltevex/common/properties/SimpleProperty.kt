package com.daltevex.common.properties

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds one value and tells its listeners when an assignment changes it; assigning an equal value
 * tells nobody.
 */
class SimpleProperty<T>(initialValue: T) : MutableProperty<T> {

    /**
     * Listeners are called over a snapshot, so one of them may add or remove listeners during the
     * call.
     */
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    override var value: T = initialValue
        set(value) {
            if (field != value) {
                // Stored before notifying, so a listener that reads [value] sees the new one.
                field = value
                listeners.forEach { it(value) }
            }
        }

    override fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    override fun toString(): String = "SimpleProperty($value)"

    companion object {
        fun <T> newInstance(initialValue: T): SimpleProperty<T> = SimpleProperty(initialValue)
    }

}

/*
 * A ConcurrentHashMap in which put drops null keys or values and returns null, and
 * containsKey(null) returns false.
 */
package common

import java.util.concurrent.ConcurrentHashMap

class SafeConcurrentMap<K, V> : ConcurrentHashMap<K,V>(){
    override fun put(key: K, value: V): V? {
        if(key == null || value == null) return null
        return super.put(key, value)
    }

    override fun containsKey(key: K): Boolean {
        return key!= null && super.containsKey(key)
    }
}

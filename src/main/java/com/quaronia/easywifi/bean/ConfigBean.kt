/*
 * Holds a count that starts at 0 and is read-only outside the class.
 */
package com.quaronia.easywifi.bean

class ConfigBean {
    var count: Int = 0
        private set
}

package com.quaronia.easywifi.bean

/**
 * value tags the item kind; the default is 0.
 */
open class FeedItem (val value: Int = 0)

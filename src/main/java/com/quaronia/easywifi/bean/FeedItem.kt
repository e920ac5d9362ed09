package com.quaronia.easywifi.bean

import androidx.room.Ignore

/**
 * value tags the item kind; the default is 0.
 */
open class FeedItem (@field:Ignore val value: Int = 0)

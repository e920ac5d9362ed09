package com.quaronia.easywifi.bean

import androidx.room.Ignore

/**
 * itemType tags the item kind; the default is 0.
 */
open class FeedItem (@field:Ignore val itemType: Int = 0)

package com.quaronia.easywifi.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All three fields are non-null strings. Stored in table wifi, keyed by the news id in column ssid.
 */
@Entity(tableName = "wifi")
data class NewsDetailBean (@PrimaryKey @ColumnInfo(name = "ssid") val id: String,
                            val content: String,
                            val create_time: String)

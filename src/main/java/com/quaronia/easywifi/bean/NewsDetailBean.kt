package com.quaronia.easywifi.bean

/**
 * All three fields are non-null strings.
 */
data class NewsDetailBean (val id: String,
                            val content: String,
                            val create_time: String)

/*
 * Declares the Room database at schema version 1, holding both news entity tables and exposing
 * them through a single DAO accessor.
 */
package com.quaronia.easywifi.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.quaronia.easywifi.bean.NewsDetailBean
import com.quaronia.easywifi.bean.NewsTitleBean

@Database(entities = [NewsTitleBean::class, NewsDetailBean::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): AppDao
}

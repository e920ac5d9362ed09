package com.quaronia.easywifi.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.quaronia.easywifi.bean.NewsContentBean
import com.quaronia.easywifi.bean.NewsTitleBean

/**
 * Changing either entity's schema needs a higher version and a migration. Without them, Room
 * rejects an existing database.
 */
@Database(entities = [NewsTitleBean::class, NewsContentBean::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): AppDao
}

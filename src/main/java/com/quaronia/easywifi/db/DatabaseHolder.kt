/*
 * Builds one shared Room database lazily on first use of dao, which needs the application context
 * to be set by then, and hands out its DAO.
 */
package com.quaronia.easywifi.db

import androidx.room.Room
import com.quaronia.easywifi.module.base.AppApplication

/**
 *
 * 数据库存放者
 */

object DatabaseHolder {

    private val database: AppDatabase by lazy {
        Room.databaseBuilder(
            AppApplication.getAppContext()!!,
            AppDatabase::class.java,
            "wifieasys2"
        ).run {
            // Without this, Room rejects queries run on the main thread.
            allowMainThreadQueries()
            build()
        }
    }

    val dao: AppDao by lazy { database.getDao() }

}

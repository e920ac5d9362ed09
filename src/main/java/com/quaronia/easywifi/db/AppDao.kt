package com.quaronia.easywifi.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaronia.easywifi.bean.NewsDetailBean
import com.quaronia.easywifi.bean.NewsTitleBean

@Dao
interface AppDao {

    /**
     * SQLite "limit a,b" skips a rows, then returns at most b. With offset 20 and limit 10 you get
     * the 21st to 30th newest ids.
     */
    @Query("select * from news order by id desc limit :offset,:limit")
    fun queryNews(offset: Int, limit: Int): List<NewsTitleBean>

    @Insert
    fun insertNews(news: NewsTitleBean)

    /**
     * The argument, a news id matched against column ssid, is a LIKE pattern, so % and _ in it
     * act as wildcards.
     */
    @Query("select * from wifi where ssid like :ssid")
    fun findNewsContent(ssid: String): NewsDetailBean?

    /**
     * A row with the same primary key is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewsContent(content: NewsDetailBean)

}

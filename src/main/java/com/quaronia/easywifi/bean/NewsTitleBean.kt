/*
 * Holds one news headline as a row of the news table. It is also a FeedItem of kind 1 and
 * Parcelable for passing between components.
 */
package com.quaronia.easywifi.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passes 1 as FeedItem.itemType for this item kind.
 */
@Entity(tableName = "news")
data class NewsTitleBean(
    @PrimaryKey val id: String,
    val pictures: String,
    val description: String,
    val title: String,
    val create_time: String,
    val type: String
) : FeedItem(1),Parcelable{

    companion object CREATOR : Parcelable.Creator<NewsTitleBean>{

        /**
         * Reads the six strings in writeToParcel's order. A null string makes the !! throw,
         * matching the non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): NewsTitleBean {
            return NewsTitleBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewsTitleBean?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the parcel layout that createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pictures)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(create_time)
        parcel.writeString(type)
    }

}

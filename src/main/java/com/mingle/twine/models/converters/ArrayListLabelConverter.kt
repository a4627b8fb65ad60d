/*
 * Room type converters that store a label list as one JSON string through Gson and rebuild it on
 * read, passing null through unchanged both ways; for example, an empty list is stored as [] and
 * read back empty.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.Label

class ArrayListLabelConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun toLabelString(list: ArrayList<Label>?): String? {
            if (list != null) {
                return Gson().toJson(list)
            }
            return null
        }

        @TypeConverter
        @JvmStatic
        fun fromLabelString(value: String?): ArrayList<Label>? {
            if (value != null) {
                // The anonymous TypeToken keeps the generic list type at runtime so Gson builds
                // Label elements rather than untyped maps.
                val listType = object : TypeToken<ArrayList<Label?>?>() {}.type
                return Gson().fromJson<ArrayList<Label>>(value, listType)
            }
            return null
        }
    }
}

package app.content

import com.google.gson.reflect.TypeToken

/**
 * TypeToken specialization for List<String>
 */
class StringListType : TypeToken<List<String>>()

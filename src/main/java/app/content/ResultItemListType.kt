package app.content

import com.google.gson.reflect.TypeToken
import com.taltavan.mfpthpk.bean.ResultItem

/**
 * TypeToken specialization for List<ResultItem>
 */
class ResultItemListType : TypeToken<List<ResultItem>>()

/*
 * Looks up names and codes in the bundled asset city.json. The asset is a JSON array of
 * areaName/areaId entries; each top-level entry holds a "cities" array, and each of those holds a
 * "counties" array. jsonToCityBean lists the entries of one level, chosen by parent names.
 * searchCityByCode turns a six-character code into a space-separated three-part name with "-" for
 * missing parts, which the two wrappers split. searchCodeByCity maps names back to a code through
 * jsonToCityBean. Every call reopens and reparses the whole asset, and no state is kept between
 * calls.
 */
package com.evtevex.utils.dialog.manager

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.bean.AddressCityEntity
import com.evtevex.utils.util.TransDataUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException

object CityUtil {

    /**
     * Returns every top-level entry when g0_2.g(city) is true. Otherwise it stops at the first
     * top-level entry named city and returns either its cities or, if a child is named country,
     * that child's counties. No name match gives an empty list. A JSONException or IOException is
     * printed and the entries gathered so far are returned.
     */
    fun jsonToCityBean(city: String, country: String): List<AddressCityEntity> {
        // The asset is opened outside the try, so a failure to open reaches the caller. The
        // finally block closes the stream on every later path, including the early returns.
        val ins = Utils.getApp().assets.open("city.json")
        val outList = mutableListOf<AddressCityEntity>()
        try {
            val sb = ByteArrayOutputStream()
            val bt = ByteArray(1024 * 8)
            var len: Int
            // Copies the asset in 8 KB chunks until read returns -1.
            while (ins.read(bt).also { len = it } != -1) {
                //把读取的内容保存到sb中
                sb.write(bt, 0, len)
            }
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val resultStr = String(sb.toByteArray())
            val outerJson = JSONArray(resultStr.toString())
            val outerSize = outerJson.length()
            if (outerSize > 0) {
                for (outerCount in 0 until outerSize) {
                    val cityJson = outerJson.get(outerCount) as JSONObject
                    val cityNameCn = cityJson["areaName"] as String
                    val cityCode = cityJson["areaId"] as String
                    // This case never returns early, so the scan covers all top-level entries.
                    if (g0_2.g(city)) {
                        outList.add(AddressCityEntity(cityCode, cityNameCn, false))
                    } else {
                        if (city == cityNameCn) {
                            val innerJson = cityJson["cities"] as JSONArray
                            val innerSize = innerJson.length()
                            if (innerSize > 0) {
                                for (innerCount in 0 until innerSize) {
                                    val cityInJson = innerJson.get(innerCount) as JSONObject
                                    val nameInCn = cityInJson["areaName"] as String
                                    val codeIn = cityInJson["areaId"] as String
                                    // g0_2.g(country) is checked for each child, so when it is
                                    // true, every child is added in order.
                                    if (g0_2.g(country)) {
                                        outList.add(AddressCityEntity(codeIn, nameInCn, false))
                                    } else {
                                        if (country == nameInCn) {
                                            val outInJson = cityInJson["counties"] as JSONArray
                                            val outInSize = outInJson.length()
                                            if (outInSize > 0) {
                                                for (outInCount in 0 until outInSize) {
                                                    val cityOutJson = outInJson.get(outInCount) as JSONObject
                                                    val nameOutCn = cityOutJson["areaName"] as String
                                                    val codeOut = cityOutJson["areaId"] as String
                                                    outList.add(AddressCityEntity(codeOut, nameOutCn, false))
                                                }
                                            }
                                            // Example: city "X" matches an entry whose children
                                            // are "Y" and "Z", and country is "Y". This returns
                                            // Y's counties, or an empty list if Y has none.
                                            return outList
                                        }
                                    }
                                }
                            }
                            // The top-level name matched, but either no child matched country or
                            // all children were added. Later top-level entries are not scanned.
                            return outList
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            ins.close()
        }
        return outList
    }

    /**
     * Only a code for which g0_2.g is false and whose length is exactly 6 is searched; anything
     * else gives "". The result always has three space-separated parts. Example: for code
     * "123456", a top entry "120000" has no exact match but shares the prefix "12". Its child
     * "123400" shares "1234", so its counties are scanned, and a county "123456" gives "Top Child
     * County".
     */
    fun searchCityByCode(code: String?): String {
        if (g0_2.g(code).not() && code!!.length == 6) {
            val ins = Utils.getApp().assets.open("city.json")
            try {
                val sb = ByteArrayOutputStream()
                val bt = ByteArray(1024 * 8)
                var len: Int
                while (ins.read(bt).also { len = it } != -1) {
                    //把读取的内容保存到sb中
                    sb.write(bt, 0, len)
                }
                val resultStr = String(sb.toByteArray())
                val outerJson = JSONArray(resultStr.toString())
                val outerSize = outerJson.length()
                if (outerSize > 0) {
                    for (outerCount in 0 until outerSize) {
                        val cityJson = outerJson.get(outerCount) as JSONObject
                        val cityNameCn = cityJson["areaName"] as String
                        val cityCode = cityJson["areaId"] as String
                        if (cityCode == code) {
                            return "$cityNameCn - -"
                        }
                        // areaId values must be at least two (and, for children, four) characters
                        // long. Shorter ones make substring throw StringIndexOutOfBoundsException,
                        // which neither catch clause handles.
                        val cityCodeFir = cityCode.substring(0, 2)
                        val inputCodeFir = code.subSequence(0, 2)
                        // Only the first top-level entry with the same two-character prefix is
                        // examined, because every path inside this branch returns.
                        if (cityCodeFir == inputCodeFir) {
                            val innerJson = cityJson["cities"] as JSONArray
                            val innerSize = innerJson.length()
                            if (innerSize > 0) {
                                for (innerCount in 0 until innerSize) {
                                    val cityInJson = innerJson.get(innerCount) as JSONObject
                                    val nameInCn = cityInJson["areaName"] as String
                                    val codeIn = cityInJson["areaId"] as String
                                    if (codeIn == code) {
                                        return "$cityNameCn $nameInCn -"
                                    }
                                    val codeInSear = codeIn.substring(0, 4)
                                    val cityInFour = code.subSequence(0, 4)
                                    // A child whose code starts with the top-level code's first
                                    // four characters is also descended into, even when the
                                    // input's four-character prefix differs.
                                    if (codeInSear == cityInFour || codeInSear == cityCode.substring(0, 4)) {
                                        val outInJson = cityInJson["counties"] as JSONArray
                                        val outInSize = outInJson.length()
                                        if (outInSize > 0) {
                                            for (outInCount in 0 until outInSize) {
                                                val cityOutJson = outInJson.get(outInCount) as JSONObject
                                                val nameOutCn = cityOutJson["areaName"] as String
                                                val codeOut = cityOutJson["areaId"] as String
                                                if (codeOut == code) {
                                                    return "$cityNameCn $nameInCn $nameOutCn"
                                                }
                                            }
                                        }
                                        // The child's prefix matched but no county code equals the
                                        // input, so the third part stays "-".
                                        return "$cityNameCn $nameInCn -"
                                    }
                                }
                            }
                            // The top-level prefix matched but no child matched by code or prefix.
                            return "$cityNameCn - -"
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                ins.close()
            }
            // Reached after a parse or read error, or when no top-level code shares the input's
            // two-character prefix.
            return ""
        } else {
            return ""
        }
    }

    fun searchCityByCodeCityArea(code: String?): String {
        // The result splits into three parts only when no area name contains a space. An empty
        // result splits into a single element, so the wrapper returns "".
        val tmpArr = searchCityByCode(TransDataUtil.str2NoneNulStrDefault(code)).split(" ")
        // Keeps the second and third parts, so "Top Child -" gives "Child -".
        return if (tmpArr.size == 3) {
            "${tmpArr[1]} ${tmpArr[2]}"
        } else ""
    }

    /**
     * Returns the middle part, or "-" when the split does not give exactly three parts.
     */
    fun searchCityByCodeOnlyCity(code: String?): String {
        val tmpArr = searchCityByCode(TransDataUtil.str2NoneNulStrDefault(code)).split(" ")
        return if (tmpArr.size == 3) {
            tmpArr[1]
        } else "-"
    }

    /**
     * The level to search follows from which names g0_2.g holds for. If it holds for province and
     * country, city is matched against the list jsonToCityBean returns for empty arguments. If it
     * holds only for province, country is matched among city's children. Otherwise province is
     * matched among the counties under city and country. The first matching code is returned, or
     * "" if none matches.
     */
    fun searchCodeByCity(city: String, country: String, province: String): String {
        val tmplis = if (g0_2.g(province)) {
            if (g0_2.g(country)) jsonToCityBean("", "") else jsonToCityBean(city, "")
        } else jsonToCityBean(city, country)
        return tmplis.firstOrNull { cityBean ->
            if (g0_2.g(province)) {
                if (g0_2.g(country)) {
                    // When g0_2.g holds for city as well, no entry matches, so the result is "".
                    if (g0_2.g(city)) {
                        false
                    } else {
                        cityBean.cityName == city
                    }
                } else {
                    cityBean.cityName == country
                }
            } else {
                cityBean.cityName == province
            }
        }?.cityCode ?: ""
    }
}

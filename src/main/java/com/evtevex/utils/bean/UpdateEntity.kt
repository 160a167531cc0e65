/*
 * Carries an app update record: version fields, download URL, status, a mutable click flag and
 * versions.
 */
package com.evtevex.utils.bean

data class UpdateEntity(
    val appType: Int,
    val desc: String,
    val dlUrl: String,
    val name: String,
    val plateformId: Int,
    val updateStatus: Int,
    val version: String,
    val versionId: Int,
    var isClicked: Boolean,
    val versionList: MutableList<Version>
)

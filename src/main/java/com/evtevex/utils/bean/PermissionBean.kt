package com.evtevex.utils.bean

/**
 * 一项运行时权限：提示用的中文名和 Manifest 权限名
 */
data class PermissionBean(val name: String, val permission: String)

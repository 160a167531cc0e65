/*
 * One award entry; every field except coin and type is an untyped Any.
 */
package com.galrilix.meet.mvvm.bean

data class Award(
    val awardId: Any,
    val coin: Int,
    val count: Any,
    val icon: Any,
    val image: Any,
    val ornamenSpecs: Any,
    val title: Any,
    val type: Int
)

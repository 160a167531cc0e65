/*
 * String constants naming two view shapes and two background kinds.
 */
package com.galravan.extension.rv_adapter

const val shape_rect="rect"
const val shape_circle="circle"
const val bg_type_icon="icon"
const val bg_type_photo="photo"

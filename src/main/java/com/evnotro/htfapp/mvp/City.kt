/*
 * City record with a non-null code and a nullable name and level.
 */
package com.evnotro.htfapp.mvp

data class City(
    /**
     * 城市编码
     */
    val adcode: String,
    /**
     * 城市
     */
    val name: String?,
    /**
     * 城市等级
     */
    val level: String?
)

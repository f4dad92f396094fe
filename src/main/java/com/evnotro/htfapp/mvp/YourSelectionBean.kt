/*
 * Mutable, Serializable record of one question's answers; either answer field may be null.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

data class YourSelectionBean(
    var questionid: String,
    var yourSingleAnswer: String?,
    var yourMultiAnswer: String?,
    var questionanswer: String,
    var questionvalue: Float
) : Serializable

/*
 * A named option with a mutable checked flag, Serializable for Java serialization.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

data class QuestionSelection(var name:String,var option:String,var checked:Boolean):Serializable

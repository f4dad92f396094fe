/*
 * Holds one exam question's content together with the user's answer state, and is
 * Java-serializable. The xtquestlist field can hold nested questions of the same type, and the var
 * fields are the ones that can change after the bean is built.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

/**
 * Equality and hashCode cover every constructor field, including the mutable answer-state fields.
 * The nullable list fields default to new empty lists.
 */
data class ExamSubjectBean(

    var questionNo:Int,     // 问题标识

    val questionid: String,

    val question: String,

    val  questiontype: String,

    val  questiondescription: String,

    val questionselect: String,

    val  questionselectnumber: Int,


    val  questionanswer: String,

    val  questionimg: String,

    val  pid: Int,

    val  questionaudio: String,

    val  questionexplan: String,


    val  questionexplanvideo: String,


    val  questionpoints: String,

    val  questionvalue: Float,

    val  reading_type: String,

    val  isanswer: Int,

    val ismain: Int,

    val question_select: ArrayList<String>? = arrayListOf(),

    var questionBeanList: MutableList<QuestionSelection>?= arrayListOf(),  // 选项列表


    // 选择题
    val xtquestion_select: ArrayList<String>? = arrayListOf(),

    val xtquestlist: ArrayList<ExamSubjectBean>? = arrayListOf(),

    // 选中标识
    var selected: Boolean,       // 是否被选中

    // 立即做 当前位置是否被选中
    var curPosYouDoSelected: Boolean,

    // 用户选择的选项 序号
    var userSelectSubject: String,

    var  questionstars: Float,  // 星级

    // 正确或错误  显示标识   // 1  是  0 否
    var isright: Int,



    var testValue: Int = 10,

    ) : Serializable

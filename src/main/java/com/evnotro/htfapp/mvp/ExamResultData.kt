/*
 * Carries one exam's result, with scores, counts and times stored as strings.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

/**
 * All fields are var; wrongIDs and wrongIDMap may be null, and a non-null map and its values must
 * be serializable too.
 */
data class ExamResultData(var surpassScore:String,var exam_id:String,var exam_cate_name:String,var finish_time:String,var calcu_time:String,
                          var topicCount:String,var wrongTopic:String,var examScore:String,var wrongIDs:String?,var wrongIDMap:Map<String,YourSelectionBean>?):Serializable

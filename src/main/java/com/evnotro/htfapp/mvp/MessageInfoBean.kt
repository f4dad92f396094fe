/*
 * Unlike MessageBean, content here is non-null and there is no isread.
 */
package com.evnotro.htfapp.mvp

data class MessageInfoBean(val id: String,val title:String,val addtime:Long,val content: String)

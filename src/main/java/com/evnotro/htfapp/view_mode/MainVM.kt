/*
 * Holds the main screen's server calls and exposes each result through its own LiveData. Every
 * request method builds a WeakHashMap of parameters and sends it through the lib_net helpers,
 * either as a JSON body or as the map itself. On success it posts the parsed bean with postValue,
 * which may be called off the main thread. Callers observe the LiveData fields and then invoke the
 * matching method, since no method returns a value. Failures in memberInfo, verify, memberRecord
 * and activecourseInfo show the server message as a toast, while the other three ignore errors.
 */
package com.evnotro.htfapp.view_mode

import androidx.lifecycle.MutableLiveData
import com.example.lib_base.view_model.BaseViewModel
import com.example.lib_net.ext.doGetRequest
import com.example.lib_net.ext.doGetRequestList
import com.example.lib_net.ext.doPostRequestBody
import com.example.lib_net.ext.doPostRequestList
import com.example.lib_net.ext.toast
import com.google.gson.Gson
import com.evnotro.htfapp.mvp.BannerBean
import com.evnotro.htfapp.mvp.LearnCourseBean
import com.evnotro.htfapp.mvp.MineInfoBean
import com.evnotro.htfapp.mvp.SubjectTypeBean
import com.evnotro.htfapp.mvp.VerifyStringBean
import com.evnotro.htfapp.my_bean.LaseRecordBeanss
import com.qagc.lib_net.bean.BaseBean
import java.util.WeakHashMap

class MainVM: BaseViewModel() {

    /**
     * Each field starts empty and is written only by the success callback of its request method;
     * the single-bean fields are declared nullable.
     */
    var memberinfoLiveData = MutableLiveData<MineInfoBean?>()
    var verifyLiveData = MutableLiveData<VerifyStringBean?>()
    var memberrecordLiveData = MutableLiveData<LearnCourseBean?>()
    var adLiveData = MutableLiveData<List<BannerBean>>()
    var courselistLiveData = MutableLiveData<List<SubjectTypeBean>>()
    var lastRecordLiveData = MutableLiveData<LaseRecordBeanss?>()
    var activecourseLiveData = MutableLiveData<BaseBean?>()




    /**
     * 会员信息
     */
    fun memberInfo() {
        // Nothing is put in the map, so Gson turns it into the JSON object {} and the endpoint
        // receives an empty body object.
        val mapData = WeakHashMap<String, Any>()
        val body = Gson().toJson(mapData) // 将map转成json
        doPostRequestBody(
            "/api/Htfapi/memberinfo/",
            null,
            paramsJson = body,
            clazz = MineInfoBean::class.java,
            success = {
                memberinfoLiveData.postValue(it)

            },
            error = {
                toast(it.msg.toString())
            }
        )
    }

    /**
     * 验证信息
     */
    fun verify() {
        // This uses the same empty-body pattern as memberInfo, differing only in path, result type
        // and target LiveData.
        val mapData = WeakHashMap<String, Any>()
        val body = Gson().toJson(mapData) // 将map转成json
        doPostRequestBody(
            "/api/Htfapi/verify/",
            null,
            paramsJson = body,
            clazz = VerifyStringBean::class.java,
            success = {
                verifyLiveData.postValue(it)

            },
            error = {
                toast(it.msg.toString())
            }
        )
    }

    /**
     * 学习历史
     */
    fun memberRecord() {
        // This is again the empty-body pattern; the learning history is parsed as one
        // LearnCourseBean.
        val mapData = WeakHashMap<String, Any>()
        val body = Gson().toJson(mapData) // 将map转成json
        doPostRequestBody(
            "/api/Htfapi/memberrecord/",
            null,
            paramsJson = body,
            clazz = LearnCourseBean::class.java,
            success = {
                memberrecordLiveData.postValue(it)

            },
            error = {
                toast(it.msg.toString())
            }
        )
    }

    /**
     * banner
     */
    fun getAd() {
        val mapData = WeakHashMap<String, Any>()
        mapData[""] = ""
        // This is a GET that returns a list; an error leaves adLiveData unchanged and shows no
        // message.
        doGetRequestList(
            "/api/Htfapi/ad/",
            BannerBean::class.java,
            mapData,
            success = {
                adLiveData.postValue(it)

            },
            error = {}
        )
    }

    /**
     * 课程列表
     */
    fun courselist(cate_id: String, grade_id: String) {
        val mapData = WeakHashMap<String, Any>()
        mapData["cate_id"] = cate_id
        mapData["grade_id"] = grade_id
        val body = Gson().toJson(mapData) // 将map转成json

        // Unlike the body-based calls, this passes the map with cate_id and grade_id straight to
        // doPostRequestList; errors are ignored.
        doPostRequestList(
            "/api/Htfapi/courselist/",
            SubjectTypeBean::class.java,
            mapData,
            success = {
                courselistLiveData.postValue(it)

            },
            error = {
            }
        )
    }


    /**
     * 获取最后一次学习记录
     */
    fun getLastRecord() {
        val mapData = WeakHashMap<String, Any>()
        // The empty map adds no query parameters, and the result arrives as a single
        // LaseRecordBeanss.
        doGetRequest(
            "/api/Htfapi/getLastRecord/",
            LaseRecordBeanss::class.java,
            mapData,
            success = {
                lastRecordLiveData.postValue(it)

            },
            error = {
            })
    }


    /**
     * 激活课程
     */
    fun activecourseInfo(voucherno: String, course_id:String,cardnum:String,mobile:String) {
        // All four arguments go into the body under their own names, e.g. course_id and mobile.
        val mapData = WeakHashMap<String, Any>()
        mapData["voucherno"] = voucherno
        mapData["course_id"] = course_id
        mapData["cardnum"] = cardnum
        mapData["mobile"] = mobile
        val body = Gson().toJson(mapData) // 将map转成json
        // Only the generic BaseBean is parsed and posted; on failure its msg is shown as a toast
        // instead.
        doPostRequestBody(
            "/api/Htfapi/activecourse/",
            null,
            paramsJson = body,
            clazz = BaseBean::class.java,
            success = {
                activecourseLiveData.postValue(it)

            },
            error = {
                toast(it.msg.toString())
            }
        )
    }
}

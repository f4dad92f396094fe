/*
 * Binds MySubjectTypeBean rows to one item layout. The adapter reports that layout's id as the
 * view type for every row. ViewHold fills in the course name, a cover image loaded from pic_url,
 * the lesson count, and a two-character subject badge derived from classify_name.
 */
package com.evnotro.htfapp.simple_adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.lib_net.ext.loge
import com.evnotro.htfapp.R
import com.evnotro.htfapp.base_ui.SimpleRecyclerAdapter
import com.evnotro.htfapp.my_bean.MySubjectTypeBean
import com.evnotro.htfapp.utils.GlideUtils

class MainKCAdapter : SimpleRecyclerAdapter<MySubjectTypeBean>(){
    /**
     * There is only one view type, so every row gets a ViewHold.
     */
    override fun onCreateViewHolder(root: View, viewType: Int): ViewHolder<MySubjectTypeBean> {
        return ViewHold(root)

    }


    class ViewHold(root: View) : ViewHolder<MySubjectTypeBean>(root){
        /**
         * Each view is looked up on its first use in onBind and then cached for the life of the
         * holder.
         */
        val title1 by lazy { root.findViewById<TextView>(R.id.title1) }
        val title2 by lazy { root.findViewById<TextView>(R.id.title2) }
        val bbLayout by lazy { root.findViewById<ImageView>(R.id.bbLayout) }
        val mainTv by lazy { root.findViewById<TextView>(R.id.mainTv) }
        val ksTv by lazy { root.findViewById<TextView>(R.id.ksTv) }

        override fun onBind(data: MySubjectTypeBean) {
            // Prefixing "" turns a null course_name into the text "null" instead of failing.
            mainTv.text = ""+data.course_name
            GlideUtils.roundLoad(bbLayout.context,data.pic_url,R.drawable.icon_subject_default,bbLayout,10)
            loge("url111",""+data.pic_url)
            loge("210983019831209",""+data.classify_name)
            // For example, a coursecount of 12 shows "总课时12节".
            ksTv.text = "总课时"+data.coursecount+"节"

            // The first matching branch wins, so order matters. Single-character keys like "数" or
            // "化" match any name containing them. If nothing matches, title1 and title2 are emptied,
            // so a recycled holder keeps no text from the row it showed before.
            if(data.classify_name.contains("数")){
                // Names such as "数学" or "高中数学" end here, and so does a name that contains both "数"
                // and "化", because "数" is tested first.
                title1.text = "数"
                title2.text = "学"
            }else if(data.classify_name.contains("语文")){
                title1.text = "语"
                title2.text = "文"
            }else if(data.classify_name.contains("英语")){
                title1.text = "英"
                title2.text = "语"
            }else if(data.classify_name.contains("物理")){
                title1.text = "物"
                title2.text = "理"
            }else if(data.classify_name.contains("化")){
                title1.text = "化"
                title2.text = "学"
            }else if(data.classify_name.contains("生物")){
                title1.text = "生"
                title2.text = "物"
            }else if(data.classify_name.contains("政")){
                title1.text = "政"
                title2.text = "治"
            }else if(data.classify_name.contains("史")){
                title1.text = "历"
                title2.text = "史"
            }else if(data.classify_name.contains("地")){
                // "地" is tested last, so a name such as "地理" lands here only when it contains none
                // of the earlier keys.
                title1.text = "地"
                title2.text = "理"
            }else{
                title1.text = ""
                title2.text = ""
            }
        }

    }

    /**
     * The same layout id is returned for every position, whatever the data.
     */
    override fun getItemViewType(position: Int, data: MySubjectTypeBean): Int {
        return R.layout.main_kc_adapter
    }

}

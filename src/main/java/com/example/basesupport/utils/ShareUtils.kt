/*
 * Stores and reads values in one private preferences file named "htfapp", which is opened from the
 * application when the object is first used. The put and remove methods share one editor and
 * commit synchronously. The getters return false, "", 0, 0L or an empty set when a key is absent.
 * Lists and objects are turned into JSON strings with Gson and parsed back, either through a
 * reified type token or through a passed Class.
 */
package com.example.basesupport.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qagc.lib_net.app.AppGlobals

/**
 * SharePreference 工具类
 *  将每个SharePreference对象都放到xml文件中,用value区分
 */
object ShareUtils {
        @PublishedApi internal val sp: SharedPreferences = AppGlobals.getApplication().getSharedPreferences("htfapp", Context.MODE_PRIVATE);

        /**
         * A single editor is created once and reused by every put and remove, and each call
         * commits before it returns.
         */
        private val ed = sp.edit();

        fun putBoolean(key:String,value:Boolean){
            ed.putBoolean(key, value);
            ed.commit();
        }

        fun getBoolean(key:String):Boolean{
            return sp.getBoolean(key,false);
        }
        /********************************************* 存和取 String*********************************************************/
        fun putString(key:String,value:String){
            ed.putString(key, value);
            ed.commit();
        }

        fun getString(key:String):String{
            return sp.getString(key,"")!!
        }

        /*************************************** 存和取 Int *********************************************************/
        fun putInt(key:String,value:Int){
            ed.putInt(key,value);
            ed.commit()
        }

        fun getInt(key:String): Int {
            return sp.getInt(key,0);
        }

        /******************************************* 存和取Long *********************************************************/
        fun putLong(key:String,value:Long){
            ed.putLong(key,value)
            ed.commit()
        }

        fun getLong(key:String):Long{
            return sp.getLong(key,0)
        }

        /******************************************** 存和取StringSet 对象 *****************************************************************/
        fun putStringSet(key:String,set: Set<String>){
            // The stored set is merged with the new one, never replaced, so values can only be
            // added here: stored {a} plus {b} gives {a, b}. Copying into a new mutable set keeps
            // the set returned by the preferences unmodified.
            val oldSet = getStringSet(key).toMutableSet()
            oldSet.addAll(set)
            ed.putStringSet(key,oldSet)
            ed.commit()
        }

        fun getStringSet(key:String):Set<String>{
            return sp.getStringSet(key, emptySet())!!
        }


        /******************************** 存和取 DataList<T>对象 ************************************************************************/
        /**
         * 数据进行存储时，应该先将整个List都转成String
         * 转换成String前，先将原值删除
         */
        fun <T>setDataList(tag: String, datalist: List<T>?) {
            // A null or empty list writes nothing, so whatever is already stored under tag stays.
            if (null == datalist || datalist.size <= 0) return

            val strJson = Gson().toJson(datalist)
            val ed= sp.edit()
            // Only tag's old value is removed; the other keys of the "htfapp" file stay.
            ed.remove(tag)
            ed.putString(tag, strJson)
            ed.commit()
        }

        /**
         * 数据取出时，转换成一个泛型
         */
        inline fun <reified T> getDataList(tag: String): MutableList<T> {
            val list: MutableList<T> = ArrayList<T>()
            // An absent tag gives a new empty list rather than null.
            val str: String = sp.getString(tag, null) ?: return list

            // T is reified, so the type token names the element type and the elements come back
            // as instances of T.
            return Gson().fromJson(str, object : TypeToken<MutableList<T>>() {}.type)
        }

        /****************************************** 存和取Object 对象  ********************************************************/
        fun putObject(key:String,obj:Any){
            // The object is kept as a JSON string under key, which is the form get reads back.
            putString(key,Gson().toJson(obj));
        }

        /**
         * @param cls : 传入泛型类
         */
        fun get(key: String,cls:Class<*>):Any?{
            // A missing key reads as the getString default, and any exception from parsing is
            // caught and logged under "share", so the result is null instead of an exception.
            val str = getString(key);
            var result:Any?= null;

            try {
                result = Gson().fromJson(str,cls)
            }catch (e:Exception){
                Log.e("share",e.message.toString())
            }
            return result
        }

        /**************************************** 移除某个key ***********************************************************/
        fun remove(key:String){
            ed.remove(key)
            ed.commit()
        }

}

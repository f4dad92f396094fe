/*
 * Keeps one app-wide event stream: post pushes any object into it, and callers take the events of
 * one class back out with ofType.
 */
package com.evnotro.htfapp.rx

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

object RxBus {
    /**
     * toSerialized lets posts from several threads reach subscribers one at a time; a
     * PublishProcessor replays nothing, so late subscribers miss earlier events.
     */
    val bus: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()
    /**
     * 发送事件
     */
    fun post(o: Any) {
        bus.onNext(o)
    }

    /**
     * 过滤事件 转换成相应事件类型
     */
    fun <T> toFlowable(eventType: Class<T>): Flowable<T> {
        return bus.ofType(eventType)
    }


    /**
     * 订阅事件,最简化 使用方便
     */
    fun <T> toDefaultFlowable(eventType: Class<T>, act: Consumer<T>): Disposable {
        // Returns the Disposable, which the caller must dispose to stop receiving events.
        return bus.ofType(eventType).compose(rxSchedulerHelper<T>()).subscribe(act)
    }
}

/*
 * Provides helpers that wrap one value in a Flowable, which emits it once and completes, plus a
 * transformer that runs upstream work on the IO pool and delivers results on the Android main
 * thread.
 */
package com.evnotro.htfapp.rx

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 创建被观察者
 */
fun <T> createData(t: T): Flowable<T> {
    return Flowable.create<T>({ emitter ->
        try {
            // Any Exception thrown while emitting is passed to onError.
            emitter.onNext(t)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }, BackpressureStrategy.BUFFER)
}

/**
 * 创建被观察者
 */
fun <T> createData(t: List<T>): Flowable<List<T>> {
    // The whole list goes out as one item, not element by element.
    return Flowable.create<List<T>>({ emitter ->
        try {
            emitter.onNext(t)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }, BackpressureStrategy.BUFFER)
}

/**
 * 线程调度
 */
fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> {    //compose简化线程
    // subscribeOn moves the upstream to Schedulers.io(); observeOn then hands each item,
    // completion or error to the main thread, so subscribers can update views.
    return FlowableTransformer { observable ->
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
}

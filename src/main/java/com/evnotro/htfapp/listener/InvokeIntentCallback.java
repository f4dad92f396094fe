/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.evnotro.htfapp.listener;

public interface InvokeIntentCallback {

}

/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.evnotro.htfapp;

public class DataBindingTriggerClass {
}

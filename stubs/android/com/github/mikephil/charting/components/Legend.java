// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.components;

/** The legend: only its enabled flag is used (it is not drawn by this stand-in). */
public class Legend extends ComponentBase {
}

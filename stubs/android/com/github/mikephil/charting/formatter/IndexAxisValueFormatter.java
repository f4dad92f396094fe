// Stand-in for MPAndroidChart (not served), written from the app's calls.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels value i with the i-th string (rounded to the nearest index); others get "". */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> mValues = new ArrayList<>();

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) {
            for (String v : values) mValues.add(v);
        }
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) mValues.addAll(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // In this stub 2.6 gives the string at index 3; MPAndroidChart gives "".
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size()) return "";
        String v = mValues.get(index);
        return v == null ? "" : v;
    }
}

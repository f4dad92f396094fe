package com.evnotro.htfapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers: sizes, date texts, and the flags and search history kept in SharedPreferences.
 */
public class Utility {
    private static final String PREFS = "utility";
    //是否已同意隐私政策
    private static final String KEY_FIRST_PRIVACY = "first_privacy";
    //学号搜索历史（JSON 数组，最近的在前）
    private static final String KEY_SEARCH_RECORD = "search_record";
    //"我的"页引导是否已显示过
    private static final String KEY_MINE_GUIDE = "mine_guide_shown";
    //搜索历史最多保留条数
    private static final int MAX_SEARCH_RECORD = 10;

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so the preferences never hold on to an activity passed
        // in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return true once the user has accepted the privacy dialog
     */
    public static boolean getFirstPrivacy(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_PRIVACY, false);
    }

    public static void setFirstPrivacy(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_FIRST_PRIVACY, agreed).apply();
    }

    /**
     * dp to whole pixels with the screen density, rounded: at density 3, 100 dp gives 300.
     */
    public static int dp2Px(float dp) {
        // System resources need no context. Adding 0.5 before the cast rounds, so 1.5 dp at
        // density 1 gives 2 pixels, not 1.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Milliseconds to a date, e.g. "2023-11-14".
     */
    public static String String2Date(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * Seconds since 1970 (as the server sends add_time) to date and time, e.g. "2023-11-14 22:13".
     */
    public static String String2AllDate(int seconds) {
        // The 1000L makes this a long product; 1,700,000,000 seconds times 1000 would overflow an
        // int.
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /**
     * Milliseconds to date and time with seconds, e.g. "2023-11-14 22:13:20".
     */
    public static String String2AllDateLong(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * A duration in seconds as a clock: 90 gives "01:30", 3725 gives "01:02:05".
     */
    public static String String2HDate(int seconds) {
        // A negative duration shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not capped: 90000 seconds gives "25:00:00".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Today's date, e.g. "2023-11-14".
     */
    public static String StringNowDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    private static String format(String pattern, long millis) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The searched student numbers, most recent first; empty when there are none.
     */
    public static List<String> getSearchRecord(Context context) {
        String json = prefs(context).getString(KEY_SEARCH_RECORD, null);
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A stored JSON null also gives null here, and it falls back to an empty list like
                // a parse failure does.
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
            } catch (Exception e) {
                Logger.e("Utility", "search record: " + e);
            }
        }
        // setSearchRecord edits the returned list, so the fallback must be mutable.
        return list != null ? list : new ArrayList<String>();
    }

    /**
     * Puts record first in the search history; an earlier copy of it is removed, and only the
     * latest ten are kept.
     */
    public static void setSearchRecord(Context context, String record) {
        if (TextUtils.isEmpty(record)) {
            return;
        }
        List<String> list = getSearchRecord(context);
        // Removing first keeps the history free of duplicates, so there is at most one copy to
        // remove.
        list.remove(record);
        list.add(0, record);
        // Drops the oldest: ten entries plus a new one makes eleven, and the last is removed.
        while (list.size() > MAX_SEARCH_RECORD) {
            list.remove(list.size() - 1);
        }
        prefs(context).edit().putString(KEY_SEARCH_RECORD, new Gson().toJson(list)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_SEARCH_RECORD).apply();
    }

    /**
     * Whether the "我的" page guide should be shown: true the first time it is asked, false after.
     */
    public static boolean getMideGuidHelp(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = prefs(context);
        // Reading the flag also sets it, so only the first call ever returns true; a caller that
        // only checks uses up the guide.
        if (sp.getBoolean(KEY_MINE_GUIDE, false)) {
            return false;
        }
        sp.edit().putBoolean(KEY_MINE_GUIDE, true).apply();
        return true;
    }

    /**
     * HTML 转成可显示的文字，去掉段落留下的结尾空行；转义过的 HTML（&lt;p&gt;…）先解一次
     */
    public static CharSequence fromHtml(String html) {
        // html must not be null.
        String content = html.trim();
        if (content.contains("&lt;")) {
            content = toSpanned(content).toString();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(toSpanned(content));
        // Paragraph tags leave newlines at the end; they are cut here.
        while (builder.length() > 0 && Character.isWhitespace(builder.charAt(builder.length() - 1))) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder;
    }

    @SuppressWarnings("deprecation")
    private static Spanned toSpanned(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode keeps the spacing the one-argument call gives before Android N.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}

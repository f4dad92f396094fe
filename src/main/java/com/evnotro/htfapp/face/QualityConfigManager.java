package com.evnotro.htfapp.face;

import android.content.Context;

import com.evnotro.htfapp.utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads the face quality thresholds of a level from the asset quality_config.json, whose top-level
 * keys are the levels: 0 normal, 1 loose, 2 strict.
 */
public class QualityConfigManager {
    private static final String FILE_NAME = "quality_config.json";
    private static final String[] LEVEL_KEYS = {"normal", "loose", "strict"};
    /**
     * A single shared instance, so each readQualityFile call replaces the config every caller
     * sees.
     */
    private static final QualityConfigManager instance = new QualityConfigManager();

    private QualityConfig config;

    private QualityConfigManager() {
    }

    public static QualityConfigManager getInstance() {
        return instance;
    }

    /**
     * Reads qualityLevel's thresholds; afterwards getConfig() returns them, or null when the file
     * or the level cannot be read.
     */
    public void readQualityFile(Context context, int qualityLevel) {
        // Cleared first so that a failed read leaves null rather than the previous level's
        // thresholds.
        config = null;
        // A level such as -1 or 3 is logged and never opens the asset.
        if (qualityLevel < 0 || qualityLevel >= LEVEL_KEYS.length) {
            Logger.e("QualityConfigManager", "unknown quality level " + qualityLevel);
            return;
        }
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole file is buffered before it is decoded as UTF-8.
            JSONObject levels = new JSONObject(out.toString("UTF-8"));
            JSONObject level = levels.optJSONObject(LEVEL_KEYS[qualityLevel]);
            // A missing level key leaves config null without logging anything.
            if (level != null) {
                config = QualityConfig.fromJson(level);
            }
        } catch (Exception e) {
            Logger.e("QualityConfigManager", "cannot read " + FILE_NAME + ": " + e);
        }
    }

    public QualityConfig getConfig() {
        return config;
    }
}

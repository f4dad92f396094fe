/*
 * Holds one quality level's face thresholds. They are filled only by fromJson from one level
 * object of the quality file and are then read through getters. No member of this class changes
 * them afterwards.
 */
package com.evnotro.htfapp.face;

import org.json.JSONObject;

/**
 * Face image quality thresholds of one level: blur, illumination, occlusion of each face part
 * (0 to 1) and the largest head angles in degrees.
 */
public class QualityConfig {
    private float blur;
    /**
     * Illumination bounds, read from two separate keys of the level object.
     */
    private float minIllum;
    private float maxIllum;
    private float leftEyeOcclusion;
    private float rightEyeOcclusion;
    private float noseOcclusion;
    /**
     * Read from the JSON key spelled exactly mouseOcclusion, so the file must use that spelling.
     */
    private float mouseOcclusion;
    private float leftContourOcclusion;
    private float rightContourOcclusion;
    private float chinOcclusion;
    /**
     * Head angle limits in whole degrees. optInt truncates a fractional value in the file, for
     * example 15.7 becomes 15.
     */
    private int pitch;
    private int yaw;
    private int roll;

    /**
     * Reads the thresholds from one level's object of quality_config.json.
     */
    static QualityConfig fromJson(JSONObject json) {
        // optDouble yields NaN and optInt yields 0 for a missing or non-numeric key. An absent
        // float threshold therefore becomes NaN, against which every ordered comparison is false,
        // and an absent angle becomes 0.
        QualityConfig config = new QualityConfig();
        config.blur = (float) json.optDouble("blur");
        config.minIllum = (float) json.optDouble("minIllum");
        config.maxIllum = (float) json.optDouble("maxIllum");
        config.leftEyeOcclusion = (float) json.optDouble("leftEyeOcclusion");
        config.rightEyeOcclusion = (float) json.optDouble("rightEyeOcclusion");
        config.noseOcclusion = (float) json.optDouble("noseOcclusion");
        config.mouseOcclusion = (float) json.optDouble("mouseOcclusion");
        config.leftContourOcclusion = (float) json.optDouble("leftContourOcclusion");
        config.rightContourOcclusion = (float) json.optDouble("rightContourOcclusion");
        config.chinOcclusion = (float) json.optDouble("chinOcclusion");
        config.pitch = json.optInt("pitch");
        config.yaw = json.optInt("yaw");
        config.roll = json.optInt("roll");
        return config;
    }

    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouseOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}

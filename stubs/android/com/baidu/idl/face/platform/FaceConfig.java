// Stand-in for Baidu's face SDK (not served; a camera device and a sign-in check), written from the app's calls.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/** Face collection settings: each setter keeps its value for the matching getter; nothing else uses them. */
public class FaceConfig {
    private float mBlurnessValue;
    private float mBrightnessValue;
    private float mBrightnessMaxValue;
    private float mOcclusionLeftEyeValue;
    private float mOcclusionRightEyeValue;
    private float mOcclusionNoseValue;
    private float mOcclusionMouthValue;
    private float mOcclusionLeftContourValue;
    private float mOcclusionRightContourValue;
    private float mOcclusionChinValue;
    private int mHeadPitchValue;
    private int mHeadYawValue;
    private int mHeadRollValue;
    private int mMinFaceSize;
    private float mNotFaceValue;
    private float mEyeClosedValue;
    private int mCacheImageNum;
    private List<LivenessTypeEnum> mLivenessTypeList = new ArrayList<>();
    private boolean mLivenessRandom;
    private boolean mSound;
    private float mScale;
    private int mCropHeight;
    private int mCropWidth;
    private float mEnlargeRatio;
    private int mSecType;
    private long mTimeDetectModule;
    private float mFaceFarRatio;
    private float mFaceClosedRatio;

    public void setBlurnessValue(float value) { mBlurnessValue = value; }
    public float getBlurnessValue() { return mBlurnessValue; }
    public void setBrightnessValue(float value) { mBrightnessValue = value; }
    public float getBrightnessValue() { return mBrightnessValue; }
    public void setBrightnessMaxValue(float value) { mBrightnessMaxValue = value; }
    public float getBrightnessMaxValue() { return mBrightnessMaxValue; }
    public void setOcclusionLeftEyeValue(float value) { mOcclusionLeftEyeValue = value; }
    public float getOcclusionLeftEyeValue() { return mOcclusionLeftEyeValue; }
    public void setOcclusionRightEyeValue(float value) { mOcclusionRightEyeValue = value; }
    public float getOcclusionRightEyeValue() { return mOcclusionRightEyeValue; }
    public void setOcclusionNoseValue(float value) { mOcclusionNoseValue = value; }
    public float getOcclusionNoseValue() { return mOcclusionNoseValue; }
    public void setOcclusionMouthValue(float value) { mOcclusionMouthValue = value; }
    public float getOcclusionMouthValue() { return mOcclusionMouthValue; }
    public void setOcclusionLeftContourValue(float value) { mOcclusionLeftContourValue = value; }
    public float getOcclusionLeftContourValue() { return mOcclusionLeftContourValue; }
    public void setOcclusionRightContourValue(float value) { mOcclusionRightContourValue = value; }
    public float getOcclusionRightContourValue() { return mOcclusionRightContourValue; }
    public void setOcclusionChinValue(float value) { mOcclusionChinValue = value; }
    public float getOcclusionChinValue() { return mOcclusionChinValue; }
    public void setHeadPitchValue(int value) { mHeadPitchValue = value; }
    public int getHeadPitchValue() { return mHeadPitchValue; }
    public void setHeadYawValue(int value) { mHeadYawValue = value; }
    public int getHeadYawValue() { return mHeadYawValue; }
    public void setHeadRollValue(int value) { mHeadRollValue = value; }
    public int getHeadRollValue() { return mHeadRollValue; }
    public void setMinFaceSize(int value) { mMinFaceSize = value; }
    public int getMinFaceSize() { return mMinFaceSize; }
    public void setNotFaceValue(float value) { mNotFaceValue = value; }
    public float getNotFaceValue() { return mNotFaceValue; }
    public void setEyeClosedValue(float value) { mEyeClosedValue = value; }
    public float getEyeClosedValue() { return mEyeClosedValue; }
    public void setCacheImageNum(int value) { mCacheImageNum = value; }
    public int getCacheImageNum() { return mCacheImageNum; }
    public void setLivenessTypeList(List<LivenessTypeEnum> value) { mLivenessTypeList = value; }
    public List<LivenessTypeEnum> getLivenessTypeList() { return mLivenessTypeList; }
    public void setLivenessRandom(boolean value) { mLivenessRandom = value; }
    public boolean isLivenessRandom() { return mLivenessRandom; }
    public void setSound(boolean value) { mSound = value; }
    public boolean isSound() { return mSound; }
    public void setScale(float value) { mScale = value; }
    public float getScale() { return mScale; }
    public void setCropHeight(int value) { mCropHeight = value; }
    public int getCropHeight() { return mCropHeight; }
    public void setCropWidth(int value) { mCropWidth = value; }
    public int getCropWidth() { return mCropWidth; }
    public void setEnlargeRatio(float value) { mEnlargeRatio = value; }
    public float getEnlargeRatio() { return mEnlargeRatio; }
    public void setSecType(int value) { mSecType = value; }
    public int getSecType() { return mSecType; }
    public void setTimeDetectModule(long value) { mTimeDetectModule = value; }
    public long getTimeDetectModule() { return mTimeDetectModule; }
    public void setFaceFarRatio(float value) { mFaceFarRatio = value; }
    public float getFaceFarRatio() { return mFaceFarRatio; }
    public void setFaceClosedRatio(float value) { mFaceClosedRatio = value; }
    public float getFaceClosedRatio() { return mFaceClosedRatio; }
}

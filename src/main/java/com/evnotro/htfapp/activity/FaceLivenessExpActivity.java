/*
 * Reuses the whole token-then-SDK flow of FaceDetectExpActivity and changes only the tip, which
 * lists the SDK's configured liveness actions in order.
 */
package com.evnotro.htfapp.activity;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.List;

/**
 * 动作活体人脸识别（BaseApplication.isActionLive 为 true 时用），动作取自人脸 SDK 配置里的
 * 活体动作列表（眨眼、张嘴、向右转头）。
 * activity_type：0 登录时注册人脸，1 播放课程前核验（CoursePlayActivity）。
 * 先取百度的 access token（baiduaccesstoken），再跑人脸 SDK 的检查，把结果交回调用方：
 * RESULT_OK 通过；273 取 token 失败；274 注册人脸失败；276 未查找到人脸。
 */
public class FaceLivenessExpActivity extends FaceDetectExpActivity {

    @Override
    protected String getTip() {
        // Configured [Eye, Mouth] in verify mode gives 核验人脸，请依次眨眨眼、张张嘴. A null or empty list falls
        // back to asking the user to face the screen.
        StringBuilder tip = new StringBuilder(activityType == 0 ? "注册人脸，请依次" : "核验人脸，请依次");
        List<LivenessTypeEnum> actions = FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList();
        if (actions == null || actions.isEmpty()) {
            return tip.append("正对屏幕").toString();
        }
        for (int i = 0; i < actions.size(); i++) {
            if (i > 0) {
                tip.append("、");
            }
            LivenessTypeEnum action = actions.get(i);
            if (action == LivenessTypeEnum.Eye) {
                tip.append("眨眨眼");
            } else if (action == LivenessTypeEnum.Mouth) {
                tip.append("张张嘴");
            } else if (action == LivenessTypeEnum.HeadRight) {
                tip.append("向右缓慢转头");
            }
        }
        return tip.toString();
    }
}

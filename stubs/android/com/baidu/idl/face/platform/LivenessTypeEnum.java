// Stand-in for Baidu's face SDK (not served): the liveness actions the app names.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    /**
     * Only three of the SDK's liveness actions; the SDK defines more.
     */
    Eye, Mouth, HeadRight
}

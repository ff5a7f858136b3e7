package com.vivo.mobilead.unified.base;

/**
 * vivo 广告 SDK 的替身：广告错误
 */
public class VivoAdError {
    /** 仅供测试：不为 null 时，横幅、插屏、激励视频的加载都以此错误失败 */
    public static VivoAdError loadFailure = null;

    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg=" + msg + "}";
    }
}

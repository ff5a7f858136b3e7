package com.vivo.mobilead.nativead;

/**
 * vivo 广告 SDK 的替身：原生广告位参数，替身只接受它们。
 */
public class NativeAdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public NativeAdParams build() {
            return new NativeAdParams();
        }
    }
}

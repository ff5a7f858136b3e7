package com.vivo.mobilead.unified.base;

/**
 * vivo 广告 SDK 的替身：广告位参数。替身不联网，也不刷新横幅，参数只被接受。
 */
public class AdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}

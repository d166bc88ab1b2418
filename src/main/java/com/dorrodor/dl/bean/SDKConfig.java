/*
 * SDK start-up settings assembled through the nested Buillder. The builder collects the icon
 * resource, layout name, app key and push flag, and build passes them to the private constructor,
 * which also fixes the version code. Instances expose only getters. The icon field carries
 * CheckMust so SDKConfigUtils.checkMustFields can validate it by reflection.
 */
package com.dorrodor.dl.bean;

import com.dorrodor.dl.anum.CheckMust;
import com.evnelix.BaseBean;

/**
 * SDKConfig.java
 * sdk初始化信息
 */
public class SDKConfig extends BaseBean {

    @CheckMust
    private int ic_luncher;//默认图标

    private String useXmlLayout;//广告的布局文件自定义的layout_xml

    private String sdkVersionCode;//sdk的版本

    private String appKey;

    private boolean isPush;// 是否开启推送功能，默认为不开启false

    /**
     * @param ic_luncher        默认图标
     * @param useXmlLayout      自定义的广告布局
     * @param appKey            应用key值
     * @param isPush            是否开启推送功能
     */
    private SDKConfig(int ic_luncher, String useXmlLayout,
                                String appKey, boolean isPush) {
        super();
        this.ic_luncher = ic_luncher;
        this.useXmlLayout = useXmlLayout;
        // The version does not come from the builder; every instance reports "1".
        this.sdkVersionCode = "1";
        this.appKey = appKey;
        this.isPush = isPush;
    }

    /**
     * 返回appKey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 返回应用图标信息
     */
    public int getIc_luncher() {
        return ic_luncher;
    }

    /**
     * 返回用户广告布局信息
     */
    public String getUseXmlLayout() {
        return useXmlLayout;
    }

    /**
     * 返回版本信息
     */
    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    /**
     * 返回是否开启push
     */
    public boolean getIsPush() {
        return isPush;
    }

    /**
     * Unset builder fields keep Java defaults: icon 0, layout and key null, push false. build does
     * no validation of its own, so checkMustFields is the separate place for that.
     */
    public static class Buillder {

        private int ic_luncher;
        private String useXmlLayout;
        private String appKey;
        private boolean isPush = false;

        public Buillder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Buillder setIsPush(boolean isPush) {
            this.isPush = isPush;
            return this;
        }

        public Buillder setUseXmlLayout(String useXmlLayout) {
            this.useXmlLayout = useXmlLayout;
            return this;
        }

        public Buillder setIc_luncher(int ic_luncher) {
            this.ic_luncher = ic_luncher;
            return this;
        }

        public SDKConfig build() {
            return new SDKConfig(ic_luncher, useXmlLayout, appKey, isPush);
        }
    }


}

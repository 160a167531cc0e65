/*
 * Process-wide IM kit configuration, here only the general settings.
 */
package com.tencent.qcloud.meet_tim.uikit.config;

/**
 * The IM kit configuration (one per process).
 */
public class TUIKitConfigs {
    private static final TUIKitConfigs INSTANCE = new TUIKitConfigs();

    /**
     * Starts with an empty GeneralConfig; setGeneralConfig replaces it, and anyone holding the old
     * object keeps seeing the old values.
     */
    private GeneralConfig generalConfig = new GeneralConfig();

    public static TUIKitConfigs getConfigs() {
        return INSTANCE;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public void setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
    }
}

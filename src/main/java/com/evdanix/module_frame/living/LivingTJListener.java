package com.evdanix.module_frame.living;

/**
 * 直播统计回调，经 APPReflect.initLivingTjListener 交给直播 SDK
 */
public interface LivingTJListener {
}

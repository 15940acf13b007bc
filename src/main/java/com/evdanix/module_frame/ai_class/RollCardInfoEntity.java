package com.evdanix.module_frame.ai_class;

/**
 * 点名卡信息，只在首页回调之间传递
 */
public class RollCardInfoEntity {
}

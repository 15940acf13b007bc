/*
 * Single-method callback pairing the bean with an APPReflect.TheNextDataState; a lambda can
 * implement it.
 */
package com.evdanix.module_frame.living;

/**
 * 下一个的播放数据已准备好(或失败)，APPReflect.readyTheNextData 调用
 */
public interface ReadyTheNextDataListener {
    void theNextData(APPLivingVodBean bean, APPReflect.TheNextDataState state);
}

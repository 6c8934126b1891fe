/*
 * Adds no members to BaseViewModel, so all of its behavior comes from the base class.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import com.hs.smart.base.BaseViewModel;

public class AudioSettingModel extends BaseViewModel {
}

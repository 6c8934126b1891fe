package com.aliyun.iot.ilop.mellaza.ui.innerpage

import com.hs.smart.base.BaseViewModel

/**
 * 描 述 : 示例代码
 *
 */
class TestViewModel :BaseViewModel() {

}

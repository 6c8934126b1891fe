/*
 * Empty view model that inherits all behaviour from BaseViewModel.
 */
package com.aliyun.iot.ilop.mellaza.page.message

import com.hs.smart.base.BaseViewModel

class MessageVideoViewModel : BaseViewModel()

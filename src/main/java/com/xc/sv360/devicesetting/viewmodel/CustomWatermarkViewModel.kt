package com.xc.sv360.devicesetting.viewmodel

import com.hs.smart.base.BaseViewModel

/**
 * View model of the custom watermark page. The page keeps its input in its own views, so the
 * model holds nothing beyond what BaseViewModel gives.
 */
class CustomWatermarkViewModel : BaseViewModel()

package com.hs.smart.view

import androidx.fragment.app.DialogFragment

/**
 * The first device-options dialog of the home page, replaced by HomeDeviceOptDialog2. Callers
 * only use its class name, as the tag under which the options dialog is shown.
 */
class HomeDeviceOptDialog : DialogFragment()

package com.xc.sv360.devicesetting.view;

/**
 * Answer of the work mode confirmation dialog. mode is the mode the dialog was opened for, and
 * modeDotAgain tells whether "do not ask again" was ticked.
 */
public interface OnSwitchListener {
    void cancelSwitch(int mode, boolean modeDotAgain);

    void onTurnOn(int mode, boolean modeDotAgain);
}

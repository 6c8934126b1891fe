package com.hs.smart.interfaces;

/**
 * An entry of the bottom menu dialogs, shown by its text.
 */
public interface IHsMenuItem {

    String getDes();
}

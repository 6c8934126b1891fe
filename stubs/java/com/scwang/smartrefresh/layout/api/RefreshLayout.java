// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as handed to the refresh and load-more listeners. The app's listeners only
 * receive it, so it declares nothing.
 */
public interface RefreshLayout {
}

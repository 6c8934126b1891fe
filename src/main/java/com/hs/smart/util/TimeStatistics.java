package com.hs.smart.util;

/**
 * Held by the live page for timing its steps; the page only creates it, it has no state yet.
 */
public class TimeStatistics {
}

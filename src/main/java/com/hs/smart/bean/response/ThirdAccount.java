/*
 * A third-party account entry with a source code and an is_bind int.
 */
package com.hs.smart.bean.response;

public class ThirdAccount {
    public int source;
    public int is_bind;
}

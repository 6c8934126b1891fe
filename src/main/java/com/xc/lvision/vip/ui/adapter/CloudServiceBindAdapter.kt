/*
 * Declares an empty class with no members or behavior.
 */
package com.xc.lvision.vip.ui.adapter

class CloudServiceBindAdapter

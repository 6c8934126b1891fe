package com.hs.smart.bean.param

/**
 * A request body without fields, or an answer whose data is not read.
 */
class EmptyParam

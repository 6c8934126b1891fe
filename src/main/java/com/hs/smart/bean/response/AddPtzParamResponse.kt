package com.hs.smart.bean.response

/**
 * Reply of the preset/watch-position device commands. No caller reads a field of it; success is
 * told by the callback alone.
 */
class AddPtzParamResponse

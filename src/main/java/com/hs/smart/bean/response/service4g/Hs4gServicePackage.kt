package com.hs.smart.bean.response.service4g

/**
 * One 4G data package of the list in Hs4gService. No caller reads a field of it.
 */
class Hs4gServicePackage

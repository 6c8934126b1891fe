package com.hs.main.share.model

const val PAGE_SIZE = 10;

const val REQUEST_BOUND_CHANNEL_DEFAULT_PAGE_SIZE = 200;

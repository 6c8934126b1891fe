package com.hs.smart.db

import java.io.File

/**
 * Carries the file a media row is written to below Android 10, from the insert to finishPending.
 */
class OutputFileTaker(var file: File? = null)

package com.synerel.bombom

import android.app.Application

/** The app's Application: holds the singletons that the rest of the app reads from it. */
class GartaniaApplication : Application()

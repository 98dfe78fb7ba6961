package com.tortetec.wedroidlibbase.offline

import com.google.gson.reflect.TypeToken

/** Gson type token for the offline list data. */
class WeOfflineListTypeToken : TypeToken<Array<Any>>()

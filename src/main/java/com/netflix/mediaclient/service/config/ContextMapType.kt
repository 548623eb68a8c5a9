package com.netflix.mediaclient.service.config

import com.google.gson.reflect.TypeToken

// Wrapper for Gson TypeToken deserialization of Map<String, String>
class ContextMapType : TypeToken<Map<String, String>>()

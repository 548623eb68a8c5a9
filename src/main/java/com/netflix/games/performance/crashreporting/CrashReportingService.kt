/*
 * Joins the game's crash reporting calls with the engine-facing extended ones.
 */
package com.netflix.games.performance.crashreporting

interface CrashReportingService : CrashReportingApi, CrashReportingExtendedApi

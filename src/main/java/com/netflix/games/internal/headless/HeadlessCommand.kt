package com.netflix.games.internal.headless

/**
 * What ModuleStarter registers: a headless command.
 */
typealias HeadlessCommand = HeadlessCommands

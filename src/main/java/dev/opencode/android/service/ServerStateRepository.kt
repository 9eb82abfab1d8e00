package dev.opencode.android.service

/** The older layer's names for the server state and its holder: the same classes as the program's. */
typealias ServerState = unnamed.ServerState

typealias ServerStateRepository = unnamed.ServerEventSink

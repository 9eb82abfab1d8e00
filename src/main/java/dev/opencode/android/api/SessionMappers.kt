package dev.opencode.android.api

import unnamed.ChatMessage
import unnamed.SessionSummary

// JsonSessionMapper's two mappers as the extension functions Kotlin callers use.

fun SessionDto.toSession(): SessionSummary = JsonSessionMapper.toSession(this)

fun SessionMessageDto.toMessage(): ChatMessage = JsonSessionMapper.toMessage(this)

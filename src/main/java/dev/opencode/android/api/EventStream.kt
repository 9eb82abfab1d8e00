/*
 * Turns the server's `/api/event` Server-Sent Events stream into a Flow of StreamEvent values that
 * keeps reconnecting. stream() loops: it emits Connecting, collects one connection from connect(),
 * then emits Disconnected and waits a backoff delay before the next attempt. connect() enqueues an
 * OkHttp call, reports HTTP or I/O failures as Failed, and on success emits Connected and reads
 * the body on Dispatchers.IO. The body goes through readFrames, which groups `data:` lines into
 * frames and passes each one to dispatch for JSON decoding.
 */
package dev.opencode.android.api

import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.model.OpenCodeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.io.use
import kotlin.jvm.internal.Ref
import unnamed.CoroutineBlock

/**
 * The live `/api/event` Server-Sent Events stream, as a cold [Flow].
 *
 * Each connection is re-established after it drops (an I/O error, a failed HTTP response or a
 * clean end of stream), waiting [backoff] between attempts; the backoff is reset whenever a
 * connection succeeds. Every connection after the first is reported as a reconnect. Events the
 * server published while disconnected are not replayed.
 */
class EventStream(
    private val client: OpenCodeClient,
    private val json: Json = apiJson,
    private val initialBackoffMs: Long = 500L,
    private val maxBackoffMs: Long = 30_000L,
) {
    /**
     * One instance is shared by every collection of stream(); each collection resets it when it
     * starts, then takes one delay from it per attempt.
     */
    internal val backoff = RetryBackoff(initialBackoffMs, maxBackoffMs)

    fun stream(): Flow<StreamEvent> = flow {
        // Lives outside the loop so its value carries across connection attempts; it is handed to
        // the collector of each connection.
        val everConnected = Ref.BooleanRef()
        backoff.reset()

        while (currentCoroutineContext().isActive) {
            emit(StreamEvent.Connecting)
            try {
                // A re-establishment after the first connection is a reconnect.
                connect().collect(CoroutineBlock(this@EventStream, everConnected, this, 2))
            } catch (error: CancellationException) {
                // Rethrown so that cancelling the collector ends the loop instead of being
                // reported as Failed and retried.
                throw error
            } catch (error: Throwable) {
                // Any other error becomes a Failed event, and the loop still goes on to reconnect.
                emit(StreamEvent.Failed(ApiFailure.fromThrowable(error)))
            }

            // Cancelled during the connection: stop without emitting Disconnected or waiting.
            if (!currentCoroutineContext().isActive) return@flow
            emit(StreamEvent.Disconnected)
            delay(backoff.next())
        }
    }

    /**
     * The unlimited buffer means trySend from OkHttp callback threads never drops an event for
     * lack of channel capacity.
     */
    private fun connect(): Flow<StreamEvent> = callbackFlow {
        val producer = this
        val call = try {
            client.newSseCall("/api/event")
        } catch (error: Throwable) {
            trySend(StreamEvent.Failed(ApiFailure.fromThrowable(error)))
            // Closing ends this connection's flow, so stream() reports the drop and retries after
            // the backoff.
            close()
            return@callbackFlow
        }

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, error: IOException) {
                trySend(StreamEvent.Failed(ApiFailure.fromThrowable(error)))
                producer.close()
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // The error body is read best-effort: an empty string if reading fails, and
                    // only the first 300 characters are kept.
                    val body = runCatching { response.body.string() }.getOrDefault("")
                    response.close()
                    trySend(StreamEvent.Failed(ApiFailure.fromHttp(response.code, null, body.take(300))))
                    producer.close()
                    return
                }

                trySend(StreamEvent.Connected(false))
                // Reading the body blocks, so frames are read off the callback thread.
                producer.launch(Dispatchers.IO) {
                    try {
                        response.use { readFrames(it, producer) }
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: Throwable) {
                        trySend(StreamEvent.Failed(ApiFailure.fromThrowable(error)))
                    } finally {
                        // Runs on end of stream, on failure and on cancellation, so the connection
                        // flow always finishes and stream() can reconnect.
                        producer.close()
                    }
                }
            }
        })

        // Keeps the callbackFlow open until it is closed or the collector cancels; cancelling the
        // call stops any blocked body read.
        awaitClose { call.cancel() }
    }.buffer(Channel.UNLIMITED)

    /**
     * For the lines "data: a", "data: b" and "", one frame "a\nb" is dispatched; lines other than
     * `data:` are ignored, and a frame still pending at end of stream is flushed.
     */
    internal fun readFrames(response: Response, producer: ProducerScope<StreamEvent>) {
        val source = response.body.source()
        val frame = StringBuilder()

        while (true) {
            val line = source.readUtf8Line()
            when {
                line == null -> {
                    if (frame.isNotEmpty()) dispatch(frame.toString(), producer)
                    return
                }
                line.isEmpty() -> {
                    if (frame.isNotEmpty()) {
                        dispatch(frame.toString(), producer)
                        frame.clear()
                    }
                }
                // SSE comment line.
                line.startsWith(":") -> Unit
                line.startsWith("data:") -> {
                    if (frame.isNotEmpty()) frame.append('\n')
                    // trimStart removes all leading whitespace after the prefix, not just a single
                    // space.
                    frame.append(line.removePrefix("data:").trimStart())
                }
                else -> Unit
            }
        }
    }

    /**
     * A payload that fails to decode becomes an Unknown event of type "malformed" holding the
     * first 300 raw characters, so one bad frame doesn't end the stream.
     */
    private fun dispatch(payload: String, producer: ProducerScope<StreamEvent>) {
        val dto = try {
            json.decodeFromString(EventEnvelopeDto.serializer(), payload)
        } catch (_: Throwable) {
            producer.trySend(
                StreamEvent.Event(
                    OpenCodeEvent.Unknown(
                        type = "malformed",
                        data = buildJsonObject { put("raw", payload.take(300)) },
                    ),
                ),
            )
            return
        }
        producer.trySend(StreamEvent.Event(dto.toDomain()))
    }
}

/*
 * Classifies a text selection with Android's TextClassifier and keeps the latest outcome in
 * cachedResult, guarded by mutex. classifyText rejects empty text or a range that hn3.c flags, and
 * launches the work in scope through dq2.P. performClassification checks the cache under the lock,
 * releases it, classifies unlocked, then relocks only to store the new result. buildResult pairs
 * the classification with action icons, and localeList supplies the request locales.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

class TextClassifierSession(
    val scope: xb0,
    val context: Context,
    val settings: x03,
    val localeSettings: tp1?,
) : TextSessionApi {
    var classifier: TextClassifier? = null
    val mutex = m22()
    /**
     * Starts as null, so the first request for any text is classified.
     */
    val cachedResult: rf2 = qv0.K(null)
    val lock = Any()

    override fun classifyText(sequence: CharSequence, range: Long, completion: rg3): Any? {
        if (sequence.length == 0 || hn3.c(range)) {
            return jt3.a
        }
        val request = wi2(range, null, this, sequence)
        return dq2.P(scope, z3(this, request, null, 8), completion)
    }

    /**
     * Performs the text classification request.
     */
    fun performClassification(
        text: CharSequence,
        selection: Long,
        textClassifier: TextClassifier,
        completion: za0,
    ): Any? {
        val continuation: vi2
        // Reuses completion only if it is a vi2 with the sign bit of o set, clearing the bit;
        // otherwise it wraps completion in a new vi2.
        if (completion is vi2 && (completion.o and Int.MIN_VALUE) != 0) {
            completion.o -= Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = vi2(this, completion)
        }
        val result = continuation.m
        val heldMutex: k22
        val freshResult: zj3
        // State 2 resumes after the second lock, with the new result in i and the mutex in j.
        if (continuation.o == 2) {
            heldMutex = continuation.j as k22
            freshResult = continuation.i as zj3
            uv0.E(result)
        } else {
            val requestText: CharSequence
            val requestClassifier: TextClassifier
            val requestRange: Long
            val lockedMutex: k22
            when (continuation.o) {
                0 -> {
                    uv0.E(result)
                    // Arguments go into the continuation before locking, since state 1 restores
                    // them from there after a suspension.
                    continuation.i = text
                    continuation.j = textClassifier
                    continuation.k = mutex
                    continuation.l = selection
                    continuation.o = 1
                    if (mutex.e(continuation) === hc0.COROUTINE_SUSPENDED) {
                        return hc0.COROUTINE_SUSPENDED
                    }
                    requestText = text
                    requestClassifier = textClassifier
                    requestRange = selection
                    lockedMutex = mutex
                }
                1 -> {
                    requestRange = continuation.l
                    lockedMutex = continuation.k
                    requestClassifier = continuation.j as TextClassifier
                    requestText = continuation.i as CharSequence
                    uv0.E(result)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Nothing to do when the cached result already covers this text and range.
            try {
                val cached = cachedResult.value as zj3?
                if (cached != null && hn3.b(requestRange, cached.b) && requestText == cached.a) {
                    return jt3.a
                }
            } finally {
                // Released on both the early return and the fall-through, so the classifier call
                // below runs without the lock.
                lockedMutex.b(null)
            }
            // hn3.f and hn3.e of the packed range give the Builder's start and end indices; the
            // cache is written only after relocking.
            freshResult = buildResult(
                requestText,
                requestRange,
                requestClassifier.classifyText(
                    TextClassification.Request.Builder(requestText, hn3.f(requestRange), hn3.e(requestRange))
                        .setDefaultLocales(localeList())
                        .build()
                )
            )
            continuation.i = freshResult
            continuation.j = mutex
            continuation.k = null
            // State 2 is set before the second lock, so a resume skips straight to storing
            // freshResult.
            continuation.o = 2
            if (mutex.e(continuation) === hc0.COROUTINE_SUSPENDED) {
                return hc0.COROUTINE_SUSPENDED
            }
            heldMutex = mutex
        }
        try {
            // When two requests finish one after the other, the later one's result replaces the
            // earlier.
            cachedResult.value = freshResult
        } finally {
            heldMutex.b(null)
        }
        return jt3.a
    }

    /**
     * Builds a [zj3] from a [TextClassification].
     */
    fun buildResult(
        sequence: CharSequence,
        range: Long,
        classification: TextClassification
    ): zj3 {
        val size = classification.actions.size
        // icons is filled in the same order as actions, one entry per action, so their indices
        // match.
        val icons = ArrayList<Drawable?>(size)
        for (i in 0 until size) {
            val action = classification.actions[i]
            // The first action always gets its icon; later ones only when they ask for it.
            val shown: RemoteAction? = if (i != 0 && !action.shouldShowIcon()) null else action
            icons.add(shown?.icon?.loadDrawable(context))
        }
        return zj3(sequence, range, classification, icons)
    }

    fun localeList(): LocaleList {
        val locales = localeSettings
        if (locales != null) {
            @Suppress("UNCHECKED_CAST")
            return LocaleList(*(locales.f as List<sp1>).map { it.a }.toTypedArray())
        }
        // Without localeSettings, only the first entry of ji2.a.m().f is used.
        return LocaleList((ji2.a.m().f[0] as sp1).a)
    }
}

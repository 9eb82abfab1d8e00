// Library cases of BackupCoroutine left out of the build (merged library code; the real library holds it)
  constructor(store: nf0, ignored: rn2?, transform: suspend (Any?) -> Any?, data: ld0?) :
    this(false, store, transform, data, 17)

  /**
   * Builds case 18: the store goes to secondArg, the transform to thirdArg, and the third
   * parameter is dropped.
   */
  constructor(store: nf0, transform: suspend (Any?) -> Any?, ignored: rn2?) :
    this(false, null, store, transform, 18)

  constructor(channel: jt) : this(false, null, null, channel, 24)

  /**
   * Builds case 21 with source in firstArg and collector in thirdArg, which is where case 21 reads
   * it.
   */
  constructor(source: w02, collector: bv0) : this(false, source, null, collector, 21)
      0 -> {
        (firstArg as w02).a(secondArg as vl2)
        (thirdArg as ak0?)?.a()
        Unit
      }
      /**
       * The scope is cancelled only after the block returns normally, so a throwing block skips
       * the cancel.
       */
      5 -> {
        (firstArg as suspend (Any?) -> Any?)(secondArg)
        (thirdArg as CoroutineScope).cancel(i7())
        Unit
      }
      6 -> {
        val scope = arg as CoroutineScope
        val previous = Ref.ObjectRef<Any?>()
        iv0.H(secondArg as e01).a(CollectorLambda(previous, scope, thirdArg as suspend (Any?) -> Any?, 0))
        Unit
      }
      7 -> {
        (secondArg as u01).e((thirdArg as w7).m, arg as ls1)
        Unit
      }
      8 -> {
        // The argument must be a Pair whose first element casts to ls1; the second element is
        // passed on without a cast.
        val entry = arg as Pair<*, *>
        (secondArg as v01).p((thirdArg as w7).m, entry.first as ls1, entry.second)
        Unit
      }
      9 -> {
        val source = secondArg as cq3
        iv0.H(ProviderLambda(source, 1)).a(CollectorLambda(arg as rm2, source, thirdArg as x12, 1))
        Unit
      }
      10 -> bringIntoView()
      11 -> {
        val scope = arg as CoroutineScope
        val collector = secondArg as lv0
        val flow = thirdArg as aw
        // A g of -3 becomes -2 before the channel is built; any other value, such as 0, passes
        // through unchanged.
        val capacity = if (flow.g == -3) -2 else flow.g
        val channel = vf0.c(capacity, 4, flow.h)
        val context = wv.z(scope.coroutineContext, flow.f, true)
        // A context without an interceptor runs the producer on the default dispatcher.
        val producerContext =
          if (context !== Dispatchers.Default && context[ContinuationInterceptor] == null) {
            context + Dispatchers.Default
          } else {
            context
          }
        val producer = sm2(producerContext, channel)
        // ATOMIC start lets the producer block start even if cancellation arrives first.
        producer.j0(CoroutineStart.ATOMIC, producer, ProducerBlockLambda(flow, null, 10))
        sv0.p(collector, producer, true)
        Unit
      }
      15 -> {
        val result = secondArg as Ref.ObjectRef<Any?>
        result.element = (thirdArg as ek2).a()
        Unit
      }
      17 -> t04.u0(SuspendBlockLambda(secondArg as suspend (Any?) -> Any?, thirdArg as ld0?, null, 5))
      18 -> {
        val store = secondArg as nf0
        val scope = arg as CoroutineScope
        val ack = CompletableDeferred<Any?>()
        val current = store.l.b()
        // An ld0 state is sent as q52 wrapping its a field; any other state is sent as read.
        val state = if (current is ld0) q52(current.a) else current
        val message = qw1(thirdArg as suspend (Any?) -> Any?, ack, state, scope.coroutineContext, null)
        val actor = store.p
        val sent = (actor.i as jt).c(message)
        // A jw result throws its a field, or an x10 when that is null; a kw result fails the check
        // below.
        if (sent is jw) {
          throw sent.a ?: x10("Channel was closed normally")
        }
        check(sent !is kw)
        // The first queued message starts the consumer.
        if (((actor.j as w1).g as AtomicInteger).getAndIncrement() == 0) {
          dq2.x(actor.g as xa0, null, null, LaunchBlockLambda(actor, null, 12), 3)
        }
        // The caller stays suspended until the message's deferred completes, and its value becomes
        // this case's result.
        ack.await()
      }
      19 -> {
        val isScrolling = (secondArg as tg0).d
        // The finally block clears the flag even on error or cancellation, so it is true only
        // while the block runs.
        isScrolling.value = true
        try {
          (thirdArg as suspend (Any?) -> Any?)(arg as uy2)
        } finally {
          isScrolling.value = false
        }
        Unit
      }
      20 -> {
        val state = firstArg as tg0
        val mutex = state.c
        // Case 19 does the flag wrapping, and coroutineScope returns only after every child it
        // started has finished.
        val block = BackupCoroutine(state, thirdArg as suspend (Any?) -> Any?, 19)
        coroutineScope(h22(secondArg as c22, mutex, block, state.b, null))
        Unit
      }
      21 -> {
        val scope = arg as CoroutineScope
        val interactions = ArrayList<Any?>()
        p83.k((firstArg as w02).a, CollectorLambda(interactions, scope, thirdArg as bv0, 3))
      }
      22 -> {
        (firstArg as w02).a(secondArg as md1)
        (thirdArg as ak0?)?.a()
        Unit
      }
      24 -> {
        val channel = thirdArg as jt
        try {
          val iterator = ft(channel)
          while (iterator.b()) {
            iterator.c()
            i21.b.set(false)
            // Each element clears i21.b; lb3.c() is then called outside the lock, and only when
            // the locked check returned true.
            val changed = synchronized(lb3.c) { lb3.j.h?.h() == true }
            if (changed) lb3.c()
          }
        } catch (e: Throwable) {
          // The channel gets a CancellationException, with any other error wrapped as its cause,
          // before the original is rethrown; a normal end passes null.
          channel.e(
            e as? CancellationException
              ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) },
          )
          throw e
        }
        channel.e(null)
        Unit
      }
      27 -> {
        val completer = thirdArg as zu
        // A CancellationException sets d, and a, b and c are cleared only when cancelling the
        // future succeeds; other errors go to b(e).
        try {
          completer.a((secondArg as suspend (Any?) -> Any?)(arg))
        } catch (e: CancellationException) {
          completer.d = true
          val future = completer.b
          if (future != null && future.g.cancel(true)) {
            completer.a = null
            completer.b = null
            completer.c = null
          }
        } catch (e: Throwable) {
          completer.b(e)
        }
        Unit
      }
      else -> {
        val controller = secondArg as iw1
        val request = thirdArg as uy1
        // Failures are ignored here.
        runCatching { controller.e.a(uy1.b(request)) }
        Unit
      }
  /**
   * Returns at once when the rect is null or ka0.U0 returns true; otherwise it suspends until the
   * request's continuation is resumed or cancelled.
   */
  private suspend fun bringIntoView() {
    val node = firstArg as `as`
    val responder = node.t
    val rectProvider = zr(node, secondArg as y52, thirdArg as m4)
    val rect = rectProvider.a() as gr2?
    if (rect != null && !ka0.U0(responder, rect, 0L, 0L, 3)) {
      suspendCancellableCoroutine<Unit> { cont ->
        val request = ha0(rectProvider, cont)
        val queue = responder.y
        val requests = queue.a
        // If the bounds read again are null, the caller resumes without queuing.
        val bounds = rectProvider.a() as gr2?
        if (bounds == null) {
          cont.resume(Unit)
        } else {
          cont.invokeOnCancellation(CancelHandlerLambda(queue, request, 15))
          // Requests stay ordered from the largest bounds to the smallest.
          run enqueue@{
            // Working back from the last entry and skipping null rects: if bounds.f(other) equals
            // bounds, the request goes right after that entry and the scan stops; if it differs
            // from other, that entry and all after it are cancelled and the scan continues.
            for (index in (0 until requests.h).reversed()) {
              val other = (requests.f[index] as ha0).a.a() as gr2? ?: continue
              val overlap = bounds.f(other)
              if (overlap == bounds) {
                requests.a(index + 1, request)
                return@enqueue
              }
              if (overlap != other) {
                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                for (position in requests.h - 1 downTo index) {
                  (requests.f[position] as ha0).b.cancel(cause)
                }
              }
            }
            // Reached only when no entry matched, so the request goes first.
            requests.a(0, request)
          }
          if (!responder.B) responder.V0(0L)
        }
      }
    }
  }


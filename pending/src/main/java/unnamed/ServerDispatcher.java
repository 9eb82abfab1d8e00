// Library cases of ServerDispatcher left out of the build (merged library code; the real library holds it)
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * kind records which constructor built the instance. The four Object fields hold different types
 * for each kind, and each method below casts them for a single kind.
 */
public final class ServerDispatcher implements VectorAnimation, StreamPair {

    /**
     * Shared qualifier that every kind 0 instance uses as the key of its root scope.
     */
    public static final RootScopeQualifier rootToken = new RootScopeQualifier();

    public int kind;
    public Object target;
    public Object state;
    public Object store;
    public Object holder;

    /**
     * Kind 0 keeps a concurrent set of qualifiers in state and a concurrent map of scopes by id in
     * store. Both are seeded with a root scope stored under "_root_", and holder keeps that root
     * scope.
     */
    public ServerDispatcher(InjectionContainer container) {
        this.kind = 0;
        this.target = container;
        Set qualifiers = Collections.newSetFromMap(new ConcurrentHashMap());
        qualifiers.getClass();
        this.state = qualifiers;
        ConcurrentHashMap scopes = new ConcurrentHashMap();
        this.store = scopes;

        RootScopeQualifier rootQualifier = ServerDispatcher.rootToken;
        this.holder = new InjectionScope(rootQualifier, "_root_", null, ((InjectionContainer) this.target), 8);
        qualifiers.add(rootQualifier);
        scopes.put("_root_", this.holder);
    }

    /**
     * Stores one value in target under the given kind and leaves state, store and holder null. The
     * vector methods below create those fields lazily on first use.
     */
    public ServerDispatcher(Object value, byte kind) {
        super();
        this.kind = kind;
        this.target = value;
    }


    /**
     * Kind 2 wraps a socket. store is a SocketSink and holder a SocketSource, both built around
     * this instance, which getSink and getScope return.
     */
    public ServerDispatcher(Socket socket) throws IOException {
        super();
        this.kind = 2;
        this.target = socket;
        this.state = new AtomicInteger();
        this.store = new SocketSink(this);
        this.holder = new SocketSource(this);
    }

    /**
     * Kind 4 reads a glyph table. state receives two chars per entry, so that each codepoint fits
     * even as a surrogate pair. store is the root GlyphNode that receives every entry.
     */
    public ServerDispatcher(Typeface typeface, GlyphTable table) {
        super();
        this.kind = 4;
        this.holder = typeface;
        this.target = table;
        this.store = new GlyphNode(1024);
        int glyphCount;
        // fieldOffset returns 0 when field 6 is absent, giving 0 entries. Otherwise, the int at
        // the field holds a relative jump to a vector whose first int is its length. For example,
        // if the field is at position 100 and holds 20, the length is read at 120.
        int offset = table.fieldOffset(6);
        if(offset != 0) {
            int position = offset + table.position;
            int vectorStart = ((ByteBuffer) table.buffer).getInt(position) + position;
            glyphCount = ((ByteBuffer) table.buffer).getInt(vectorStart);
        }
        else {
            glyphCount = 0;
        }
        this.state = new char[glyphCount * 2];
        int entryCount;
        offset = table.fieldOffset(6);
        if(offset != 0) {
            int position = offset + table.position;
            // Reads the same vector length again, with the jump added in a single expression.
            entryCount = ((ByteBuffer) table.buffer).getInt(position + ((ByteBuffer) table.buffer).getInt(position));
        }
        else {
            entryCount = 0;
        }

        for(int index = 0; index < entryCount; ++index) {
            GlyphMetadata metadata = new GlyphMetadata(this, index);
            GlyphEntry entry = metadata.getEntry();
            int fieldOffset = entry.fieldOffset(4);
            // Writes the codepoint from field 4, or 0 if it is absent, starting at slot index * 2.
            // A supplementary codepoint fills both slots; for example, entry 3 writes slots 6 and
            // 7.
            Character.toChars((fieldOffset != 0 ? ((ByteBuffer) entry.buffer).getInt(fieldOffset + entry.position) : 0), ((char[])this.state), index * 2);
            entry = metadata.getEntry();
            // Field 16 is a vector, and its length is the entry's codepoint count. A missing field
            // or an empty vector gives 0, which is rejected as invalid.
            fieldOffset = entry.fieldOffset(16);
            int codepointLength;
            if(fieldOffset != 0) {
                int position = fieldOffset + entry.position;
                int vectorStart = ((ByteBuffer) entry.buffer).getInt(position) + position;
                codepointLength = ((ByteBuffer) entry.buffer).getInt(vectorStart);
            }
            else {
                codepointLength = 0;
            }
            if((codepointLength > 0 ? 1 : 0) == 0) {
                Checks.invalidArgument("invalid metadata codepoint length");
                throw null;
            }

            GlyphNode root = (GlyphNode) this.store;
            entry = metadata.getEntry();
            fieldOffset = entry.fieldOffset(16);
            int endLength;
            if(fieldOffset != 0) {
                int position = fieldOffset + entry.position;
                int vectorStart = ((ByteBuffer) entry.buffer).getInt(position) + position;
                endLength = ((ByteBuffer) entry.buffer).getInt(vectorStart);
            }
            else {
                endLength = 0;
            }
            // Inserts the entry into the root over positions 0 to length - 1. For example, a
            // length of 2 covers positions 0 and 1.
            root.put(metadata, 0, endLength - 1);
        }
    }

    /**
     * Kind 8 keeps the owner, scope, model class and parameter source for later lookups.
     */
    public ServerDispatcher(ScopeOwner owner, InjectionScope scope, ModelClass modelClass, ParamSource params) {
        super();
        this.kind = 8;
        owner.getClass();
        this.target = owner;
        this.holder = scope;
        this.state = modelClass;
        this.store = params;
        ClassNames.fullName(modelClass);
    }

    /**
     * Kind 9 puts a channel in store and the consumer in state. If the scope's context has a job,
     * a completion callback holding both handlers and this instance is registered on it.
     */
    public ServerDispatcher(ActorScope scope, CompletionHandler onComplete, UndeliveredHandler onUndelivered, MessageConsumer consumer) {
        super();
        this.kind = 9;
        this.target = scope;
        this.state = consumer;
        this.store = Channels.create(0x7FFFFFFF, 6, null);
        this.holder = new Holder((byte) 4);
        JobHandle job = (JobHandle) scope.context.get(ContextKeys.jobKey);
        if(job != null) {
            job.onCompletion(new ActorCompletion(onComplete, this, onUndelivered, (byte) 27));
        }
    }

    /**
     * Kind 5 keeps the back handler stack in state. store tracks the handlers added through
     * register, and holder tracks the inputs added through schedule and dispatchWithPriority.
     */
    public ServerDispatcher(BackOwner owner) {
        super();
        this.kind = 5;
        this.target = owner;
        this.state = new BackHandlerStack();
        FlowFactory.create();
        this.store = FlowFactory.create();
        this.holder = FlowFactory.create();
    }

    public ServerDispatcher(LoaderConfig config, LoaderSource source, LoaderCache cache, LoaderCallback callback) {
        super();
        this.kind = 1;
        this.target = config;
        this.state = source;
        this.store = cache;
        this.holder = callback;
    }

    /**
     * Kind 11 wraps the density in a FlingSpec, which computeVelocity reads from target.
     */
    public ServerDispatcher(FlingDensity density) {
        this(new FlingSpec(density, (byte) 23), (byte) 11);
        this.kind = 11;
    }

    /**
     * Kind 10 keeps the handler holder in target. store is a private lock object, and holder maps
     * each TimedEntry to its posted runnable, in insertion order.
     */
    public ServerDispatcher(Holder handlerHolder, LifecycleRef lifecycle) {
        super();
        this.kind = 10;
        this.target = handlerHolder;
        this.state = lifecycle;
        this.store = new Object();
        this.holder = new LinkedHashMap();
    }

    /**
     * Kind 6 starts in state Unknown with target null. dispatchLayout reports "layoutCoordinates
     * not set" until target is given coordinates.
     */
    public ServerDispatcher(InputHandler handler) {
        super();
        this.kind = 6;
        this.holder = handler;
        this.state = DispatchState.Unknown;
    }

    /**
     * Kind 3 dispatches HTTP calls with three deques: state holds waiting async calls, store holds
     * running async calls, and holder holds running synchronous calls.
     */
    public ServerDispatcher() {
        super();
        this.kind = 3;
        this.state = new ArrayDeque();
        this.store = new ArrayDeque();
        this.holder = new ArrayDeque();
    }

    /**
     * Nothing happens unless the handler is newly added to the store set, so registering it twice
     * with the same dispatcher is a no-op. A handler not yet attached is pushed to the front of
     * the stack, linked to this dispatcher, and the stack is refreshed. A handler already linked
     * elsewhere is reported through throwJoined.
     */
    public static void register(ServerDispatcher dispatcher, BackHandler handler) {
        dispatcher.getClass();
        handler.getClass();
        if(((HandlerSet)dispatcher.store).add(handler)) {
            if(handler.dispatcher == null) {
                ((BackHandlerStack)dispatcher.state).handlers.addFirst(handler);
                handler.dispatcher = dispatcher;
                ((BackHandlerStack)dispatcher.state).refresh();
                return;
            }

            ErrorFormat.throwJoined("Handler \'", handler, "\' is already registered with a dispatcher");
        }
    }

    /**
     * Each mask bit drops one argument: 1 drops enqueued, 2 drops finishedCall, and 4 drops
     * finishedAsync. For example, mask 3 keeps only finishedAsync, which is how the recursive
     * calls below release one call. Bookkeeping happens under the lock, and calls are executed or
     * failed after it is released.
     */
    public static void promoteCalls(ServerDispatcher dispatcher, QueuedCall enqueued, CallTask finishedCall, QueuedCall finishedAsync, int mask) {
        if((mask & 1) != 0) {
            enqueued = null;
        }

        if((mask & 2) != 0) {
            finishedCall = null;
        }

        if((mask & 4) != 0) {
            finishedAsync = null;
        }

        dispatcher.getClass();
        TimeZone utc = HttpUtil.utcZone;
        // The shutdown flag is read once, and the same value decides below whether promoted calls
        // run or fail.
        boolean shutdown = dispatcher.getExecutor().isShutdown();
        Holder executable;
        synchronized(dispatcher) {
            // Finishing a call that is not in its deque throws IllegalStateException.
            if(finishedCall != null && !((ArrayDeque)dispatcher.holder).remove(finishedCall)) {
                throw new IllegalStateException("Call wasn\'t in-flight!");
            }

            if(finishedAsync != null) {
                // The per-host count drops before the removal check, freeing a slot for that host.
                finishedAsync.hostCallCount.decrementAndGet();
                if(!((ArrayDeque)dispatcher.store).remove(finishedAsync)) {
                    throw new IllegalStateException("Call wasn\'t in-flight!");
                }
            }

            if(enqueued != null) {
                ((ArrayDeque)dispatcher.state).add(enqueued);
                // Sharing the AtomicInteger makes all calls to one host count toward one limit.
                // The search covers running calls first, and enqueued is already waiting, so if no
                // other call matches it finds itself and keeps its own counter.
                QueuedCall sameHost = dispatcher.findCallByHost(((HttpAddress)enqueued.task.request.url).host);
                if(sameHost != null) {
                    enqueued.hostCallCount = sameHost.hostCallCount;
                }
            }

            if((finishedCall != null || finishedAsync != null) && (shutdown || ((ArrayDeque)dispatcher.store).isEmpty())) {
                ((ArrayDeque)dispatcher.holder).isEmpty();
            }

            if(!shutdown) {
                // Move waiting calls to running while the total and per-host limits allow it.
                ArrayList promoted = new ArrayList();
                Iterator iterator = ((ArrayDeque)dispatcher.state).iterator();
                iterator.getClass();
                while(iterator.hasNext()) {
                    QueuedCall call = (QueuedCall) iterator.next();
                    // Reaching 64 running calls ends the pass. A host already at 5 only skips that
                    // call, so later calls to other hosts can still move.
                    if(((ArrayDeque)dispatcher.store).size() >= 64) {
                        break;
                    }

                    if(call.hostCallCount.get() >= 5) {
                        continue;
                    }

                    iterator.remove();
                    call.hostCallCount.incrementAndGet();
                    promoted.add(call);
                    ((ArrayDeque)dispatcher.store).add(call);
                }

                executable = new Holder(promoted, (byte) 16);
            }
            else {
                // On shutdown, every waiting call is drained so that the loop below fails it.
                List pending = CollectionUtil.toList(((ArrayDeque)dispatcher.state));
                ((ArrayDeque)dispatcher.state).clear();
                executable = new Holder(pending, (byte) 16);
            }
        }

        List calls = (List)executable.value;
        int size = calls.size();
        // Stays true unless enqueued was among the calls handed out in this pass.
        boolean enqueuedWaiting = true;
        for(int index = 0; index < size; ++index) {
            QueuedCall call = (QueuedCall) calls.get(index);
            if(call == enqueued) {
                enqueuedWaiting = false;
            }
            else {
                call.task.eventListener.getClass();
            }

            if(shutdown) {
                call.getClass();
                InterruptedIOException error = new InterruptedIOException("executor rejected");
                error.initCause(null);
                CallTask task = call.task;
                task.recordFailure(error);
                call.responseCallback.onFailure(task, error);
            }
            else {
                Executor executor = dispatcher.getExecutor();
                call.getClass();
                CallTask task = call.task;
                task.client.dispatcher.getClass();
                try {
                    try {
                        // On success, continue skips the release below, so the call stays running
                        // until it finishes.
                        executor.execute(call);
                        continue;
                    }
                    catch(RejectedExecutionException rejected) {
                        InterruptedIOException error = new InterruptedIOException("executor rejected");
                        error.initCause(rejected);
                        CallTask rejectedTask = call.task;
                        rejectedTask.recordFailure(error);
                        call.responseCallback.onFailure(rejectedTask, error);
                    }
                }
                catch(Throwable error) {
                    ServerDispatcher owner = task.client.dispatcher;
                    owner.getClass();
                    promoteCalls(owner, null, null, call, 3);
                    throw error;
                }

                ServerDispatcher owner = task.client.dispatcher;
                owner.getClass();
                promoteCalls(owner, null, null, call, 3);
            }
        }

        if(enqueuedWaiting && enqueued != null) {
            enqueued.task.eventListener.getClass();
        }
    }

    /**
     * Returns the longest component duration, or 0 for an empty vector. For example, component
     * durations of 100 and 300 give 300.
     */
    @Override
    public long maxDuration(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        int size = initialValue.size();
        long duration = 0L;
        for(int index = 0; index < size; ++index) {
            duration = Math.max(duration, ((FloatAnimations)this.target).get(index).durationNanos(initialValue.get(index), targetValue.get(index), initialVelocity.get(index)));
        }

        return duration;
    }

    /**
     * Attaches the input to the stack at priority -1, and only on its first add.
     */
    public void schedule(BackInput input) {
        if(((HandlerSet)this.holder).add(input)) {
            ((BackHandlerStack)this.state).attach(this, input, -1);
        }
    }

    @Override
    public ByteSource getScope() {
        return (SocketSource)this.holder;
    }

    @Override
    public ByteSink getSink() {
        return (SocketSink)this.store;
    }

    /**
     * Only priorities 0 and 1 are accepted. Any other value is reported and ignored, and nothing
     * is added.
     */
    public void dispatchWithPriority(PrioritizedBackInput input, int priority) {
        if(priority != 1 && priority != 0) {
            Checks.reportInvalid(Outlined.withNumber(priority, "Unsupported priority value: "));
            return;
        }

        if(((HandlerSet)this.holder).add(input)) {
            ((BackHandlerStack)this.state).attach(this, input, priority);
        }
    }

    /**
     * The runnable is removed under the store lock, and the handler callback is cancelled outside
     * it. An unknown entry does nothing.
     */
    public void cancel(TimedEntry entry) {
        entry.getClass();
        Runnable runnable;
        synchronized(this.store) {
            runnable = (Runnable) ((LinkedHashMap)this.holder).remove(entry);
        }

        if(runnable != null) {
            ((Handler)((Holder)this.target).value).removeCallbacks(runnable);
        }
    }

    /**
     * Starts only when the stack is idle (progressState 0). The stack then records the handler for
     * -1, the progress marker -1 and the input. A null gesture skips both the handler notice and
     * the start event, while a null handler still lets the event fire.
     */
    public void start(BackInput input, BackGesture gesture) {
        BackHandlerStack stack = (BackHandlerStack)this.state;
        if(stack.progressState == 0) {
            BackHandler handler = stack.findHandler(-1);
            stack.activeHandler = handler;
            stack.progressState = -1;
            stack.activeInput = input;
            if(gesture != null) {
                if(handler != null) {
                    handler.handleStarted(gesture);
                }
                stack.startEvents.update(null, new GestureStarted(gesture));
            }
        }
    }

    /**
     * If any change asks to finish, this delegates to finishDispatch. Otherwise the event is
     * dispatched at the root offset of the coordinates. While the state is Dispatching, all
     * changes may be consumed and the event flag is set to the opposite of handler.passThrough.
     */
    public void dispatchLayout(InputEvent event, boolean consumeChanges) {
        InputHandler handler = (InputHandler)this.holder;
        List changes = event.changes;
        int size = changes.size();
        for(int index = 0; index < size; ++index) {
            if(((InputChange)changes.get(index)).shouldFinish()) {
                this.finishDispatch(event);
                return;
            }
        }

        Coordinates coordinates = (Coordinates)this.target;
        if(coordinates != null) {
            InputDispatch.dispatch(event, coordinates.toRoot(0L), new DispatchCallback(this, handler, (byte) 17), false);
            if(((DispatchState)this.state) == DispatchState.Dispatching) {
                if(consumeChanges) {
                    int count = changes.size();
                    for(int index = 0; index < count; ++index) {
                        ((InputChange)changes.get(index)).consume();
                    }
                }

                EventFlag flag = event.flag;
                if(flag != null) {
                    flag.value = !handler.passThrough;
                }
            }

            return;
        }

        Checks.invalidState("layoutCoordinates not set");
    }

    /**
     * The store vector is created once, sized from initialVelocity, and refilled on every call.
     * Each call therefore returns the same object, overwriting the previous result. getValue and
     * getEndVelocity use state and holder in the same way, so the three results do not overwrite
     * one another.
     */
    @Override
    public FloatVector getVelocity(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        FloatVector velocity = (FloatVector)this.store;
        if(velocity == null) {
            velocity = initialVelocity.newInstance();
            this.store = velocity;
        }

        int size = velocity.size();
        for(int index = 0; index < size; ++index) {
            FloatVector current = (FloatVector)this.store;
            if(current == null) {
                Nullness.throwUninitialized("velocityVector");
                throw null;
            }

            current.set(((FloatAnimations)this.target).get(index).velocityAt(playTimeNanos, initialValue.get(index), targetValue.get(index), initialVelocity.get(index)), index);
        }

        FloatVector result = (FloatVector)this.store;
        if(result == null) {
            Nullness.throwUninitialized("velocityVector");
            throw null;
        }

        return result;
    }

    /**
     * The pool is created lazily, and the method is synchronized so only one pool is created. It
     * has no core threads, no practical thread limit and a 60 second idle timeout. The
     * SynchronousQueue hands each task directly to a thread, starting a new thread when none is
     * idle.
     */
    public synchronized ExecutorService getExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor)this.target;
        if(executor == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            String name = HttpUtil.clientName + " Dispatcher";
            NamedThreadFactory threadFactory = new NamedThreadFactory(name, false);
            executor = new ThreadPoolExecutor(0, 0x7FFFFFFF, 60L, unit, queue, threadFactory);
            this.target = executor;
        }

        return executor;
    }

    /**
     * Returns the first call whose host matches, null-safely, looking at running calls before
     * waiting ones, or null if there is none.
     */
    public QueuedCall findCallByHost(String host) {
        Iterator iterator = ((ArrayDeque)this.store).iterator();
        iterator.getClass();
        while(iterator.hasNext()) {
            QueuedCall call = (QueuedCall) iterator.next();
            if(Nullness.areEqual(((HttpAddress)call.task.request.url).host, host)) {
                return call;
            }
        }

        Iterator waiting = ((ArrayDeque)this.state).iterator();
        waiting.getClass();
        while(waiting.hasNext()) {
            QueuedCall call = (QueuedCall) waiting.next();
            if(Nullness.areEqual(((HttpAddress)call.task.request.url).host, host)) {
                return call;
            }
        }

        return null;
    }

    @Override
    public FloatVector getValue(long playTimeNanos, FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        FloatVector value = (FloatVector)this.state;
        if(value == null) {
            value = initialValue.newInstance();
            this.state = value;
        }

        int size = value.size();
        for(int index = 0; index < size; ++index) {
            FloatVector current = (FloatVector)this.state;
            if(current == null) {
                Nullness.throwUninitialized("valueVector");
                throw null;
            }

            current.set(((FloatAnimations)this.target).get(index).valueAt(playTimeNanos, initialValue.get(index), targetValue.get(index), initialVelocity.get(index)), index);
        }

        FloatVector result = (FloatVector)this.state;
        if(result == null) {
            Nullness.throwUninitialized("valueVector");
            throw null;
        }

        return result;
    }

    @Override
    public FloatVector getEndVelocity(FloatVector initialValue, FloatVector targetValue, FloatVector initialVelocity) {
        FloatVector endVelocity = (FloatVector)this.holder;
        if(endVelocity == null) {
            endVelocity = initialVelocity.newInstance();
            this.holder = endVelocity;
        }

        int size = endVelocity.size();
        for(int index = 0; index < size; ++index) {
            FloatVector current = (FloatVector)this.holder;
            if(current == null) {
                Nullness.throwUninitialized("endVelocityVector");
                throw null;
            }

            current.set(((FloatAnimations)this.target).get(index).endVelocity(initialValue.get(index), targetValue.get(index), initialVelocity.get(index)), index);
        }

        FloatVector result = (FloatVector)this.holder;
        if(result == null) {
            Nullness.throwUninitialized("endVelocityVector");
            throw null;
        }

        return result;
    }

    /**
     * For each component, fling info is taken from the start velocity, and elapsed milliseconds
     * are divided by the fling duration, using 1 when the duration is not positive. The spline
     * coefficient at that fraction is scaled by distance over duration and by 1000 to give units
     * per second. For example, a coefficient of 0.5, a distance of 500 and a duration of 250 ms
     * give 1000.
     */
    public FloatVector computeVelocity(long playTimeNanos, FloatVector initialValue, FloatVector initialVelocity) {
        FloatVector velocity = (FloatVector)this.store;
        if(velocity == null) {
            velocity = initialValue.newInstance();
            this.store = velocity;
        }

        int size = velocity.size();
        for(int index = 0; index < size; ++index) {
            FloatVector current = (FloatVector)this.store;
            if(current == null) {
                Nullness.throwUninitialized("velocityVector");
                throw null;
            }

            FlingSpec spec = (FlingSpec)this.target;
            initialValue.getClass();
            float startVelocity = initialVelocity.get(index);
            long playTimeMillis = playTimeNanos / 1000000L;
            FlingInfo info = ((FlingCalculator)spec.calculator).flingInfo(startVelocity);
            long duration = info.duration;
            float coefficient = SplineTable.at(duration > 0L ? (float) playTimeMillis / duration : 1.0F).velocityCoefficient;
            current.set(Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0F, index);
        }

        FloatVector result = (FloatVector)this.store;
        if(result == null) {
            Nullness.throwUninitialized("velocityVector");
            throw null;
        }

        return result;
    }

    /**
     * Runs under the lock of the holder token. An existing entry of the requested class is reused,
     * and a stateful factory with a registry re-attaches it to its lifecycle. Otherwise a new
     * model is created with the extras plus the key and stored under the key, and any entry it
     * replaces is cleared.
     */
    public CachedModel getCached(ModelClass modelClass, String key) {
        CachedModel model;
        synchronized((KeyToken)this.holder) {
            model = (CachedModel) ((ModelStore)this.target).entries.get(key);
            if(modelClass.isInstance(model)) {
                ModelFactory factory = (ModelFactory)this.state;
                if(factory instanceof StatefulModelFactory) {
                    StatefulModelFactory statefulFactory = (StatefulModelFactory) factory;
                    model.getClass();
                    StateRegistry registry = statefulFactory.registry;
                    if(registry != null) {
                        LifecycleRef lifecycle = statefulFactory.lifecycle;
                        lifecycle.getClass();
                        StateAttach.attach(model, lifecycle, registry);
                    }
                }

                model.getClass();
            }
            else {
                MutableModelExtras extras = new MutableModelExtras(((ModelExtras)this.store));
                KeyToken modelKey = ModelKeys.modelKey;
                extras.map.put(modelKey, key);
                ModelFactory factory = (ModelFactory)this.state;
                factory.getClass();
                // Older factories may not implement the newer create overloads.
                try {
                    // Falls back from the class-and-extras method to the Java-class-and-extras
                    // method, and then to the Java class alone, each time an AbstractMethodError
                    // is thrown.
                    model = factory.createFor(modelClass, extras);
                }
                catch(AbstractMethodError error) {
                    try {
                        model = factory.createWithExtras(ClassRefs.javaClass(modelClass), extras);
                    }
                    catch(AbstractMethodError fallbackError) {
                        model = factory.create(ClassRefs.javaClass(modelClass));
                    }
                }

                ModelStore modelStore = (ModelStore)this.target;
                modelStore.getClass();
                model.getClass();
                CachedModel previous = (CachedModel) modelStore.entries.put(key, model);
                if(previous != null) {
                    previous.clear();
                }
            }
        }

        return model;
    }

    @Override
    public String toString() {
        // Only kind 2 has its own text, which is the socket's own string.
        switch(this.kind) {
            case 2: {
                String text = ((Socket)this.target).toString();
                text.getClass();
                return text;
            }
        }

        return super.toString();
    }

    /**
     * Only in the Dispatching state is a final dispatch sent, with the finishing flag true. In the
     * other states this only sets the state to NotDispatching.
     */
    public void finishDispatch(InputEvent event) {
        if(((DispatchState)this.state) == DispatchState.Dispatching) {
            Coordinates coordinates = (Coordinates)this.target;
            if(coordinates == null) {
                Checks.invalidState("layoutCoordinates not set");
                return;
            }

            long rootOffset = coordinates.toRoot(0L);
            InputHandler handler = (InputHandler)this.holder;
            InputDispatch.dispatch(event, rootOffset, new FinishCallback(handler, (byte) 19), true);
        }

        this.state = DispatchState.NotDispatching;
    }

    /**
     * Maps the entry to a new expiry runnable under the store lock, replacing any earlier mapping
     * for that entry, so cancel can remove the runnable before it fires.
     */
    public void postDelayed2(TimedEntry entry) {
        entry.getClass();
        ExpiryRunnable expiry = new ExpiryRunnable(this, entry, (byte) 8);
        synchronized(this.store) {
            ((LinkedHashMap)this.holder).put(entry, expiry);
        }

        // 90 minutes
        ((Handler)((Holder)this.target).value).postDelayed(expiry, 5400000L);
    }
}

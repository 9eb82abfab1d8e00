/*
 * Bridges a View's editable text state to the Android InputMethodManager. Start, stop, show and
 * hide calls only add a request to requestQueue and post a FlushTask to the executor, with
 * pendingFlush marking that one is already posted. Value changes arrive through d, which updates
 * every live weakly held session, clears the snapshot kept in the InputConnectionSession, and then
 * either reports a new selection, pushes state to active sessions, or restarts input. Layout and
 * geometry snapshots go through a under the session lock, and h records a rounded cursor
 * rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PlatformTextInput implements ej2 {
    public final View view;
    public final InputMethodHelper inputMethodHelper;
    public final UiExecutor executor;
    /**
     * Set true by c and false by g.
     */
    public boolean started;
    public p01 inputConnectionState;
    public p01 editorState;
    public jm3 textFieldValue;
    public i81 imeOptions;
    /**
     * Holds WeakReference entries; a cleared reference is skipped by each loop in d rather than
     * removed from the list.
     */
    public final ArrayList sessions;
    public final LazyValue inputMethodManagerLazy;
    public final InputConnectionSession textInputSession;
    public final ObjectArraySet requestQueue;
    /**
     * Non-null once a FlushTask has been posted; while it is set, scheduleFlush only queues
     * requests and posts nothing more.
     */
    public FlushTask pendingFlush;
    /**
     * Rounded cursor bounds recorded by h; reset to null by g when input stops.
     */
    public Rect cursorRect;

    public PlatformTextInput(View view, SettingsStore settings, UiExecutor executor) {
        InputMethodHelper helper = new InputMethodHelper(view);
        this.view = view;
        this.inputMethodHelper = helper;
        this.executor = executor;
        this.inputConnectionState = new ConstantFunction((byte) 5);
        this.editorState = new ConstantFunction((byte) 6);
        this.textFieldValue = new jm3(4, hn3.b, "");
        this.imeOptions = i81.g;
        this.sessions = new ArrayList();

        InputMethodManagerFactory factory = new InputMethodManagerFactory(this, (byte) 7);
        this.inputMethodManagerLazy = MapUtils.lazy(LazyMode.NONE, factory);

        this.textInputSession = new InputConnectionSession(settings, this.inputMethodHelper);
        this.requestQueue = new ObjectArraySet(new InputRequest[16]);
    }

    /**
     * Replaces all six snapshot fields inside one synchronized block on session.lock, so code
     * locking the same object reads them as a set from a single call; the flush runs at once only
     * when an update is pending or the session is active, otherwise the values wait for a later
     * flush.
     */
    @Override
    public final void a(jm3 value, TextLayout layout, ImeState state,
                        SwitchLambda listener, FloatRect inputBounds, FloatRect viewBounds) {
        InputConnectionSession session = this.textInputSession;
        synchronized (session.lock) {
            session.value = value;
            session.layout = layout;
            session.state = state;
            session.listener = listener;
            session.inputBounds = inputBounds;
            session.viewBounds = viewBounds;
            if (session.pendingUpdate || session.active) {
                session.flush();
            }
        }
    }

    @Override
    public final void b() {
        scheduleFlush(InputRequest.StartInput);
    }

    /**
     * Records the new value, options and callbacks before queuing StartInput, so the FlushTask
     * posted by scheduleFlush finds them already set.
     */
    @Override
    public final void c(jm3 textFieldValue, i81 imeOptions,
                        EditCommandFunction onEditCommand, ImeActionFunction onImeAction) {
        this.started = true;
        this.textFieldValue = textFieldValue;
        this.imeOptions = imeOptions;
        this.inputConnectionState = onEditCommand;
        this.editorState = onImeAction;
        scheduleFlush(InputRequest.StartInput);
    }

    @Override
    public final void d(jm3 oldValue, jm3 newValue) {
        // Compares against the previously stored value, so this must run before textFieldValue is
        // overwritten below; changed is true when the selection b differs by hn3.b or the
        // composition c differs.
        boolean selectionSame = hn3.b(this.textFieldValue.b, newValue.b);
        hn3 oldComp = this.textFieldValue.c;
        hn3 newComp = newValue.c;
        boolean changed = (!selectionSame || !Objects2.equal(oldComp, newComp)) ? true : false;

        this.textFieldValue = newValue;

        int sessionCount = this.sessions.size();
        for (int sessionIndex = 0; sessionIndex < sessionCount; sessionIndex++) {
            InputSession session = (InputSession) ((WeakReference) this.sessions.get(sessionIndex)).get();
            if (session != null) {
                session.value = newValue;
            }
        }

        // Clears everything stored by a, setting the listener to SwitchLambdas.NO_OP rather than
        // null.
        InputConnectionSession session = this.textInputSession;
        synchronized (session.lock) {
            session.value = null;
            session.layout = null;
            session.state = null;
            session.listener = SwitchLambdas.NO_OP;
            session.inputBounds = null;
            session.viewBounds = null;
        }

        InputMethodHelper helper = this.inputMethodHelper;

        // When oldValue equals newValue, the IME hears only about a moved selection or
        // composition, via updateSelection with selStart and selEnd taken from hn3.f and hn3.e of
        // b and -1 for both composition ends when c is null.
        if (Objects2.equal(oldValue, newValue)) {
            if (changed) {
                int selStart = hn3.f(newValue.b);
                int selEnd = hn3.e(newValue.b);
                hn3 composition = this.textFieldValue.c;
                int compStart = composition != null ? hn3.f(composition.a) : -1;
                hn3 composition1 = this.textFieldValue.c;
                int compEnd = composition1 != null ? hn3.e(composition1.a) : -1;
                InputMethodManager imm = (InputMethodManager) ((LazyValue) helper.inputMethodManager).getValue();
                imm.updateSelection((View) helper.view, selStart, selEnd, compStart, compEnd);
            }
        } else if (oldValue == null || (Objects2.equal(oldValue.a.g, newValue.a.g) &&
                (!hn3.b(oldValue.b, newValue.b) ||
                        Objects2.equal(oldValue.c, newValue.c)))) {
            // Reached when oldValue is null, or a.g matches and either b differs or c is equal;
            // with the same a.g and b but a different c the test fails and input is restarted
            // instead.
            int sessionCount2 = this.sessions.size();
            for (int sessionIndex2 = 0; sessionIndex2 < sessionCount2; sessionIndex2++) {
                InputSession session2 = (InputSession) ((WeakReference) this.sessions.get(sessionIndex2)).get();
                if (session2 != null) {
                    jm3 textFieldValue = this.textFieldValue;
                    InputMethodHelper helper2 = this.inputMethodHelper;
                    // Inactive sessions get no update; extracted text is sent only when the
                    // session asked for it, tagged with its token, and the selection update
                    // follows in either case.
                    if (session2.active) {
                        session2.value = textFieldValue;
                        if (session2.extractRequested) {
                            int token = session2.token;
                            ExtractedText extractedText = ExtractedTextFactory.toExtractedText(textFieldValue);
                            InputMethodManager extractText = (InputMethodManager) ((LazyValue) helper2.inputMethodManager).getValue();
                            extractText.updateExtractedText((View) helper2.view, token, extractedText);
                        }

                        hn3 composition2 = textFieldValue.c;
                        long selection = textFieldValue.b;
                        int compStart2 = composition2 != null ? hn3.f(composition2.a) : -1;
                        hn3 composition3 = textFieldValue.c;
                        int compEnd2 = composition3 != null ? hn3.e(composition3.a) : -1;
                        int selStart1 = hn3.f(selection);
                        int selEnd1 = hn3.e(selection);
                        InputMethodManager updateSelection = (InputMethodManager) ((LazyValue) helper2.inputMethodManager).getValue();
                        updateSelection.updateSelection((View) helper2.view, selStart1, selEnd1, compStart2, compEnd2);
                    }
                }
            }
        } else {
            // Any other difference between oldValue and newValue restarts input on the view
            // instead of sending incremental updates.
            InputMethodManager restart = (InputMethodManager) ((LazyValue) helper.inputMethodManager).getValue();
            restart.restartInput((View) helper.view);
        }
    }

    @Override
    public final void e() {
        scheduleFlush(InputRequest.ShowKeyboard);
    }

    @Override
    public final void f() {
        scheduleFlush(InputRequest.HideKeyboard);
    }

    @Override
    public final void g() {
        // State is reset before StopInput is queued: both callbacks become constant functions and
        // the cursor rectangle is forgotten.
        this.started = false;
        this.inputConnectionState = new ConstantFunction((byte) 3);
        this.editorState = new ConstantFunction((byte) 4);
        this.cursorRect = null;
        scheduleFlush(InputRequest.StopInput);
    }

    @Override
    public final void h(FloatRect rect) {
        // Each edge is rounded separately with MathUtils.round before building the integer Rect.
        int left = MathUtils.round(rect.left);
        int top = MathUtils.round(rect.top);
        int right = MathUtils.round(rect.right);
        int bottom = MathUtils.round(rect.bottom);
        this.cursorRect = new Rect(left, top, right, bottom);

        ArrayList sessions = this.sessions;
        // Only when no session exists is the view asked to bring the rectangle on screen; it
        // receives a copy, so cursorRect is left untouched by whatever the view does with its
        // argument.
        if (sessions.isEmpty()) {
            Rect rect2 = this.cursorRect;
            if (rect2 != null) {
                Rect copy = new Rect(rect2);
                this.view.requestRectangleOnScreen(copy);
            }
        }
    }

    /**
     * Requests accumulate in requestQueue; a task is posted only when pendingFlush is null, so
     * calling e then f while pendingFlush is still set posts one FlushTask with both requests
     * queued.
     */
    public final void scheduleFlush(InputRequest request) {
        this.requestQueue.add(request);
        if (this.pendingFlush == null) {
            FlushTask task = new FlushTask(this, (byte) 14);
            this.executor.execute(task);
            this.pendingFlush = task;
        }
    }
}

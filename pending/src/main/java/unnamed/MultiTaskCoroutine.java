// Library cases of MultiTaskCoroutine left out of the build (merged library code; the real library holds it)
      case 5: { ((MultiTaskCoroutine) create((Continuation) $completion, (CoroutineScope)(p1))).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
      case 5: return new MultiTaskCoroutine((MutableStateFlow) (this.scope), (ChatSessionRef) (this.subject), (ChatSessionFilter) (this.input), completion, (byte) (5));
      case 5: {
          ResultKt.throwOnFailure($result);
          Iterable value = (Set) ((MutableStateFlow) this.scope).getValue();
          ChatSessionRef a = (ChatSessionRef) this.subject;
          ChatSessionFilter filter = (ChatSessionFilter) this.input;
          // Entries in the set that are neither on the back stack nor in the filter get their
          // transition marked complete.
          for (BackStackEntry next : (Iterable<BackStackEntry>) value) {
              if (!((List) a.state().backStack.flow.getValue()).contains(next) && !filter.contains(next)) {
                  a.state().markTransitionComplete(next);
              }
          }
          return Unit.INSTANCE;

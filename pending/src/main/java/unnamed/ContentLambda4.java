// Library cases of ContentLambda4 left out of the build (merged library code; the real library holds it)
   private final Object scrollBy(Object input1, Object input2) {
      FloatHolder consumed = (FloatHolder) this.capture1;
      ScrollingLogic logic = (ScrollingLogic) this.capture3;
      ScrollScope scope = (ScrollScope) this.capture2;
      // The second argument is only null-checked. It plays no part in the scroll amount.
      float target = (Float) input1;
      ((Float) input2).getClass();
      // Only the part of the target not yet consumed is dispatched. With a target of 100 and
      // consumed at 30, a delta of 70 is sent. If the scroll source uses 50 of it, consumed
      // becomes 80, and the next call with the same target asks for 20.
      long offset = logic.toOffset(logic.reverseIfNeeded(target - consumed.value));
      ScrollingLogic scopeLogic = scope.logic;
      // The consumed amount is mapped back through reverseIfNeeded. This keeps consumed in the
      // caller's direction even when the logic reverses the axis for dispatch.
      float delta = logic.reverseIfNeeded(logic.toFloat(scopeLogic.dispatchScroll(scopeLogic.scrollSource, offset, 1)));
      consumed.value += delta;
      return Unit.INSTANCE;
   }

         case 22:
            return scrollBy(input1, input2);

// Library cases of ActionHandler left out of the build (merged library code; the real library holds it)
            case 16: {
                ((Set) value).getClass();
                ListenerRegistry registry = (ListenerRegistry) this.receiver;
                ReentrantLock reentrantLock = registry.lock;
                // The entries are copied to a list while the registry lock is held, and the
                // finally block releases the lock even if copying throws. Iteration then runs on
                // the copy, outside the lock.
                reentrantLock.lock();
                Iterable iterableG1;
                try {
                    iterableG1 = CollectionUtils.toList((Iterable) registry.entries.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator iterator = iterableG1.iterator();
                if (iterator.hasNext()) {
                    ((Listener) iterator.next()).getClass();
                    throw null;
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                // Casts the argument to Throwable, passes it to the receiver's onError and returns
                // the unit value.
                Throwable th = (Throwable) value;
                ((ErrorSink) this.receiver).onError(th);
                return UnitValue.INSTANCE;
            }

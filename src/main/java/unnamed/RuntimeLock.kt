package unnamed

/** Lock object held by the runtime installer. */
class RuntimeLock

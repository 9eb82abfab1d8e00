package unnamed

/** kotlin.Result boxes for Java callers (R8's Result.box-impl): a Failure becomes a failed Result, anything else a success. */
object ResultBox {
    @JvmStatic
    fun of(value: Any?): Any = if (value is Failure) Result.failure<Any?>(value.exception) else Result.success(value)
}

/*
 * Builds an rm2 from the state and scope.j(), then passes it to producer.g.
 */
package unnamed

public suspend fun FlowForwardJob(scope: gc0, producer: t01, state: x12) {
    val producerScope = rm2(state, scope.j())
    producer.g(producerScope)
}

package unnamed

// Lets the source collect its values into the given scope
suspend fun relay(source: CollectingSource, scope: SendScope) {
    // Any exception from collectTo reaches the caller unchanged.
    source.collectTo(scope)
}

package unnamed

internal class LaunchInCollectLambda(private val flow: Flow<Any>) {
    suspend operator fun invoke() {
        // Collects until the flow completes, and every value goes to UnitEmitter.
        flow.collect(UnitEmitter)
    }
}

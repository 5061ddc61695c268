package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class LaunchInCollectLambda(private val flow: Flow<Any>) {
    suspend operator fun invoke() {
        // Collects until the flow completes; every value is dropped.
        flow.collect()
    }
}

/*
 * Turns each backend call into a Result: block makes the request, the envelope's code decides
 * success, and onSuccess runs before the success is returned, for instance to save the data to a
 * cache.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The backend's envelope; code 200 reports success. */
data class ApiResponse<T>(val code: Int, val message: String?, val data: T)

/**
 * Runs the request; only an answer that reports success reaches onSuccess. A failed request or
 * an answer that reports failure comes back as a failed Result, never as a thrown exception.
 */
suspend fun <T> apiCall(
    block: suspend () -> ApiResponse<T>,
    onSuccess: suspend (ApiResponse<T>) -> Unit = {},
): Result<T> = try {
    val response = block()
    // Any other code, such as 500 with message "busy", becomes a failure reading "500: busy".
    if (response.code != 200) {
        Result.failure(IllegalStateException("${response.code}: ${response.message}"))
    } else {
        // An exception thrown here is caught below, turning the call into a failure even though
        // the backend answered 200.
        onSuccess(response)
        Result.success(response.data)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}

/** apiCall as a cold Flow: the request runs on each collection. */
fun <T> apiFlow(
    block: suspend () -> ApiResponse<T>,
    onSuccess: suspend (ApiResponse<T>) -> Unit = {},
): Flow<Result<T>> = flow { emit(apiCall(block, onSuccess)) }

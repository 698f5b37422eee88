/*
 * A CancellationException that names the cancelled JobSupport and records no stack trace. It
 * compares by message, job and cause, so two exceptions built from the same values are equal and
 * hash alike.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.playback

import kotlinx.coroutines.JobSupport
import java.util.concurrent.CancellationException

/**
 * A cancellation exception that indicates that the job was cancelled.
 */
class JobCancellationException : CancellationException {
    public constructor(message: String, cause: Throwable?, job: JobSupport) : super(message) {
        this.job = job
        if (cause != null) {
            initCause(cause)
        }
    }

    /**
     * Transient, so the job is left out when the exception is serialized.
     */
    @Transient @JvmField val job: JobSupport

    override fun fillInStackTrace(): Throwable {
        // No frames are captured, so the trace is always empty.
        stackTrace = emptyArray()
        return this
    }

    public override fun equals(other: Any?): Boolean {
        return (other === this) || (other is JobCancellationException
                && (other.message == this.message) && (other.job == job) && (other.cause == this.cause))
    }

    public override fun hashCode(): Int {
        return (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return super.toString() + "; job=" + job
    }
}

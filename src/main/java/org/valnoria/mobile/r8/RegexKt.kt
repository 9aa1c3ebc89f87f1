/*
 * Small helpers for regex matching, logging of OkHttp task-runner events, duration formatting and
 * finding the KClass behind a serialization descriptor.
 */
package org.valnoria.mobile.r8

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.input.key.type
import java.util.regex.Matcher
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import kotlin.reflect.KClass
import kotlin.text.MatcherMatchResult

private fun Matcher.findNext(from: Int, input: String): MatcherMatchResult? {
  // find(from) resets the matcher and searches from index from, so no match gives null.
  if (!find(from)) {
    return null
  }
  return MatcherMatchResult(this, input)
}

private fun log(task: Task, queue: TaskQueue, message: String) {
  // The message is left-justified to 22 characters so that task names line up in the log.
  TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

fun formatDuration(nano: Long): String {
  // Adding or subtracting half a unit makes integer division round half away from zero, e.g.
  // 1_500_000 ns gives 2 ms, and the 999_500 cut-offs send values that would round to 1000 µs to
  // ms.
  val string0 =
      if (nano <= -999500000) {
        "${(nano - 500000000) / 1000000000} s "
      } else if (nano <= -999500) {
        "${(nano - 500000) / 1000000} ms"
      } else if (nano <= 0) {
        "${(nano - 500) / 1000} µs"
      } else if (nano < 999500) {
        "${(nano + 500) / 1000} µs"
      } else if (nano < 999500000) {
        "${(nano + 500000) / 1000000} ms"
      } else {
        "${(nano + 500000000) / 1000000000} s "
      }
  // Right-justifies the text in six columns, and the trailing space after "s" lines seconds up
  // with "ms".
  return String.format("%6s", string0)
}

/**
 * Unwraps nullable wrappers recursively until a context descriptor supplies its class, and returns
 * null for any other descriptor.
 */
fun SerialDescriptor.getCapturedKClass(): KClass<*>? {
  if (this is ContextDescriptor) {
    return kClass
  } else if (this is SerialDescriptorForNullable) {
    return original.getCapturedKClass()
  }
  return null
}

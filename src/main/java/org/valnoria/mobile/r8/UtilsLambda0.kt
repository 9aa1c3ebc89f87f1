package org.valnoria.mobile.r8

import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * One function object whose behavior is picked by classId. arg means something different in each
 * branch, and p1 must be the type that branch casts to, or a ClassCastException is thrown. Ids not
 * listed fall to the else branch, which acts like 15.
 *
 * What stays here are library pieces nothing calls (Coil's image semantics, an R8 string fold);
 * the project's Room query bodies R8 had merged in (ids 2 to 14) moved to the DAO _Impl packages.
 */
class UtilsLambda0(
  val arg: String?,
  val classId: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (classId) {
      0 -> {
        // Sets arg as the description and marks the node as an image. Branches 15 and else set
        // only the description. A null arg throws.
        val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
        configuration.contentDescription = arg!!
        configuration.role = Role.Image
        return Unit
      }
      1 -> {
        // Fold step: while the accumulator is blank, the longer of it and arg wins, and a tie
        // keeps the accumulator. Once it has text, both go to the shared helper. arg must be
        // non-null.
        val acc: String = p1 as String
        val it: String? = arg
        return if (acc.isBlank()) {
          if (acc.length < it!!.length) it else acc
        } else `Key$$ExternalSyntheticOutline0`.`m$1`(it, acc)
      }
      15 -> {
        val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
        // Description only, with no role, unlike branch 0. A null arg throws.
        configuration.contentDescription = arg!!
        return Unit
      }
      else -> {
        val configuration: SemanticsConfiguration = p1 as SemanticsConfiguration
        configuration.contentDescription = arg!!
        return Unit
      }
    }
  }
}

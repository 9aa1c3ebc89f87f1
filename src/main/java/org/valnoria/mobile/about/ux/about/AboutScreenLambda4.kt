/*
 * Acts as a zero-argument callback that runs the captured optional function f0, with classId
 * deciding how a null f0 is handled.
 */
package org.valnoria.mobile.about.ux.about

@Suppress("ktlint", "ACCIDENTAL_OVERRIDE")
internal class AboutScreenLambda4(private val classId: Int, private val f0: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0, 2, 5, 7, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 -> {
                run {
                    // This group, along with 3, 4, 6 and every unlisted id, requires f0 to be
                    // non-null, and !! throws NullPointerException otherwise.
                    f0!!.invoke()
                }
            }
            1, 8, 9, 10, 11, 12, 28 -> {
                run {
                    // For ids 1, 8 to 12 and 28, a null f0 is silently skipped.
                    f0?.invoke()
                }
            }
            3, 4, 6 -> {
                run {
                    f0!!.invoke()
                }
            }
            else -> {
                run {
                    f0!!.invoke()
                }
            }
        }
    }
}

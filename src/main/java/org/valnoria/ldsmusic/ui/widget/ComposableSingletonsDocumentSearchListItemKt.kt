/*
 * Binds five top-level values to values of the same package, so each one is also reachable under
 * its shorter name.
 */
package org.valnoria.ldsmusic.ui.widget

val lambda71938699 = documentSearchListItemLambda71938699

val lambda439455554 = documentSearchListItemLambda439455554

val lambda1694237571 = documentSearchListItemLambda1694237571

val lambdaMinus1345947708 = documentSearchListItemLambdaMinus1345947708

val lambda3199299 = documentSearchListItemLambda3199299

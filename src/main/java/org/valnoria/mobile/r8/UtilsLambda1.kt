/*
 * Declares an abstract base class; subclasses must supply invoke taking and returning Any?.
 */
package org.valnoria.mobile.r8

abstract class UtilsLambda1 : (Any?) -> Any?

package org.valnoria.mobile.log

/**
 * Logged with an error that has no exception of its own, so the report carries the caller's stack
 * trace.
 */
class CrashLogException : Exception()

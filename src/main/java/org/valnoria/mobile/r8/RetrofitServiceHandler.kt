package org.valnoria.mobile.r8

import retrofit2.*

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// InvocationHandler backing service proxies. [Reflection] decides whether a method is
// invoked directly (for example, default methods) or processed as a service method.
class RetrofitServiceHandler(
    private val retrofit: Retrofit,
) : InvocationHandler {
    private val emptyArgs: Array<Any?> = arrayOf()

    override fun invoke(
        proxy: Any,
        method: Method,
        args: Array<Any?>?,
    ): Any? {
        // If the method is a method from Object then defer to normal invocation.
        if (method.declaringClass === Any::class.java) {
            // This runs on the handler, not the proxy, so equals, hashCode and toString describe
            // the handler.
            return method.invoke(this, *(args ?: emptyArgs))
        }
        // Reflection passes null args for methods with no parameters.
        val actualArgs = args ?: emptyArgs

        val platform: Reflection = Platform.reflection
        return if (platform.isDefaultMethod(method)) {
            platform.invokeDefaultMethod(proxy, method, actualArgs)
        } else {
            val serviceMethod = loadServiceMethod(method)
            val okHttpCall = OkHttpCall<Any?>(
                serviceMethod.requestFactory,
                proxy,
                actualArgs,
                serviceMethod.callFactory,
                serviceMethod.responseConverter,
            )
            serviceMethod.adapt(okHttpCall, actualArgs)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadServiceMethod(method: Method): HttpServiceMethod<Any?, Any?> {
        while (true) {
            // An entry is either a parsed method or the lock of a parse still in progress.
            var result = retrofit.serviceMethodCache[method]
            if (result is HttpServiceMethod<*, *>) {
                return result as HttpServiceMethod<Any?, Any?>
            }
            if (result == null) {
                // Publish a lock so concurrent callers wait for this parse instead of repeating it.
                val lock = Any()
                // The lock is held before it is published, so waiters block until parsing ends.
                synchronized(lock) {
                    // Only one thread wins putIfAbsent; the others get the winner's lock back.
                    result = retrofit.serviceMethodCache.putIfAbsent(method, lock)
                    if (result == null) {
                        val parsed: HttpServiceMethod<Any?, Any?> = try {
                            HttpServiceMethod.parseAnnotations(retrofit, method)
                        } catch (e: Throwable) {
                            // Removing the lock makes waiters see no entry and loop to parse
                            // again.
                            retrofit.serviceMethodCache.remove(method)
                            throw e
                        }
                        // The result replaces the lock before the lock is released.
                        retrofit.serviceMethodCache[method] = parsed
                        return parsed
                    }
                }
            }
            // This blocks until the parsing thread releases its lock.
            synchronized(result!!) {
                val cached = retrofit.serviceMethodCache[method]
                if (cached != null) {
                    return cached as HttpServiceMethod<Any?, Any?>
                }
            }
            // The parsing thread failed and removed its lock; try again.
        }
    }
}

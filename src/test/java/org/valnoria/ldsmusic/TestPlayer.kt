package org.valnoria.ldsmusic

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.media.Playable
import org.valnoria.mobile.media.PlayerApi

/**
 * The player as the view-model tests give it: nothing is played, its flows stand still (false for the yes/no ones,
 * nothing for the others), and each other call it gets is kept with its arguments.
 */
class TestPlayer {
    val calls = CopyOnWriteArrayList<Pair<String, Array<Any?>?>>()

    val api = Proxy.newProxyInstance(PlayerApi::class.java.classLoader, arrayOf(PlayerApi::class.java)) { _, method, args ->
        if (StateFlow::class.java.isAssignableFrom(method.returnType)) {
            val boolean = (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.first() == java.lang.Boolean::class.java
            MutableStateFlow(if (boolean) false else null)
        } else {
            calls += method.name to args
            null
        }
    } as PlayerApi

    /** The items handed to playItems, call after call. */
    fun played(): List<Playable> = calls.filter { it.first == "playItems" }.flatMap { (it.second!![0] as List<*>).filterIsInstance<Playable>() }
}

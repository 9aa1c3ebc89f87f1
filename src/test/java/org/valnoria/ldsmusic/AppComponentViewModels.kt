package org.valnoria.ldsmusic

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.robolectric.RuntimeEnvironment

/**
 * A view model built by the app's own Hilt component, as hiltViewModel() builds it for a screen whose route
 * arguments are [args]; the component's singletons are the running program's.
 */
fun <T : ViewModel> appComponentViewModel(type: Class<T>, vararg args: Pair<String, Any?>): T {
    val app = RuntimeEnvironment.getApplication() as App
    val singleton = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    val retained = DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl(singleton)
    val component = DaggerApp_HiltComponents_SingletonC.ViewModelCImpl(singleton, retained, SavedStateHandle(mapOf(*args)))
    return type.cast(component.getHiltViewModelMap()[type]!!.get())
}

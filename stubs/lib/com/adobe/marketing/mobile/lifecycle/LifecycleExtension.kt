// Stand-in for the Adobe Mobile SDK (com.adobe.marketing.mobile), an analytics service that no
// registry here serves. Written from the app's calls; only the members the app uses. It sends nothing.
package com.adobe.marketing.mobile.lifecycle

import com.adobe.marketing.mobile.Extension

/**
 * The SDK's Lifecycle extension; the app names it only to register it.
 */
class LifecycleExtension private constructor() : Extension()

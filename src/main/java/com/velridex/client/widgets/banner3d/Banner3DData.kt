/*
 * Declares an empty class whose instances hold no state or behavior.
 */
package com.velridex.client.widgets.banner3d

@Suppress("unused")
class Banner3DData {
}

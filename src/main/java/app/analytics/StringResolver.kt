/*
 * Remote Config overrides string resources here, and fetchAndActivate refreshes the values that
 * the other calls read.
 */
package app.analytics

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * The app's texts: a string resource, unless remote config holds a text under the resource's name.
 */
object StringResolver {
    @JvmStatic
    fun resolve(context: Context, resource: Int): String {
        // The key is the resource's entry name, so R.string.foo is looked up under foo.
        val remote = FirebaseRemoteConfig.getInstance().getString(context.resources.getResourceEntryName(resource))
        // An empty remote string counts as unset, and the resource text is used instead.
        return if (remote.isNotEmpty()) remote else context.getString(resource)
    }

    @JvmStatic
    fun fetchAndActivate(context: Context) {
        // Only starts the fetch and waits for nothing, so resolve may keep returning earlier
        // values until activation completes.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @JvmStatic
    fun getConfigValue(context: Context, key: RemoteConfigKey): FirebaseRemoteConfigValue =
        FirebaseRemoteConfig.getInstance().getValue(key.name)
}

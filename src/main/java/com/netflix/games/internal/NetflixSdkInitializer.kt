/*
 * Serves as the androidx.startup entry point that configures the SDK and returns the NetflixGames
 * instance. In debug builds it first checks that a few required library classes can be loaded, and
 * it throws to abort startup if any are absent. Its declared dependencies make log suppression run
 * before it, plus headless command setup in debug builds.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils

class NetflixSdkInitializer: Initializer<NetflixGames> {

    companion object {
        const val TAG = "nf_NetflixSdkInitializer"
    }

    /**
     * Probes each name with Class.forName, which also initializes the class when found; a
     * LinkedHashMap keeps the input order, so missing classes are reported in the order they were
     * listed.
     */
    private fun areClassesAvailable(classNames: Array<String>): Map<String, Boolean> {
        val results = LinkedHashMap<String, Boolean>()
        for (className in classNames) {
            try {
                Class.forName(className)
                results[className] = true
            } catch (e: ClassNotFoundException) {
                results[className] = false
            }
        }
        return results
    }

    private fun checkDependencies() {
        // Add any critical Netflix SDK dependencies here
        val dependenciesToCheck = arrayOf(
            "androidx.compose.ui.platform.ComposeView",
            "com.google.gson.Gson",
            "net.zetetic.database.sqlcipher.SQLiteDatabase"
        )

        val availability = areClassesAvailable(dependenciesToCheck)
        val missingDependencies = availability.filterNot { it.value }

        // For example, if only Gson is absent, the exception message ends with "Class
        // com.google.gson.Gson is missing".
        if (missingDependencies.isNotEmpty()) {
            var message = "\n Missing dependencies: \n"
            for(dep in missingDependencies){
                message = message.plus("Class ${dep.key} is missing \n")
            }
            throw RuntimeException(
                "Missing dependencies: Please ensure that all required Netflix SDK dependencies are included in your project. $message"
            )
        }
    }


    override fun create(context: Context): NetflixGames {
        Log.d(TAG, "create($context)")
        // Configuration runs before the dependency check, so in debug builds SdkSetup.configure
        // has already executed when a missing class causes the throw.
        SdkSetup.configure(context)
        if(DebugUtils.isDebugBuild()){
            checkDependencies()
        }
        return NetflixGames.getInstanceInternal()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        val dep = ArrayList<Class<out Initializer<*>>>()
        dep.add(LogSuppressionInitializer::class.java)
        // HeadlessCommandsInitializer is declared only for debug builds, so release builds never
        // pull it in through this initializer's dependencies.
        if(DebugUtils.isDebugBuild()){
            dep.add(HeadlessCommandsInitializer::class.java)
        }
        return dep
    }
}

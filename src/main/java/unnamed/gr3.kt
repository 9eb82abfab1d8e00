/*
 * Two N0 overloads remember an activity-result launcher. The l11 one passes its wrapped composer
 * on to the Composer one, which calls rememberLauncherForActivityResult inside composer.compose.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer

/** rememberLauncherForActivityResult under its merged name (SessionSettingsContent's export launcher). */
object gr3 {
    @JvmStatic
    fun <I, O> N0(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit, composer: Composer): ManagedActivityResultLauncher<I, O> =
        composer.compose { rememberLauncherForActivityResult(contract, onResult) }

    /**
     * Unwraps l11 to its composer field, so both overloads end in the same remembered launcher.
     */
    @JvmStatic
    fun <I, O> N0(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit, composer: l11): ManagedActivityResultLauncher<I, O> =
        N0(contract, onResult, composer.composer)
}
